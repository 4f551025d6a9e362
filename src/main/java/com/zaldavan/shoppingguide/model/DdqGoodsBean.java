/*
 * Extends the general product bean with brand name and image, two coupon counts and promotional
 * copy, so an instance also answers every getter of its parent.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 9.9包邮实体类
 */
public class DdqGoodsBean extends GoodsNormalBean {

    /**
     * 品牌图片
     */
    private String pinpai_image;

    /**
     * 品牌名称
     */
    private String pinpai_name;

    /**
     * 优惠券领取数量
     */
    private long quan_num;

    /**
     * 优惠券总数量
     */
    private long quan_over;

    /**
     * 软文文案
     */
    private String sf_wenan;

    public String getPinpai_image() {
        return pinpai_image;
    }

    public String getPinpai_name() {
        return pinpai_name;
    }

    /**
     * quan_num and quan_over are independent longs and nothing here derives one from the other. A
     * value such as coupons remaining, where 100 total minus 30 received gives 70, is left to the
     * caller.
     */
    public long getQuan_num() {
        return quan_num;
    }

    public long getQuan_over() {
        return quan_over;
    }

    public String getSf_wenan() {
        return sf_wenan;
    }

    public void setPinpai_image(String pinpai_image) {
        this.pinpai_image = pinpai_image;
    }

    public void setPinpai_name(String pinpai_name) {
        this.pinpai_name = pinpai_name;
    }

    public void setQuan_num(long quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(long quan_over) {
        this.quan_over = quan_over;
    }

    public void setSf_wenan(String sf_wenan) {
        this.sf_wenan = sf_wenan;
    }
}
