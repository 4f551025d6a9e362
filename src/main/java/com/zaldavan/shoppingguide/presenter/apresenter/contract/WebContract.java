package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface WebContract {

    void setupWebView();// 1、WebView参数构造和设置
    void loadPage();// 2、加载页面
    void reload();// 3、刷新页面
}
