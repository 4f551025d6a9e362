/*
 * Caches Today_Navigation rows through LitePal's DataSupport, with bulk insert, filtered read and
 * full clear. Reads and the clear catch every Throwable, log it under "pal_error" and return an
 * empty list or 101; the insert has no such guard.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.TodayNavigationDao;
import com.zaldavan.shoppingguide.model.db.Today_Navigation;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： 今日推荐页面导航数据接口实现类
 * </pre>
 **/
public class TodayNavigationDaoImpl implements TodayNavigationDao {
    @Override
    public void insertAll(List<Today_Navigation> today_navigations) {
        // Unguarded bulk save, so an exception reaches the caller, and existing rows are kept.
        DataSupport.saveAll(today_navigations);
    }

    @Override
    public ArrayList<Today_Navigation> query(String where, String order) {
        ArrayList<Today_Navigation> arrayList;
        try {
            // Returns matching rows in the given order; the catch makes the result an empty list
            // on any error.
            arrayList = (ArrayList<Today_Navigation>) DataSupport.where(where).order(order).find(Today_Navigation.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }


    @Override
    public int deleteAll() {
        try {
            // Deletes all navigation rows and returns the count, or 101 if this throws.
            return DataSupport.deleteAll(Today_Navigation.class);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
