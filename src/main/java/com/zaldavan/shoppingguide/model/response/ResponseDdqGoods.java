package com.zaldavan.shoppingguide.model.response;

/**
 * desc   : 返回咚咚抢商品实体类
 */

public class ResponseDdqGoods {

    private int status;
    private int total;
    private ResponseDataDdq data;

    public ResponseDataDdq getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
