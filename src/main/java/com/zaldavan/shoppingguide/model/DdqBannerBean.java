package com.zaldavan.shoppingguide.model;

/**
 * Description : 咚咚抢轮播图实体类
 */
public class DdqBannerBean {

    /**
     * 图片地址
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
