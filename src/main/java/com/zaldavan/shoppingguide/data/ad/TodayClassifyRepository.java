package com.zaldavan.shoppingguide.data.ad;

import com.zaldavan.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

/**
 * description：今日商品分类本地业务类接口
 */
public interface TodayClassifyRepository {

    /**
     * 删除全部分类
     *
     * @return int 删除条数
     */
    int deleteAll();

    /**
     * 保存分类到本地数据库
     *
     * @param ads 分类集合
     */
    void saveAll(List<Today_Classify> ads);

    /**
     * 查询分类集合
     *
     * @param where 查找条件
     * @param order 分类排序
     * @return 分类集合
     */
    ArrayList<Today_Classify> find(String where, String order);
}
