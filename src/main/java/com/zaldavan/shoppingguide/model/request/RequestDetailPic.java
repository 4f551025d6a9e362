/*
 * Carries one item_num_id string as the request parameter for a goods detail picture lookup.
 */
package com.zaldavan.shoppingguide.model.request;

/**
 * desc   : 请求商品详情页图片参数实体类
 */

public class RequestDetailPic {

    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }
}
