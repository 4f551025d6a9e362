package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 描述：热门搜索词（assign 为 1 的显示在首页搜索框）
 */

public class Goods_Search_Hot extends DataSupport implements Serializable {

    private String name;
    private String describe;
    private int type;
    private int assign;

    public int getAssign() {
        return assign;
    }

    public String getDescribe() {
        return describe;
    }

    public String getName() {
        return name;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
