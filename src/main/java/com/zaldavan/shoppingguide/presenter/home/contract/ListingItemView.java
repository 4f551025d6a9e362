/*
 * Declares sort listener setup, goods loading by type, and scrolling to a position.
 */
package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingItemView {
    void setupSortListener();

    void loadGoods(int loadType);

    void showScrollPosition(int position);
}
