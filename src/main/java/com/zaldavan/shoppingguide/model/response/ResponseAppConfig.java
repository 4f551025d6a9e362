package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.db.App_Config;

/**
 * desc   : 返回初始化配置实体类
 */

public class ResponseAppConfig {

    private App_Config data;

    public App_Config getData() {
        return data;
    }
}
