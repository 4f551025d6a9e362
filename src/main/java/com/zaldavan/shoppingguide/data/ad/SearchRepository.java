package com.zaldavan.shoppingguide.data.ad;

import com.zaldavan.shoppingguide.model.db.Goods_Search_History;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;

import java.util.ArrayList;
import java.util.List;

/**
 * description：搜索栏接口
 */
public interface SearchRepository {

    /**
     * 删除全部热搜记录
     *
     * @return 删除条数
     */
    int deleteAll();

    /**
     * 保存搜索关键字，已存在则更新搜索时间
     *
     * @param keyword 关键字
     */
    void saveKeyword(String keyword);

    /**
     * 保存热词到本地数据库
     *
     * @param list 热词集合
     */
    void saveHotKeywords(List<Goods_Search_Hot> list);

    /**
     * 查询搜索历史
     *
     * @param order 排序类型
     * @return 搜索历史集合
     */
    ArrayList<Goods_Search_History> findHistory(String order);

    /**
     * 删除指定条件的搜索记录
     *
     * @param where 条件
     * @return 删除条数
     */
    int deleteHistory(String where);

    /**
     * 查询热搜关键字
     *
     * @param order 排序
     * @return 关键字集合
     */
    ArrayList<Goods_Search_Hot> findHotKeywords(String order);
}
