package com.zaldavan.shoppingguide.model.response;

import java.util.List;

/**
 * desc   : 返回提交结果（反馈、设备信息、访问上报）实体类
 */

public class ResponseMessage {

    private int status;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
