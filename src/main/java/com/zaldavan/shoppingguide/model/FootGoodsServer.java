/*
 * Holds one footprint product record: identifiers, title, image, price, sales count, coupon value
 * and expiry text, plus int flags for new, Tmall, video and coupon expiry. Each field is read and
 * written only through its own getter and setter, with no checks linking fields. quan_time is
 * text, unlike the long start times in similar beans, so it cannot be compared as a number without
 * parsing.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 足迹服务器的实体类对象
 */
public class FootGoodsServer {

    private String goods_id;
    private String price;
    private String sell_num;
    private String coupon_id;
    private String image;
    private String quan_time;
    private String title;
    private int is_new;
    private String coupon_value;
    private int is_tmall;
    private int is_video;
    private String id;
    /**
     * 优惠券过期标识,1为过期
     */
    private int overdue = 0;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * id and goods_id are separate fields; setting one never updates the other.
     */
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

    /**
     * Starts at 0 explicitly. Per the field note only 1 marks the coupon as expired, so 0 and any
     * other value count as not expired unless callers decide otherwise.
     */
    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_time() {
        return quan_time;
    }

    public String getSell_num() {
        return sell_num;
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

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_time(String quan_time) {
        this.quan_time = quan_time;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
