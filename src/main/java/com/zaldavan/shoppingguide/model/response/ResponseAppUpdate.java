package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;

/**
 * desc   : 返回版本更新实体类
 */

public class ResponseAppUpdate {

    private int status;
    private Update_Info_Bean data;

    public Update_Info_Bean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
