package com.zaldavan.shoppingguide.presenter.apresenter.contract;

/**
 * 描述：分页控制
 */
public interface ListPresenter {

    //加载第一页数据
    void loadFirstPage();

    //刷新页面
    void setRefreshing(boolean isError);

    //加载分页数据
    void loadPage(int page);

    //加载更多
    void loadMore();

    //清除列表
    void clear();

    //重试请求
    void retry();

}
