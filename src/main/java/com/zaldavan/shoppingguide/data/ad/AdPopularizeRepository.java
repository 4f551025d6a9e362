package com.zaldavan.shoppingguide.data.ad;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * description：广告操作接口
 */
public interface AdPopularizeRepository {

    /**
     * 根据广告类型删除广告记录
     *
     * @param adType 广告类型
     * @return 删除记录数，出错时为101
     */
    int deleteByAdType(int adType);

    /**
     * 根据广告类型查找广告
     *
     * @param adType 广告类型
     * @param order 排序类型
     * @return ArrayList<Ad_Popularize_Data> 广告集合
     */
    ArrayList<Ad_Popularize_Data> findByAdType(int adType, String order);

    /**
     * 更新广告
     * @param values 目标数据
     * @param where 条件
     */
    void update(ContentValues values, String where);

    /**
     * 新数据的插入
     * @param list 数据集合
     */
    void saveAll(List<Ad_Popularize_Data> list);
}
