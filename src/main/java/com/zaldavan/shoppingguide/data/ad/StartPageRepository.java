package com.zaldavan.shoppingguide.data.ad;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

/**
 * description：启动页本地表接口
 */
public interface StartPageRepository {

    /**
     * 删除全部启动页广告
     *
     * @return 删除条数
     */
    int deleteAll();

    /**
     * 更新广告
     *
     * @param values   要更新的数据
     * @param whereStr 条件
     */
    void update(ContentValues values, String whereStr);

    /**
     * 保存广告到本地数据库
     *
     * @param ads 广告的集合
     */
    void saveAll(List<Start_Page> ads);

    /**
     * 查找启动页广告
     *
     * @param where 条件
     * @param order 排序
     * @return 启动页集合
     */
    ArrayList<Start_Page> find(String where, String order);
}
