/*
 * Holds a mobile goods detail response with the same top-level shape as the detail picture
 * response: api and v strings, a ret list and a nested DataBean. Here DataBean carries two string
 * lists, pages and images. The getters return each stored list as it is, with no copy.
 */
package com.zaldavan.shoppingguide.model.response;

import java.util.List;

/**
 * desc   : 返回手机端淘宝商品详情实体类
 */

public class ResponseTaoGoodsDetail {

    private String api;
    private DataBean data;
    private String v;
    private List<String> ret;

    public String getApi() {
        return api;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Static nested, so it can be created without an outer instance; pages and images are both
     * null until set.
     */
    public static class DataBean {
        private List<String> pages;
        private List<String> images;

        public List<String> getImages() {
            return images;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
