/*
 * Holds the data part of a 咚咚抢 list response: a banner list, a goods list, a server time, the
 * current type, a type and a url. Each member is a plain field with a getter and a setter and no
 * checks. The getters return the stored lists as they are, so callers share those lists with this
 * object.
 */
package com.zaldavan.shoppingguide.model.response;

import com.zaldavan.shoppingguide.model.DdqBannerBean;
import com.zaldavan.shoppingguide.model.DdqGoodsBean;

import java.util.List;

/**
 * desc   : 咚咚抢－data
 */

public class ResponseDataDdq {

    private int current_type;
    private long server_time;
    private int type;
    private String url;
    /**
     * Both lists stay null until set, so a reader must handle null before iterating.
     */
    private List<DdqBannerBean> banner;
    private List<DdqGoodsBean> list;

    public List<DdqBannerBean> getBanner() {
        return banner;
    }

    public int getCurrent_type() {
        return current_type;
    }

    public List<DdqGoodsBean> getList() {
        return list;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner(List<DdqBannerBean> banner) {
        this.banner = banner;
    }

    public void setCurrent_type(int current_type) {
        this.current_type = current_type;
    }

    public void setList(List<DdqGoodsBean> list) {
        this.list = list;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
