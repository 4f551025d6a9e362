package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingItemView {
    void enableRefresh();

    void setRefreshStatus(int pullType);

    void onItemChanged(int position);
}
