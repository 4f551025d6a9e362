/*
 * Stores one home-page category as a LitePal row made of three strings: cid, app_pic and title.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：首页分类数据
 */

public class Today_Classify extends DataSupport {

    /**
     * cid : 0
     * app_pic : /upload/cats/20180322181738xIG9.jpg
     * title : 必抢
     */

    private String cid;
    /**
     * As in the sample, cid can be "0" and app_pic a relative path; both are kept as strings with
     * no checks.
     */
    private String app_pic;
    private String title;

    public String getApp_pic() {
        return app_pic;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public void setApp_pic(String app_pic) {
        this.app_pic = app_pic;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
