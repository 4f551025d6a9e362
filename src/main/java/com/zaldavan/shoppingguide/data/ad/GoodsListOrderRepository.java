package com.zaldavan.shoppingguide.data.ad;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;

/**
 * description：商品列表排序记录本地类接口
 */
public interface GoodsListOrderRepository {

    /**
     * 删除指定条件的排序记录
     *
     * @param where 条件
     * @return 删除总数
     */
    int deleteWhere(String where);

    /**
     * 查询排序集合
     *
     * @param where 条件
     * @param order 排序
     * @return 排序集合
     */
    ArrayList<Goods_List_Order_By> find(String where, String order);

    /**
     * 更新排序
     *
     * @param values 要更新的排序
     * @param where  条件
     */
    void update(ContentValues values, String where);

    /**
     * 保存排序记录
     *
     * @param bean 排序记录
     */
    void save(Goods_List_Order_By bean);
}
