/*
 * Holds the full detail of one product: prices, coupon value and link, description, image, sales
 * count, video flag and address, coupon state, timing and a list of tag strings. All fields start
 * at 0 or null and change only through setters, and the bean does no validation. Checks such as
 * whether the coupon has started are left to callers, using start_time and server_time, which are
 * both in seconds.
 */
package com.zaldavan.shoppingguide.model;

import java.util.List;

/**
 * Description : 商品详情实体类
 */
public class GoodsDetailBean {

    /**
     * 商品原价
     */
    private String price;

    /**
     * 优惠券值
     */
    private String quan_price;

    /**
     * 商品介绍
     */
    private String details;

    /**
     * 商品名称
     */
    private String title;

    /**
     * 商品缩略图
     */
    private String image;

    /**
     * 卖出量
     */
    private String sell_num;

    /**
     * 商品ID
     */
    private String goods_id;

    /**
     * 商品ID(和 goods_id 相同）
     */
    private String id;

    /**
     * 是否宝贝头条视频：0否，1是
     */
    private int is_video;

    /**
     * 优惠券过期标记
     *  0有效，-1无效-已抢光,-2无效-过期
     */
    private int overdue;

    /**
     * 优惠券开始时间,距离1970的秒数
     */
    private long start_time;

    /**
     * 商品优惠券详情页链接
     */
    private String url;

    /**
     * 系统当前时间(秒)
     */
    private long server_time;

    /**
     * 5=>官方直播,6=>9块9包邮,7=>中小学
     */
    private List<String> goods_tag;

    /**
     * 商品宝贝头条视频网址
     */
    private String video_url;

    public String getDetails() {
        return details;
    }

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean; it is
     * null until set.
     */
    public List<String> getGoods_tag() {
        return goods_tag;
    }

    /**
     * id matches goods_id only by convention; the setters store each one separately.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    /**
     * Values follow the field note: 0 is valid, -1 is sold out and -2 is expired. Since the
     * default is 0, an unset coupon reads as valid.
     */
    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getServer_time() {
        return server_time;
    }

    /**
     * start_time and server_time are both in seconds. A coupon starting at 1000 with a server time
     * of 900 has 100 seconds left; mixing in millisecond values would break that comparison.
     */
    public long getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_tag(List<String> goods_tag) {
        this.goods_tag = goods_tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
