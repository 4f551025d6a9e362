/*
 * Declares listing control: scroll position, sort reset, typed goods loading and sort listener
 * setup.
 */
package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingControl {
    void showScrollPosition(int position);

    void resetSortOrder();

    void loadGoods(int loadType);

    void setupSortListener();
}
