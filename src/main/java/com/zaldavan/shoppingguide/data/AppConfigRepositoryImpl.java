/*
 * Thin App_Config repository that forwards each call to an AppConfigDaoImpl created with the
 * instance. find maps to the DAO's query, and save maps to its insert.
 */
package com.zaldavan.shoppingguide.data;

import com.zaldavan.shoppingguide.data2.AppConfigDaoImpl;
import com.zaldavan.shoppingguide.dao.AppConfigDao;
import com.zaldavan.shoppingguide.data.ad.AppConfigRepository;
import com.zaldavan.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

/**
 * APP配置业务实现类
 */
public class AppConfigRepositoryImpl implements AppConfigRepository {
    private AppConfigDao store;

    /**
     * Each repository builds its own DAO, so no DAO is shared between instances.
     */
    public AppConfigRepositoryImpl() {
        store = new AppConfigDaoImpl();
    }

    @Override
    public int deleteAll() {
        return store.deleteAll();
    }

    @Override
    public ArrayList<App_Config> find(String where, String order) {
        return store.query(where, order);
    }

    @Override
    public void save(App_Config bean) {
        store.insert(bean);
    }
}
