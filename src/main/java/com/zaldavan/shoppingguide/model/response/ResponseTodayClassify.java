package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * desc   : 返回今日推荐分类实体类
 */

public class ResponseTodayClassify {

    private int status;
    private List<Today_Classify> data;

    public List<Today_Classify> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
