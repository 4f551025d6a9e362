package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;
import com.zaldavan.shoppingguide.model.AdPopularizeListBean;

import java.util.List;

/**
 * desc   : 返回推广广告（弹窗、悬浮、海报）实体类
 */

public class ResponseAdPopularize {

    private int status;
    private AdPopularizeDataBean data;

    public AdPopularizeDataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class AdPopularizeDataBean {

        private AdPopularizeInfoBean info;
        private List<AdPopularizeListBean> list;

        public AdPopularizeInfoBean getInfo() {
            return info;
        }

        public List<AdPopularizeListBean> getList() {
            return list;
        }
    }
}
