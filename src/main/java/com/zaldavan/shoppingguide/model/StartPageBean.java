/*
 * Describes one start page entry with an image, a url, a page id, a type and a priority, each a
 * separate field with a getter and setter.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 启动页实体类
 */
public class StartPageBean {

    private int priority;
    private String image;
    private int page_id;
    private int type;
    private String url;

    public String getImage() {
        return image;
    }

    public int getPage_id() {
        return page_id;
    }

    /**
     * priority is a plain int and no ordering is applied here, so choosing among entries by
     * priority is up to the caller.
     */
    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
