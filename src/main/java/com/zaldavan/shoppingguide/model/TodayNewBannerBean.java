package com.zaldavan.shoppingguide.model;

/**
 * Description : 今日上新轮播图实体类
 */
public class TodayNewBannerBean {

    private String title;

    /**
     * 类型：1商品详情，2网页
     */
    private int type;
    private String image;

    /**
     * 商品id或网页地址
     */
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
