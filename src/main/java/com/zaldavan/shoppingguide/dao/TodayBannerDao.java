/*
 * Declares storage for Today_Banner records: query by filter and order, bulk insert, and delete
 * all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.Today_Banner;

import java.util.ArrayList;
import java.util.List;

public interface TodayBannerDao {

    ArrayList<Today_Banner> query(String where, String order);

    void insertAll(List<Today_Banner> list);

    int deleteAll();
}
