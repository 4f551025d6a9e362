package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.TodayNewNavigationBean;

import java.util.List;

/**
 * desc   : 返回首页导航实体类
 */

public class ResponseTodayNavigation {

    private int status;
    private List<TodayNewNavigationBean> data;

    public List<TodayNewNavigationBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
