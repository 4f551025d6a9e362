/*
 * Declares a listing view's refresh, typed goods loading and scroll-to-position callbacks.
 */
package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingAdapterView {
    void refreshListing();

    void loadGoods(int loadType);

    void showScrollPosition(int position);
}
