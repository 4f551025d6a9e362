/*
 * Stores and reads App_Config rows through LitePal's static DataSupport API. Queries and deletes
 * catch every Throwable, log it under "pal_error" and return a fallback instead of throwing.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.AppConfigDao;
import com.zaldavan.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： AppConfigDao层接口实现类
 * </pre>
 **/
public class AppConfigDaoImpl implements AppConfigDao {

    @Override
    public void insert(App_Config app_config) {
        // This call is outside any try block, so anything save throws reaches the caller.
        app_config.save();
    }

    @Override
    public int deleteAll() {
        try {
            return DataSupport.deleteAll(App_Config.class);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            // On failure this returns 101 in place of a deleted-row count.
            return 101;
        }
    }

    @Override
    public ArrayList<App_Config> query(String where, String order) {
        ArrayList<App_Config> arrayList;
        try {
            // where and order go straight into the query builder, and the cast expects find to
            // return an ArrayList.
            arrayList = (ArrayList<App_Config>) DataSupport.where(where).order(order).find(App_Config.class);

        } catch (Throwable t) {
            // Any error, including a failed cast, yields an empty list rather than null, so
            // callers can iterate without a null check.
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }
}
