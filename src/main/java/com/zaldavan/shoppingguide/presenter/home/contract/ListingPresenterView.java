/*
 * Declares a goods load without a type, and scrolling to a given position.
 */
package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingPresenterView {
    void loadGoods();

    void showScrollPosition(int position);
}
