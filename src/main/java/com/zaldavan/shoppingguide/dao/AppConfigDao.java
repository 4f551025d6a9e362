/*
 * Declares storage for App_Config records: insert one, query by filter and order strings, delete
 * all.
 */
package com.zaldavan.shoppingguide.dao;

import com.zaldavan.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

public interface AppConfigDao {

    void insert(App_Config bean);

    ArrayList<App_Config> query(String where, String order);

    int deleteAll();
}
