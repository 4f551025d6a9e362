/*
 * Keeps one browsing-history entry per record in local storage through LitePal: DataSupport
 * supplies save and query, the fields are the columns, and the accessors pass values through
 * unchanged. Most values, even price, sales count and browsing_time, are held as strings, while
 * fromType, is_video and overdue are int flags or codes.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：足迹本地数据
 */

public class Foot_Goods_Local extends DataSupport {

    /**
     * detail_id and goods_id are separate string keys and nothing here enforces uniqueness, so
     * saving the same goods twice as new objects gives two rows unless the caller removes or
     * updates the older one first.
     */
    private String detail_id;
    private String title;
    private String pic;
    private String price;
    private String coupon_value;
    /**
     * browsing_time is text, so ordering by this column compares characters, not numbers: "99"
     * sorts after "100" unless every value has the same length.
     */
    private String browsing_time;
    private String sell_num;
    private String fromTag;
    private int fromType;
    private String goods_id;
    private int is_video;
    private String pinpai_name;
    private String pinpai_image;
    private String sf_wenan;
    /**
     * overdue defaults to 0, and LitePal's instance update() skips fields equal to their default,
     * so clearing it back to 0 on a saved row needs setToDefault("overdue").
     */
    private int overdue;

    public String getBrowsing_time() {
        return browsing_time;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getFromTag() {
        return fromTag;
    }

    public int getFromType() {
        return fromType;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPic() {
        return pic;
    }

    public String getPinpai_image() {
        return pinpai_image;
    }

    public String getPinpai_name() {
        return pinpai_name;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getSf_wenan() {
        return sf_wenan;
    }

    public String getTitle() {
        return title;
    }

    public void setBrowsing_time(String browsing_time) {
        this.browsing_time = browsing_time;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPinpai_image(String pinpai_image) {
        this.pinpai_image = pinpai_image;
    }

    public void setPinpai_name(String pinpai_name) {
        this.pinpai_name = pinpai_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setSf_wenan(String sf_wenan) {
        this.sf_wenan = sf_wenan;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
