/*
 * Version update info kept locally through an UpdateInfoDaoImpl. deleteAll, find and save map one
 * to one onto the DAO's deleteAll, query and insert.
 */
package com.zaldavan.shoppingguide.data;

import com.zaldavan.shoppingguide.data2.UpdateInfoDaoImpl;
import com.zaldavan.shoppingguide.dao.UpdateInfoDao;
import com.zaldavan.shoppingguide.data.ad.UpdateInfoRepository;
import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

/**
 * description：版本更新本地类实现类
 */
public class UpdateInfoRepositoryImpl implements UpdateInfoRepository {

    private UpdateInfoDao store;

    public UpdateInfoRepositoryImpl() {
        store = new UpdateInfoDaoImpl();
    }

    @Override
    public int deleteAll() {
        return store.deleteAll();
    }

    @Override
    public ArrayList<Update_Info_Bean> find(String where, String order) {
        return store.query(where, order);
    }

    @Override
    public void save(Update_Info_Bean infoBean) {
        // No prior delete happens here; clearing old records is left to deleteAll.
        store.insert(infoBean);
    }
}
