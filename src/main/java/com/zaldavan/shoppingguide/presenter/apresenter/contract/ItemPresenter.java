package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface ItemPresenter {

    //Item条目点击事件
    void onItemClick(int position);
}
