package com.zaldavan.shoppingguide.data.ad;

import com.zaldavan.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

/**
 * APP配置业务接口
 */
public interface AppConfigRepository {

    /**
     * 删除全部APP配置
     *
     * @return int 删除条数
     */
    int deleteAll();

    /**
     * 查询APP配置集合
     *
     * @param where 查询条件
     * @param order 排序条件
     * @return ArrayList<App_Config> APP配置集合
     */
    ArrayList<App_Config> find(String where, String order);

    /**
     * 保存APP配置记录
     *
     * @param bean APP配置记录
     */
    void save(App_Config bean);
}
