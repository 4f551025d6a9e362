package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingControl {
    void setListState(int currentState);

    void disableRefresh();

    void setRefreshStatus(int refreshing);

    void enableRefresh();
}
