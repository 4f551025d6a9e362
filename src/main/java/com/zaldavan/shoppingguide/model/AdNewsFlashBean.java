/*
 * Holds one headline news-flash ad as private fields, each with its own getter and setter and no
 * validation. The numeric codes content_type and open_type are stored as raw ints, so an unset
 * value reads as 0, which matches none of the listed content types 1 to 5.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 头条快讯实体类
 */
public class AdNewsFlashBean {

    /**
     * 广告id
     */
    private long ad_id;

    /**
     * 动态公告内容
     */
    private String flash_content;

    /**
     * 动态公告标题
     */
    private String flash_title;

    /**
     *  内容类型：1图片，2文字，3空间，4商品，5自定义添加
     */
    private int content_type;

    /**
     * 跳转到淘宝页面的地址或者淘口令字符串
     */
    private String content;

    /**
     * 操作类型
     */
    private int open_type;

    /**
     * 标题
     */
    private String title;

    public long getAd_id() {
        return ad_id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returned exactly as set, so callers must handle values outside 1 to 5, including the default
     * 0.
     */
    public int getContent_type() {
        return content_type;
    }

    public String getFlash_content() {
        return flash_content;
    }

    public String getFlash_title() {
        return flash_title;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getTitle() {
        return title;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    /**
     * Stores the string as given, whether it is a page address or a command string; nothing here
     * checks which one it is.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setFlash_content(String flash_content) {
        this.flash_content = flash_content;
    }

    public void setFlash_title(String flash_title) {
        this.flash_title = flash_title;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
