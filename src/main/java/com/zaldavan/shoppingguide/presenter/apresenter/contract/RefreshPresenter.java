package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface RefreshPresenter {

    //刷新页面
    void refresh();
}
