/*
 * Caches Today_Classify rows through LitePal's DataSupport, with bulk insert, filtered read and
 * full clear. The read and the clear log any Throwable, then return an empty list or 101.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.TodayClassifyDao;
import com.zaldavan.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

public class TodayClassifyDaoImpl implements TodayClassifyDao {
    @Override
    public void insertAll(List<Today_Classify> today_classifies) {
        // Not wrapped in try, so a failing save propagates; existing rows remain in the table.
        DataSupport.saveAll(today_classifies);
    }

    @Override
    public ArrayList<Today_Classify> query(String where, String order) {
        ArrayList<Today_Classify> arrayList;
        try {
            // where and order are passed as given; a failure or a non-ArrayList result falls to
            // the catch.
            arrayList = (ArrayList<Today_Classify>) DataSupport.where(where).order(order).find(Today_Classify.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public int deleteAll() {
        try {
            // Returns the removed row count, or 101 after logging an error.
            return DataSupport.deleteAll(Today_Classify.class);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
