package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface TabPresenter {

    //选择Tab
    void selectTab(int position);
}
