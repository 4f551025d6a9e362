package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.AdNewsFlashBean;
import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;

import java.util.List;

/**
 * desc   : 返回头条快讯实体类
 */

public class ResponseAdNewsFlash {

    private int status;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private AdPopularizeInfoBean info;
        private List<AdNewsFlashBean> list;

        public AdPopularizeInfoBean getInfo() {
            return info;
        }

        public List<AdNewsFlashBean> getList() {
            return list;
        }
    }
}
