/*
 * Declares storage for Today_Classify records: query by filter and order strings, bulk insert, and
 * delete all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

public interface TodayClassifyDao {

    ArrayList<Today_Classify> query(String where, String order);

    void insertAll(List<Today_Classify> list);

    int deleteAll();
}
