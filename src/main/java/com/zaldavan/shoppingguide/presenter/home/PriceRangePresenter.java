/*
 * Loads goods for the 9.9 or 19.9 free-shipping tab into a paged grid. The constructor turns the
 * view's tag text into a range parameter. loadGoods fetches page 1 and builds or refills the
 * adapter, and loadNextPage appends later pages when the user reaches the list end. Requests run
 * on an io thread with results on the main thread. Both loads share page, goodsList, totalCount
 * and adapter, so loadGoods must succeed once before loadNextPage has an adapter to append to.
 */
package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingPresenterView;
import com.zaldavan.shoppingguide.ui.fragment.home.GridListView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 9.9/19.9包邮 的 presenter 类
 */

public class PriceRangePresenter implements ListingPresenterView {

    /**
     * Next page to request: set to 2 after a first-page success and incremented after each
     * non-empty later page.
     */
    private int page = 1;
    private Activity activity;
    private String totalCount;
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    private NormalGoodsListAdapter adapter;
    private GridListView view;
    /**
     * Range text sent as the range parameter; it stays null if the tag text matches neither known
     * label.
     */
    private String rangeParam;
    private int lastVisiblePosition;
    private String priceRange;

    /**
     * Maps tag text 9.9包邮 to 0-10 and 19.9包邮 to 10-20. The tag text must not be null, since equals
     * is called on it.
     */
    public PriceRangePresenter(GridListView view) {
        this.view = view;
        activity = this.view.getHostActivity();
        priceRange = this.view.getTagText();
        if (priceRange.equals("9.9包邮")) {
            rangeParam = "0-10";
        } else if (priceRange.equals("19.9包邮")) {
            rangeParam = "10-20";
        }
    }

    @Override
    public void loadGoods() {
        // 隐藏底部的视图
        if (view.getErrorReloadLayout()!=null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }

        // A first-page load always restarts paging from 1.
        page = 1;

        // 请求商品
        Map<String, Object> map = new HashMap<>();

        // For the 9.9 tab the request is page 1, size 20, range 0-10. If rangeParam is null,
        // rangeParam + "" sends the text null.
        map.put("r", RequestBuilder.encodeUrl("home/price-range"));
        map.put("page", RequestBuilder.encodeUrl(page + ""));
        map.put("size", RequestBuilder.encodeUrl("20"));
        map.put("range", RequestBuilder.encodeUrl(rangeParam + ""));
        ApiClient.create("https://mapi.shopguide.example/")
                .fetchPriceRangeGoods(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    // A null response is ignored. Status 0 is success, and any other status shows
                    // the retry layout when a swipe layout exists.
                    public void onNext(ResponseGoods responseGoods) { // next

                        if (responseGoods != null) {
                            if (responseGoods.getStatus() == 0) { // 刷新数获取成功
                                // 获取商品推荐列表的数据
                                goodsList = responseGoods.getData();
                                totalCount = responseGoods.getTotal() + "";
                                // 如果不为null则adapter替换数据
                                if (adapter != null) {
                                    page = 2;
                                    // An existing adapter gets the new first page in place of its
                                    // old data.
                                    adapter.replaceGoods(goodsList);
                                    view.getSwipeLayout().setRefreshing(false);
                                    // Footer status 3 after a success lets the scroll listener
                                    // request page 2 once the user reaches the end.
                                    adapter.setFooterStatus(3);
                                    setupScrollListener();
                                } else {  // 否则封装适配器数据
                                    // No adapter is built without a swipe layout.
                                    if (view.getSwipeLayout() != null) {
                                        page = 2;
                                        adapter = new NormalGoodsListAdapter(activity, goodsList);
                                        adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // 实现列表点击跳转商品详情功能
                                                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                                // Each click reads the goods from the adapter at
                                                // that position and opens the detail page with
                                                // source type 20008.
                                                intentGoodsDetailBean.setId(adapter.getGoodsAt(position).getId());
                                                intentGoodsDetailBean.setImage(adapter.getGoodsAt(position).getImage());
                                                intentGoodsDetailBean.setGoodsName(adapter.getGoodsAt(position).getTitle());
                                                intentGoodsDetailBean.setPrice(adapter.getGoodsAt(position).getPrice());
                                                intentGoodsDetailBean.setCoupon_value(adapter.getGoodsAt(position).getCoupon_value());
                                                intentGoodsDetailBean.setSell_num(adapter.getGoodsAt(position).getSell_num());
                                                intentGoodsDetailBean.setFromType(20008);
                                                GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                                            }
                                        });
                                        // 设置RecyclerView适配器
                                        view.getRecyclerView().setAdapter(adapter);
                                        // 设置刷新结束
                                        view.getSwipeLayout().setRefreshing(false);
                                        adapter.setFooterStatus(3);
                                        setupScrollListener();
                                    }
                                }
                            } else {
                                if (view.getSwipeLayout() != null) {
                                    view.getSwipeLayout().setRefreshing(false);
                                    showRetry();
                                }
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onNext((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    // If an adapter exists, an error keeps the current list and sets footer status
                    // 3; before any success it shows the retry layout instead.
                    public void onError(Throwable throwable) { // error

                        throwable.printStackTrace();
                        if (view.getSwipeLayout() != null) {
                            if (adapter != null) {
                                // 设置刷新结束
                                view.getSwipeLayout().setRefreshing(false);
                                adapter.setFooterStatus(3);
                            } else {
                                showRetry();
                                // 设置刷新结束
                                view.getSwipeLayout().setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * 列表滚动状态变化时的处理（0 - 静止，没有滚动）
     */
    public void reportScrollState(int swipeState) {
        ExposureReporter.handleScrollState(swipeState,view.getFloatBtnNumLayout(),view.getFloatBtnToTopLayout());
    }

    /**
     * Shows the error layout and binds reload to a fresh loadGoods; setOnClickListener replaces
     * any earlier listener.
     */
    public void showRetry() {
        if (view.getErrorReloadLayout()!=null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // 设置重试按钮点击事件
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGoods();
                }
            });
        }
    }

    /**
     * 当列表滑动的时候，处理位置（页码）
     */
    @Override
    public void showScrollPosition(int visiblePosition) {
        // Passes the position, the total count text and the fixed value 10 to ExposureReporter,
        // together with the float button views.
        ExposureReporter.handleScrollPosition(visiblePosition,totalCount,10,view.getFloatBtnLayout(),view.getCurrentNumText(),view.getTotalNumText(),view.getFloatBtnToTopLayout(),view.getRecyclerView());
    }

    /**
     * Requests the page held in page with the same size and range as loadGoods. It relies on
     * adapter having been built by a successful loadGoods.
     */
    public void loadNextPage(){

        // 请求商品
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("home/price-range"));
        map.put("page", RequestBuilder.encodeUrl(page + ""));
        map.put("size", RequestBuilder.encodeUrl("20"));
        map.put("range", RequestBuilder.encodeUrl(rangeParam + ""));
        ApiClient.create("https://mapi.shopguide.example/")
                .fetchPriceRangeGoods(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    // getData() is read without a null check, so a non-null response must carry a
                    // data list.
                    public void onNext(ResponseGoods responseGoods) {
                        if (responseGoods != null) {
                            // A non-empty page is appended and page advances, giving page 2, then
                            // 3, and so on. An empty page sets footer 2, which stops further
                            // loads.
                            if (responseGoods.getData().size() > 0) {
                                totalCount = responseGoods.getTotal()+"";
                                adapter.setFooterStatus(3);
                                goodsList = responseGoods.getData();
                                adapter.appendGoods(goodsList);
                                page++;
                            } else {
                                adapter.setFooterStatus(2);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onNext((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    // On error page does not advance and the footer returns to 3, so the next idle
                    // scroll at the end asks for the same page again.
                    public void onError(Throwable throwable) { // error

                        Logger.debug("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                        adapter.setFooterStatus(3);
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    public void setupScrollListener() {
        // Clearing first leaves a single listener after repeated first-page loads.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 处理滑动状态
                reportScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动完成
                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                    // An item count of 1 means only the footer is shown, so loading stops with
                    // status 2.
                    if (view.getLayoutManager().getItemCount() == 1) { // 适配没有商品项的时候
                        adapter.setFooterStatus(2);
                    } else if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount()) {

                        // At the last position, a load starts only when the footer is not 0 or 2.
                        // For example, footer 3 after a success becomes 0 and loadNextPage runs,
                        // and its result sets 3 or 2 again.
                        if (adapter.getFooterStatus() != 0 && adapter.getFooterStatus() != 2) { // 加载下一页
                            adapter.setFooterStatus(1);
                            adapter.setFooterStatus(0);
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 当列表滑动的时候，处理位置
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                // Every scroll event reports the newest last visible position.
                showScrollPosition(lastVisiblePosition);
            }
        });
    }
}
