/*
 * Today's goods categories kept locally through a TodayClassifyDaoImpl. deleteAll, saveAll and
 * find forward to the DAO's deleteAll, insertAll and query with no checks of their own.
 */
package com.zaldavan.shoppingguide.data;

import com.zaldavan.shoppingguide.data2.TodayClassifyDaoImpl;
import com.zaldavan.shoppingguide.dao.TodayClassifyDao;
import com.zaldavan.shoppingguide.data.ad.TodayClassifyRepository;
import com.zaldavan.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

/**
 * description：今日商品分类本地业务实现类
 */
public class TodayClassifyRepositoryImpl implements TodayClassifyRepository {

    private TodayClassifyDao store;

    public TodayClassifyRepositoryImpl() {
        store = new TodayClassifyDaoImpl();
    }

    @Override
    public int deleteAll() {
        return store.deleteAll();
    }

    @Override
    public void saveAll(List<Today_Classify> beanList) {
        // Nothing is cleared here first; removing older categories is left to deleteAll.
        store.insertAll(beanList);
    }

    @Override
    public ArrayList<Today_Classify> find(String where, String order) {
        return store.query(where, order);
    }
}
