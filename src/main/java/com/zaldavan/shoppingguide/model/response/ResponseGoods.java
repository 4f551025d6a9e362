package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * desc   : 返回商品列表实体类
 */

public class ResponseGoods {

    private int status;
    private int total;

    /**
     * 分页标识，加载下一页时带回
     */
    private String cac_id;
    private List<GoodsNormalBean> data;

    public String getCac_id() {
        return cac_id;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
