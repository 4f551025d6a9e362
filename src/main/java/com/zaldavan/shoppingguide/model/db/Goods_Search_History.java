/*
 * Records one search as a LitePal row, with keyword, remark, result count, time and tag all stored
 * as strings and accessors that pass them through unchanged.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：优惠券搜索历史记录
 */

public class Goods_Search_History extends DataSupport {
    /**
     * keyword : 1111
     * remark : 搜索10件相关商品
     * result_num : 1
     * search_time : 1509963694
     * tag : 2
     */
    private String keyword;
    private String remark;
    /**
     * result_num and search_time are text even though the sample shows digits, such as the
     * ten-digit sample for search_time, so callers parse them before comparing or counting.
     */
    private String result_num;
    private String search_time;
    private String tag;

    public String getKeyword() {
        return keyword;
    }

    public String getRemark() {
        return remark;
    }

    public String getResult_num() {
        return result_num;
    }

    public String getSearch_time() {
        return search_time;
    }

    public String getTag() {
        return tag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult_num(String result_num) {
        this.result_num = result_num;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
