/*
 * Describes one entry of the more pop-up: a click address, a display name, an int item type and an
 * int visibility flag, each with its own accessor. isVisible is an int rather than a boolean, so
 * what counts as visible is left to callers.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 更多弹窗实体类
 */
public class PopMoreBean {

    private String clickUrl;

    private int itemType;

    private String itemName;

    private int isVisible;

    public String getClickUrl() {
        return clickUrl;
    }

    public int getIsVisible() {
        return isVisible;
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

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
