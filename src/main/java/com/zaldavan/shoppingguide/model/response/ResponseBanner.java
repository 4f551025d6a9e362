package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.TodayNewBannerBean;

import java.util.List;

/**
 * desc   : 返回首页轮播图实体类
 */

public class ResponseBanner {

    private List<TodayNewBannerBean> data;

    public List<TodayNewBannerBean> getData() {
        return data;
    }
}
