package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface EmptyStatePresenter {

    //显示缺省页
    void showEmpty();

    //隐藏缺省页
    void hideEmpty();
}
