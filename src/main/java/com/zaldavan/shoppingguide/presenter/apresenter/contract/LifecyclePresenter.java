/*
 * Declares goods-detail actions: loading detail and recommendations, toggling pages, video, popup.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface LifecyclePresenter {

    void loadGoodsDetail();

    void loadRecommendGoods();

    void toggleDetailPages();

    void playVideo();

    void showMorePopup();
}
