/*
 * Reads and writes Goods_List_Order_By rows through LitePal's DataSupport, with single insert,
 * filtered query, conditional delete and update. Query, delete and update catch any Throwable and
 * log it; the query then returns an empty list and delete returns 101.
 */
package com.zaldavan.shoppingguide.data2;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.dao.GoodsListOrderDao;
import com.zaldavan.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述：Goods_List_Order_By层接口实现类
 * </pre>
 **/
public class GoodsListOrderDaoImpl implements GoodsListOrderDao {

    @Override
    public void insert(Goods_List_Order_By goods_list_order_by) {
        // Saved outside a try block, so an exception from save is not caught here.
        goods_list_order_by.save();
    }


    @Override
    public ArrayList<Goods_List_Order_By> query(String where, String order) {
        ArrayList<Goods_List_Order_By> arrayList;
        try {
            // Both strings are handed directly to the query builder; a failing filter or a cast
            // error ends in the catch below.
            arrayList = (ArrayList<Goods_List_Order_By>) DataSupport.where(where).order(order).find(Goods_List_Order_By.class);

        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public int delete(String where) {
        try {
            // Deletes only the rows that where selects, and returns their count, or 101 on error.
            return DataSupport.deleteAll(Goods_List_Order_By.class, where);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }

    @Override
    public void update(ContentValues values, String where) {
        try {
            // A failed update is swallowed after logging; no result is returned to the caller.
            DataSupport.updateAll(Goods_List_Order_By.class, values, where);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
        }
    }
}
