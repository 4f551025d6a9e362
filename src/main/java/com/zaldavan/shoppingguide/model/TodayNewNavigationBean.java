package com.zaldavan.shoppingguide.model;

/**
 * Description : 今日上新导航实体类
 */
public class TodayNewNavigationBean {

    private String name;

    /**
     * 类型：1商品详情，2网页，3商品列表，4指定页面
     */
    private int type;

    /**
     * 商品id、网页地址、列表标识或页面名称
     */
    private String url;
    private String image;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
