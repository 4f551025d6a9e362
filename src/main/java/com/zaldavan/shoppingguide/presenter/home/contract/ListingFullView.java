package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingFullView {
    void showProgress();

    void hideProgress();

    void showContent();

    void hideContent();

    void setPageSize(int pageSize);

    void showPage(int currentPage);
}
