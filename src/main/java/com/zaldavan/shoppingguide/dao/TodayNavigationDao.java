/*
 * Declares storage for Today_Navigation records: query by filter and order strings, bulk insert,
 * and delete all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.Today_Navigation;

import java.util.ArrayList;
import java.util.List;

public interface TodayNavigationDao {

    ArrayList<Today_Navigation> query(String where,String order);

    void insertAll(List<Today_Navigation> list);

    int deleteAll();
}
