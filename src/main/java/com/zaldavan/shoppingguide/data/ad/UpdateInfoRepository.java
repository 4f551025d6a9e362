package com.zaldavan.shoppingguide.data.ad;

import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

/**
 * description：更新本地版本类接口
 */

public interface UpdateInfoRepository {

    /**
     * 删除全部版本信息记录
     *
     * @return 删除条数
     */
    int deleteAll();

    /**
     * 查询数据
     *
     * @param where 查询条件
     * @param order 排序
     * @return 查询本地数据
     */
    ArrayList<Update_Info_Bean> find(String where, String order);

    /**
     * 保存更新信息
     * @param infoBean 更新信息
     */
    void save(Update_Info_Bean infoBean);
}
