package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingAdapterView {
    void refreshListing();

    void showLoadStatus(int loadType);

    void scrollToPosition(int lastVisibleItemPosition);
}
