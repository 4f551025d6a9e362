package com.zaldavan.shoppingguide.presenter.apresenter.contract;

/**
 * 描述：首页的页面跳转、访问上报、检查更新与弹窗广告
 */
public interface SearchPresenter {

    //处理页面跳转
    void handleIntent();

    //上报用户访问
    void reportUserVisit();

    //检查更新
    void checkUpdate();

    //获取弹窗广告
    void loadPopularizeAds();

}
