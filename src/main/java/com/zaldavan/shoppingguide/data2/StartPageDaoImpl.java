/*
 * Keeps start-page rows in the local database through LitePal's DataSupport, with filtered read,
 * conditional update, bulk insert and full clear. Each method except insertAll catches Throwable
 * and logs it: the read returns an empty list, deleteAll returns 101, and update returns nothing.
 */
package com.zaldavan.shoppingguide.data2;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.dao.StartPageDao;
import com.zaldavan.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： 启动图信息Dao层接口实现类
 * </pre>
 **/
public class StartPageDaoImpl implements StartPageDao {

    @Override
    public ArrayList<Start_Page> query(String where, String order) {
        ArrayList<Start_Page> arrayList;
        try {
            // An exception from the builder or the cast leads to the empty-list fallback below.
            arrayList = (ArrayList<Start_Page>) DataSupport.where(where).order(order).find(Start_Page.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public void update(ContentValues values, String where) {
        try {
            // Updates every row that where matches with the given values, and discards any error
            // after logging it.
            DataSupport.updateAll(Start_Page.class, values, where);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
        }
    }

    @Override
    public void insertAll(List<Start_Page> start_pages) {
        // Saves the whole list without a try; existing rows stay, so call deleteAll first to
        // replace the table.
        DataSupport.saveAll(start_pages);
    }


    @Override
    public int deleteAll() {
        try {
            // Empties the table and returns the removed count, or 101 when deletion throws.
            return DataSupport.deleteAll(Start_Page.class);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
