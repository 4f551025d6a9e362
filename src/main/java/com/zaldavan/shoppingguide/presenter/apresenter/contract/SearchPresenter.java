package com.zaldavan.shoppingguide.presenter.apresenter.contract;

/**
 * 描述：搜索框的打开、关闭与搜索
 */
public interface SearchPresenter {

    //打开搜索框
    void open();

    //关闭搜索框
    void close();

    //提交搜索
    void submit();

    //清除历史搜索
    void clearHistory();

}
