/*
 * Declares loading of home data and cached data, and scrolling to a position.
 */
package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingStateView {
    void loadHomeData();

    void loadCachedData();

    void showScrollPosition(int position);
}
