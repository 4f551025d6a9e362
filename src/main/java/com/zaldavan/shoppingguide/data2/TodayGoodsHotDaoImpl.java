/*
 * Caches Today_Goods_Hot rows through LitePal's DataSupport: bulk insert, filtered and sorted
 * read, and full clear. The read and the clear catch any Throwable and log it, then return an
 * empty list or 101.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.TodayGoodsHotDao;
import com.zaldavan.shoppingguide.model.db.Today_Goods_Hot;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： 今日推荐页面热品数据接口实现类
 * </pre>
 **/
public class TodayGoodsHotDaoImpl implements TodayGoodsHotDao {
    @Override
    public void insertAll(List<Today_Goods_Hot> today_goods_hots) {
        // Appends the rows with no try around the call; clearing old rows is left to deleteAll.
        DataSupport.saveAll(today_goods_hots);
    }

    @Override
    public ArrayList<Today_Goods_Hot> query(String where, String order) {
        ArrayList<Today_Goods_Hot> arrayList;
        try {
            // The cast to ArrayList is inside the try, so a mismatch is logged and yields an empty
            // list.
            arrayList = (ArrayList<Today_Goods_Hot>) DataSupport.where(where).order(order).find(Today_Goods_Hot.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public int deleteAll() {
        try {
            // Clears the table; on error the caller receives 101 in place of a count.
            return DataSupport.deleteAll(Today_Goods_Hot.class);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
