package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingPresenterView {
    void showEmptyState();

    void setPageNumber(int currentPage);
}
