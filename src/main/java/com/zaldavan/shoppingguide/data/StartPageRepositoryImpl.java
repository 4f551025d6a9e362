/*
 * Start-page ad table access through a StartPageDaoImpl. deleteAll, update, saveAll and find each
 * forward their arguments to the matching DAO method, with find mapping to query and saveAll to
 * insertAll.
 */
package com.zaldavan.shoppingguide.data;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.data2.StartPageDaoImpl;
import com.zaldavan.shoppingguide.dao.StartPageDao;
import com.zaldavan.shoppingguide.data.ad.StartPageRepository;
import com.zaldavan.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

/**
 * description：启动页本地表数据的实现
 */
public class StartPageRepositoryImpl implements StartPageRepository {

    private StartPageDao store;

    public StartPageRepositoryImpl() {
        store = new StartPageDaoImpl();
    }

    @Override
    public int deleteAll() {
        return store.deleteAll();
    }

    @Override
    public void update(ContentValues values, String where) {
        // The where text reaches the DAO as given, so callers quote string values themselves.
        store.update(values, where);
    }

    @Override
    public void saveAll(List<Start_Page> beanList) {
        store.insertAll(beanList);
    }

    @Override
    public ArrayList<Start_Page> find(String where, String order) {
        return store.query(where, order);
    }
}
