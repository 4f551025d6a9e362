/*
 * Declares storage for Foot_Goods_Local records: filtered and ordered queries, a paged query
 * taking limit and offset, single and bulk inserts, deletion by clause or in full, and
 * ContentValues updates.
 */
package com.zaldavan.shoppingguide.dao;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

public interface FootGoodsDao {

    ArrayList<Foot_Goods_Local> query(String where, String order);

    ArrayList<Foot_Goods_Local> queryPage(String where, String order, int limit, int offset);

    void insert(Foot_Goods_Local bean);

    void insertAll(List<Foot_Goods_Local> list);

    int delete(String whereClause);

    void update(ContentValues values, String whereClause);

    int deleteAll();
}
