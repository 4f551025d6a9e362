/*
 * Declares one operation: loading goods for a caller-chosen int load type.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface PagePresenter {

    //加载商品
    void loadGoods(int loadType);
}
