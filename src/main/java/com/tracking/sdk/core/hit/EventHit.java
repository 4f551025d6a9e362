package com.tracking.sdk.core.hit;

/**
 * 事件打点
 */
public class EventHit extends Hit {
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
