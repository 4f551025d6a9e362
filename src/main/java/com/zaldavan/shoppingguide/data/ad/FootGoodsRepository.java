package com.zaldavan.shoppingguide.data.ad;

import com.zaldavan.shoppingguide.model.GoodsDetailBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

/**
 * description：浏览足迹本地类接口
 */
public interface FootGoodsRepository {

    /**
     * 删除全部足迹商品
     *
     * @return 删除总数
     */
    int deleteAll();

    /**
     * 删除指定条件的商品
     *
     * @param where 条件
     * @return 删除总数
     */
    int deleteWhere(String where);

    /**
     * 分页查询
     *
     * @param where  条件
     * @param order  排序类型
     * @param limit  页长度
     * @param offset 页号
     * @return 足迹商品集合
     */
    ArrayList<Foot_Goods_Local> findPage(String where, String order, int limit, int offset);

    /**
     * 浏览商品保存到本地数据库，已存在则更新浏览时间
     */
    void saveBrowsing(GoodsDetailBean goodsDetailBean, IntentGoodsDetailBean
            intentGoodsDetailBean);

    /**
     * 批量保存到本地数据
     *
     * @param footGoodsLocalList 足迹数据列表
     */
    void saveAll(List<Foot_Goods_Local> footGoodsLocalList);
}
