/*
 * Declares WebView setup, page loading and reload; WebPagePresenter implements it.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface WebContract {

    void setupWebView();// WebView参数构造和设置
    void loadPage();// 加载页面
    void reload();// 刷新页面
}
