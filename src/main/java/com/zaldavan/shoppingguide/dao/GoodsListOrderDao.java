/*
 * Declares query, insert, delete and update operations for Goods_List_Order_By records, with
 * filters, ordering and where clauses passed as strings.
 */
package com.zaldavan.shoppingguide.dao;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;

/**
 * 商品列表排序规则记录
 */

public interface GoodsListOrderDao {

    ArrayList<Goods_List_Order_By> query(String where, String order);

    void insert(Goods_List_Order_By bean);

    int delete(String whereClause);

    void update(ContentValues values, String whereClause);
}
