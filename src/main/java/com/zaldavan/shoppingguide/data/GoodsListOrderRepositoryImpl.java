/*
 * Goods-list sort-order records stored through a GoodsListOrderDaoImpl. Each method forwards its
 * where, order or ContentValues arguments to the matching DAO call unchanged, with find mapping to
 * query and save to insert.
 */
package com.zaldavan.shoppingguide.data;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.data2.GoodsListOrderDaoImpl;
import com.zaldavan.shoppingguide.dao.GoodsListOrderDao;
import com.zaldavan.shoppingguide.data.ad.GoodsListOrderRepository;
import com.zaldavan.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;

/**
 * description：商品列表排序记录本地类实现
 */
public class GoodsListOrderRepositoryImpl implements GoodsListOrderRepository {

    /**
     * 业务存储器
     */
    private GoodsListOrderDao store;

    public GoodsListOrderRepositoryImpl() {
        store = new GoodsListOrderDaoImpl();
    }

    @Override
    public int deleteWhere(String where) {
        return store.delete(where);
    }

    @Override
    public ArrayList<Goods_List_Order_By> find(String where, String order) {
        return store.query(where, order);
    }

    @Override
    public void update(ContentValues values, String where) {
        store.update(values, where);
    }

    @Override
    public void save(Goods_List_Order_By bean) {
        // Inserts directly, with no lookup like the one saveKeyword performs.
        store.insert(bean);
    }
}
