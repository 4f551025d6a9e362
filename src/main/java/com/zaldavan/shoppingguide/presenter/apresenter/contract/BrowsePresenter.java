/*
 * Declares loading browsed goods by an int load type, and clearing them.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface BrowsePresenter {

    //加载浏览的商品
    void loadGoods(int loadType);
    //清除浏览的商品
    void clearGoods();
}
