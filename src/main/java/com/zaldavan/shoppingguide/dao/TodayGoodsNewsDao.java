/*
 * Declares storage for Today_Goods_News records: query by filter and order strings, bulk insert,
 * and delete all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.Today_Goods_News;

import java.util.ArrayList;
import java.util.List;

public interface TodayGoodsNewsDao {

    ArrayList<Today_Goods_News> query(String where, String order);

    void insertAll(List<Today_Goods_News> list);

    int deleteAll();
}
