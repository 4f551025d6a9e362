package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface PagePresenter {

    //加载分页数据
    void loadPage(int page);
}
