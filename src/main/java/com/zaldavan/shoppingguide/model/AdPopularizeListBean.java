/*
 * Describes one entry in the home-page pop-up ad queue. It pairs an image address and height with
 * the jump target in content and codes for how to open it. Fields start at 0 or null and change
 * only through the setters, with no checks across fields.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 首页弹出广告列队实体类
 */
public class AdPopularizeListBean {

    /**
     * 广告ID
     */
    private long ad_id;

    /**
     * 跳转到淘宝页面的地址或者淘口令字符串
     */
    private String content;

    /**
     * 内容类型：1图片，2手淘，3H5
     */
    private int content_type;

    /**
     * 图片高度
     */
    private int img_height;

    /**
     * 图片地址
     */
    private String img_url;

    /**
     * 跳转的方式：1手淘内部打开，2-浏览器打开，3-手淘打开
     */
    private int open_type;

    /**
     * 广告中出现的标题('自定义文案内容类型为1时，此字段为空字符串)
     */
    private String title;

    public long getAd_id() {
        return ad_id;
    }

    public String getContent() {
        return content;
    }

    public int getContent_type() {
        return content_type;
    }

    public int getImg_height() {
        return img_height;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getOpen_type() {
        return open_type;
    }

    /**
     * May be an empty string rather than null when the custom content type is 1, so callers
     * testing for a missing title should check for both.
     */
    public String getTitle() {
        return title;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
