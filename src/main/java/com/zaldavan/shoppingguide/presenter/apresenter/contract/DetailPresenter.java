package com.zaldavan.shoppingguide.presenter.apresenter.contract;

/**
 * 描述：(商品详情用到的一些操作)
 */
public interface DetailPresenter {

    // 请求数据
    void load();

    //分享
    void share();

    //收藏
    void collect();

    //刷新页面
    void refresh();

    //显示加载动画
    void showLoading();

    //隐藏加载动画
    void hideLoading();

}
