/*
 * Declares a single operation that loads the session tabs.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface RefreshPresenter {

    //加载场次标签
    void loadTabs();
}
