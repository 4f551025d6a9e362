package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;

import java.util.List;

/**
 * desc   : 返回热门搜索词实体类
 */

public class ResponseHotSearch {

    private List<Goods_Search_Hot> data;

    public List<Goods_Search_Hot> getData() {
        return data;
    }
}
