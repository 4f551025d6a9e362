/*
 * Declares storage for Update_Info_Bean records: insert one, query by filter and order, delete
 * all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

public interface UpdateInfoDao {

    ArrayList<Update_Info_Bean> query(String where, String order);

    void insert(Update_Info_Bean bean);

    int deleteAll();
}
