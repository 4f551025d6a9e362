/*
 * Declares storage across two record types: Goods_Search_History entries, looked up by title or by
 * filter and order and inserted one at a time, and Goods_Search_Hot entries, queried by filter and
 * inserted as a list.
 */
package com.zaldavan.shoppingguide.dao;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Goods_Search_History;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索（相关表进行统一管理）
 */

public interface GoodsSearchDao {

    ArrayList<Goods_Search_History> queryHistory(String title);

    ArrayList<Goods_Search_History> query(String where, String order);

    ArrayList<Goods_Search_Hot> queryHot(String where);

    void insertHistory(Goods_Search_History bean);

    void insertHotList(List<Goods_Search_Hot> list);

    int deleteAll();

    int delete(String whereClause);

    void update(ContentValues values, String whereClause);
}
