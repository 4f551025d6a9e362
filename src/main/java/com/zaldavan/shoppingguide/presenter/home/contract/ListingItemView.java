package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingItemView {
    void onItemsLoaded();

    void onItemRemoved(int position);

    void onItemChanged(int position);
}
