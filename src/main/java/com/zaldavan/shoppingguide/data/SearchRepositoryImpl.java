/*
 * Stores search history and hot keywords through a GoodsSearchDaoImpl. saveKeyword upserts by
 * keyword: it looks the keyword up, refreshes search_time on a hit and inserts a new history row
 * on a miss. A repeated search therefore moves the keyword's time forward instead of going through
 * the insert path again.
 */
package com.zaldavan.shoppingguide.data;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.data2.GoodsSearchDaoImpl;
import com.zaldavan.shoppingguide.dao.GoodsSearchDao;
import com.zaldavan.shoppingguide.data.ad.SearchRepository;
import com.zaldavan.shoppingguide.model.db.Goods_Search_History;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description：搜索栏实现
 */
public class SearchRepositoryImpl implements SearchRepository {

    private GoodsSearchDao store;

    public SearchRepositoryImpl() {
        store = new GoodsSearchDaoImpl();
    }

    @Override
    public int deleteAll() {
        return store.deleteAll();
    }

    @Override
    public void saveHotKeywords(List<Goods_Search_Hot> list) {
        store.insertHotList(list);
    }

    @Override
    public void saveKeyword(String keyWord) {
        Date date = new Date();
        // The same Timestamp text, in java.sql.Timestamp's yyyy-mm-dd hh:mm:ss.fffffffff form, is
        // used both for the new row and for the update.
        Timestamp searchTime = new Timestamp(date.getTime());

        Goods_Search_History history = new Goods_Search_History();
        history.setKeyword(keyWord);
        history.setSearch_time(searchTime.toString());
        // 转义单引号，避免关键字破坏查询条件
        String where = "keyword='" + (keyWord == null ? null : keyWord.replace("'", "''")) + "'";
        ContentValues values = new ContentValues();
        values.put("search_time", searchTime.toString());
        if (store.query(where, "search_time").size() > 0) {
            store.update(values, where);
        } else {
            store.insertHistory(history);
        }
    }

    @Override
    public ArrayList<Goods_Search_History> findHistory(String order) {
        return store.queryHistory(order);
    }

    @Override
    public int deleteHistory(String where) {
        return store.delete(where);
    }

    @Override
    public ArrayList<Goods_Search_Hot> findHotKeywords(String order) {
        return store.queryHot(order);
    }
}
