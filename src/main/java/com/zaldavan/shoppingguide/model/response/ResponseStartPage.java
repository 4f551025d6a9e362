package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.StartPageBean;

import java.util.List;

/**
 * desc   : 返回启动页实体类
 */

public class ResponseStartPage {

    private int status;
    private List<StartPageBean> data;

    public List<StartPageBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
