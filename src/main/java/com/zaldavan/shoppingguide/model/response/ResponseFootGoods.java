package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.FootGoodsServer;

import java.util.List;

/**
 * desc   : 返回浏览记录商品实体类
 */

public class ResponseFootGoods {

    private int status;
    private List<FootGoodsServer> data;

    public List<FootGoodsServer> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
