package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.GoodsDetailBean;

/**
 * desc   : 返回商品详情实体类
 */

public class ResponseGoodsDetail {

    private int status;
    private GoodsDetailBean data;

    public GoodsDetailBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
