/*
 * Caches Today_Goods_News rows through LitePal's DataSupport, offering bulk insert, filtered and
 * ordered read, and full clear. The read and the clear log any Throwable and fall back to an empty
 * list or 101, while insertAll lets exceptions through.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.TodayGoodsNewsDao;
import com.zaldavan.shoppingguide.model.db.Today_Goods_News;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： 今日推荐页面头条数据接口实现类
 * </pre>
 **/
public class TodayGoodsNewsDaoImpl implements TodayGoodsNewsDao {
    @Override
    public void insertAll(List<Today_Goods_News> today_goods_news) {
        // Saves every item in the list; rows already stored are not removed first.
        DataSupport.saveAll(today_goods_news);
    }

    @Override
    public ArrayList<Today_Goods_News> query(String where, String order) {
        ArrayList<Today_Goods_News> arrayList;
        try {
            // Filter and sort strings go straight to the builder; any failure, including the cast,
            // gives an empty list.
            arrayList = (ArrayList<Today_Goods_News>) DataSupport.where(where).order(order).find(Today_Goods_News.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }


    @Override
    public int deleteAll() {
        try {
            // Empties the table, returning the removed count or, after an error, 101.
            return DataSupport.deleteAll(Today_Goods_News.class);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
