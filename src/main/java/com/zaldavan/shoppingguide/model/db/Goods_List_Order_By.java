/*
 * Pairs a goods list key with its default ordering in one LitePal row. The fields are
 * package-private with camelCase accessors, but the stored column names follow the field names
 * goods_list and list_order_by.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：商品列表、接口、参数、排序默认值
 */

public class Goods_List_Order_By extends DataSupport {

    String goods_list;
    String list_order_by;

    public String getGoodsList() {
        return goods_list;
    }

    public String getListOrderBy() {
        return list_order_by;
    }

    public void setGoodsList(String goodsList) {
        goods_list = goodsList;
    }

    public void setListOrderBy(String listOrderBy) {
        list_order_by = listOrderBy;
    }
}
