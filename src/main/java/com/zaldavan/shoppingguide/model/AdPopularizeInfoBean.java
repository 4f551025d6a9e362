/*
 * Carries the settings of the home-page pop-up ad: identifiers, close behavior, image size and
 * carousel timing, each a private field with a plain getter and setter. Four fields start with
 * non-zero defaults, so a new instance already reports a 250 by 250 image, a 4000 switch time and
 * emptyList 1. Every other numeric field starts at 0 until it is set.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 首页弹出广告实体类
 */
public class AdPopularizeInfoBean {

    /**
     * 广告表id
     */
    private long id;

    /**
     * 推广id
     */
    private long assign_id;

    /**
     * 多久后关闭
     */
    private int close_after;

    /**
     * 是否显示「关闭」
     */
    private int close_btn;

    /**
     * 内容来源：1使用商品内容，2使用自定义内容/默认
     */
    private int content_source;

    /**
     * js客户端用于判断是否为空：1为否，0为true
     */
    private int emptyList = 1;

    /**
     * 服务器时间
     */
    private long server_time;

    /**
     * 图片高度
     */
    private int img_height = 250;

    /**
     * 图片宽度
     */
    private int img_width = 250;

    /**
     * 切换时间（等于0 不轮播）
     */
    private int switch_time = 4000;

    /**
     * 切换模式:1展开，2关闭，3覆盖
     */
    private int switch_type;

    public long getAssign_id() {
        return assign_id;
    }

    public int getClose_after() {
        return close_after;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public int getContent_source() {
        return content_source;
    }

    /**
     * Defaults to 1, which by the field note means not empty; setting 0 marks the list as empty
     * for the client.
     */
    public int getEmptyList() {
        return emptyList;
    }

    public long getId() {
        return id;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public long getServer_time() {
        return server_time;
    }

    /**
     * Returns 4000 unless changed. Per the field note, 0 turns off the carousel switching, so a 0
     * set here has a meaning and is not just an unset value.
     */
    public int getSwitch_time() {
        return switch_time;
    }

    public int getSwitch_type() {
        return switch_type;
    }

    public void setAssign_id(long assign_id) {
        this.assign_id = assign_id;
    }

    public void setClose_after(int close_after) {
        this.close_after = close_after;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setContent_source(int content_source) {
        this.content_source = content_source;
    }

    public void setEmptyList(int emptyList) {
        this.emptyList = emptyList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    /**
     * No lower bound is enforced, so a negative value is stored as given.
     */
    public void setSwitch_time(int switch_time) {
        this.switch_time = switch_time;
    }

    public void setSwitch_type(int switch_type) {
        this.switch_type = switch_type;
    }
}
