/*
 * Declares storage for Start_Page records: query by filter and order, bulk insert, delete all, and
 * ContentValues updates by where clause.
 */
package com.zaldavan.shoppingguide.dao;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

public interface StartPageDao {

    ArrayList<Start_Page> query(String where, String order);

    void insertAll(List<Start_Page> list);

    int deleteAll();

    void update(ContentValues values, String whereClause);
}
