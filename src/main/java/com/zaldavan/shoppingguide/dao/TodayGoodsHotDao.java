/*
 * Declares storage for Today_Goods_Hot records: query by filter and order strings, bulk insert,
 * and delete all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.Today_Goods_Hot;

import java.util.ArrayList;
import java.util.List;

public interface TodayGoodsHotDao {

    ArrayList<Today_Goods_Hot> query(String where,String order);

    void insertAll(List<Today_Goods_Hot> list);

    int deleteAll();
}
