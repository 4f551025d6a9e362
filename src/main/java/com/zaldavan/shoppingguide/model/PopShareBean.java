/*
 * Describes one share option with the same click address, type, name and visibility fields as the
 * more pop-up entry, plus an int icon. Neither class extends the other, so a field added to one
 * does not appear in the other.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 分享实体类
 */
public class PopShareBean {

    private String clickUrl;

    private int itemType;

    private String itemName;

    private int itemIcon;

    private int isVisible;

    public String getClickUrl() {
        return clickUrl;
    }

    public int getIsVisible() {
        return isVisible;
    }

    /**
     * itemIcon is an int identifier and reads 0 until set.
     */
    public int getItemIcon() {
        return itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
