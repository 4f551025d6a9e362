/*
 * Describes one index tab: its label, normal and checked text colors, normal and checked icons,
 * icon size and a show_new flag. Colors and icons are strings and the size is two ints, each
 * stored exactly as set. Nothing here parses or checks the format of a color string.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : tab实体类
 */
public class IndexTabBean {

    private boolean show_new;

    /**
     * checked文本色值
     */
    private String text_color_checked;

    /**
     * 默认文本色值
     */
    private String text_color_normal;

    private String tab_icon_checked;

    /**
     * 未选择背景
     */
    private String tab_icon_normal;

    /**
     * tab名称
     */
    private String tab_text;

    /**
     * 图标宽
     */
    private int icon_width;

    /**
     * 图标高
     */
    private int icon_height;

    /**
     * show_new is a boolean, so its getter uses the is prefix and the value defaults to false.
     */
    public boolean isShow_new() {
        return show_new;
    }

    public String getText_color_checked() {
        return text_color_checked;
    }

    public String getText_color_normal() {
        return text_color_normal;
    }

    public String getTab_icon_checked() {
        return tab_icon_checked;
    }

    public String getTab_icon_normal() {
        return tab_icon_normal;
    }

    public String getTab_text() {
        return tab_text;
    }

    /**
     * Width and height are independent and both read 0 until set; nothing here keeps their ratio.
     */
    public int getIcon_width() {
        return icon_width;
    }

    public int getIcon_height() {
        return icon_height;
    }

    public void setShow_new(boolean show_new) {
        this.show_new = show_new;
    }

    public void setText_color_checked(String text_color_checked) {
        this.text_color_checked = text_color_checked;
    }

    public void setText_color_normal(String text_color_normal) {
        this.text_color_normal = text_color_normal;
    }

    public void setTab_icon_checked(String tab_icon_checked) {
        this.tab_icon_checked = tab_icon_checked;
    }

    public void setTab_icon_normal(String tab_icon_normal) {
        this.tab_icon_normal = tab_icon_normal;
    }

    public void setTab_text(String tab_text) {
        this.tab_text = tab_text;
    }

    public void setIcon_width(int icon_width) {
        this.icon_width = icon_width;
    }

    public void setIcon_height(int icon_height) {
        this.icon_height = icon_height;
    }
}
