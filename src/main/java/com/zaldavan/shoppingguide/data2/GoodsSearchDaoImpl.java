/*
 * Handles two search tables through LitePal's DataSupport. The hot-search table is bulk-inserted,
 * read in full and cleared. The history table takes single inserts, full and filtered reads,
 * conditional updates and deletes. Reads return an empty list on any Throwable and deletes return
 * 101, each after logging under "pal_error".
 */
package com.zaldavan.shoppingguide.data2;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.dao.GoodsSearchDao;
import com.zaldavan.shoppingguide.model.db.Goods_Search_History;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： Goods_Search_Hot、Goods_Search_History数据Dao层接口实现类
 * </pre>
 **/
public class GoodsSearchDaoImpl implements GoodsSearchDao {

    //goods_search_hot 表相关方法

    @Override
    public void insertHotList(List<Goods_Search_Hot> goods_search_hots) {
        // No try block here, so a failing bulk save propagates to the caller.
        DataSupport.saveAll(goods_search_hots);
    }

    @Override
    public ArrayList<Goods_Search_Hot> queryHot(String order) {
        ArrayList<Goods_Search_Hot> arrayList;
        try {
            // select("*") with no where clause returns every hot-search row, sorted by order.
            arrayList = (ArrayList<Goods_Search_Hot>) DataSupport.select("*").order(order).find(Goods_Search_Hot.class);

        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public int deleteAll() {
        try {
            // Clears only the hot-search table; history rows are untouched.
            return DataSupport.deleteAll(Goods_Search_Hot.class);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }

    //goods_search_history 表相关方法

    @Override
    public void insertHistory(Goods_Search_History goods_search_history) {
        // Adds a single history row; the save call is not guarded, unlike the reads below.
        goods_search_history.save();
    }


    @Override
    public ArrayList<Goods_Search_History> queryHistory(String order) {
        ArrayList<Goods_Search_History> arrayList;
        try {
            // Fetches every history row with no filter; use query for a filtered read.
            arrayList = (ArrayList<Goods_Search_History>) DataSupport.select("*").order(order).find(Goods_Search_History.class);

        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public ArrayList<Goods_Search_History> query(String where, String order) {
        ArrayList<Goods_Search_History> arrayList;
        try {
            // The filtered counterpart of queryHistory, built from the same where and order
            // strings.
            arrayList = (ArrayList<Goods_Search_History>) DataSupport.where(where).order(order).find(Goods_Search_History.class);

        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public void update(ContentValues values, String where) {
        try {
            // Only logs on failure, so callers cannot tell whether any history row changed.
            DataSupport.updateAll(Goods_Search_History.class, values, where);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
        }
    }

    @Override
    public int delete(String where) {
        try {
            // Removes history rows matching where and returns their count, or 101 on error.
            return DataSupport.deleteAll(Goods_Search_History.class, where);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
