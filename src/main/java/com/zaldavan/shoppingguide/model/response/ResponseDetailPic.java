/*
 * Holds a detail picture response: api and v strings, a ret list of strings, and a nested DataBean
 * whose only field is a desc string. Each member is a plain field with a getter and setter, and
 * data and ret stay null until set.
 */
package com.zaldavan.shoppingguide.model.response;

import java.util.List;

/**
 * desc   : 返回商品详情页图片实体类
 */

public class ResponseDetailPic {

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
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {

        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
