package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingStateView {
    void showRetry();

    void hideRetry();

    void setViewState(int viewState);
}
