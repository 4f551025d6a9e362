/*
 * Declares one operation: loading goods for a caller-chosen int load type.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface TabPresenter {

    //加载商品
    void loadGoods(int loadType);
}
