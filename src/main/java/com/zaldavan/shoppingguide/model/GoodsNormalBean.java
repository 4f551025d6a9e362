/*
 * Holds the common product fields shown on list pages and is the base of the 9.9 free-shipping
 * bean, which adds brand and coupon-count fields. Values go in and come out only through the
 * setters and getters. Prices, sales and coupon value are kept as strings, and the flags are ints
 * that read 0 until set.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 商品页面
 */
public class GoodsNormalBean {

    /**
     * 商品标题
     */
    private String title;

    /**
     * 商品卖出量
     */
    private String sell_num;

    /**
     * 关键数据，后面接口会用到
     */
    private String goods_id;

    /**
     * 优惠券金额
     */
    private String coupon_value;

    /**
     * 商品缩略图地址
     */
    private String image;

    /**
     * 商品原价
     */
    private String price;

    /**
     * 优惠券开始时间，DDQ 等于0的
     */
    private long start_time;

    /**
     * 关键数据，后面接口会用到
     */
    private String coupon_id;

    /**
     * 是否是天猫
     */
    private int is_tmall;

    /**
     * 是否是宝贝头条视频
     */
    private int is_video;

    /**
     * 是否是新品发布
     */
    private int is_new;

    /**
     * DDQ固定的，这个暂时不知道什么用处
     */
    private String id;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    /**
     * The field notes mark goods_id and coupon_id as needed by later calls, so both should be set
     * before the bean is passed on; each is null until then.
     */
    public String getGoods_id() {
        return goods_id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }

    /**
     * The note says this is 0 for the 9.9 list, so a 0 here can mean either unset or that list's
     * fixed value.
     */
    public long getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
