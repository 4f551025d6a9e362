package com.zaldavan.shoppingguide.presenter.apresenter.contract;

/**
 * 描述：搜索控制
 */
public interface ListPresenter {

    //初始化搜索页
    void initSearchPage();

    //重新编辑关键字
    void editKeyword();

    //加载商品
    void loadGoods(int loadType);

    //搜索输入的关键字
    void searchInput();

    //显示热门搜索
    void showHotTags();

    //显示搜索历史
    void showHistoryTags();

}
