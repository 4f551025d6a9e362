/*
 * Holds one product row shared by several list pages: identifiers, title, image, price, sales
 * count and coupon value, plus two int flags and a long start time. Price, sales count and coupon
 * value are kept as strings, so sorting or arithmetic needs parsing first. For example, "12.9" and
 * "5" must be converted before one can be subtracted from the other.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 完美日记，有好货，好券清单实体类
 */
public class CommonGoodsBean {
    private long start_time;
    private String title;
    private int is_new;
    private String price;
    private String coupon_id;
    private String id;
    private String sell_num;
    private String coupon_value;
    private String goods_id;
    private int is_tmall;
    private String image;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * is_new and is_tmall are plain ints with no mapping here; an unset flag reads 0.
     */
    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }

    /**
     * Unlike most fields, start_time is a primitive long, so a missing value reads as 0 rather
     * than null.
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
