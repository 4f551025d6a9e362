/*
 * Loads a snap-up goods list into a RecyclerView and drives its loading, retry, paging and
 * exposure UI through the view's getters. loadGoods fetches the first page of up to 100 items on
 * an IO thread and handles the reply on the main thread. It either refills the existing adapter or
 * creates one and attaches it, and both paths then rebind the scroll listener. The scroll listener
 * calls loadMoreGoods when the last item is visible at rest, and that method appends pages using
 * the cac_id returned by the previous reply. The adapter's footer status is the shared state that
 * gates paging: loadMoreGoods runs only while it is neither 0 nor 2.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.SnapUpGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.TabPresenter;
import com.zaldavan.shoppingguide.ui.activity.view.SnapUpGoodsListView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListPresenter implements TabPresenter {

    private SnapUpGoodsListView view;
    private Activity activity;
    private Context appContext;
    /**
     * Null until the first successful load; the failure branches use that null to choose between
     * showing the retry view and keeping the current list.
     */
    private SnapUpGoodsListAdapter adapter;
    /**
     * Replaced wholesale by each reply's data rather than accumulated; the adapter holds the
     * appended items.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * Reset to 1 by every loadGoods; loadMoreGoods sends the current value and increments it only
     * after a non-empty page has been appended.
     */
    private int pageNum;
    /**
     * Written by both scroll callbacks; the idle branch compares it with the item count to detect
     * the end of the list.
     */
    private int lastVisiblePosition;
    /**
     * Token from the latest reply, sent as cac_id with each load-more request and overwritten by
     * the first-page reply and by each non-empty later page.
     */
    private String cacId = "";
    /**
     * Stays 0 until the first successful load sets it to 100; reportExposure passes it as a
     * string, so exposure gets "0" before then.
     */
    private int pageSize;

    public GoodsListPresenter(SnapUpGoodsListView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.appContext = activity.getApplicationContext();
    }

    private void showLoading() {
        view.getLoadingText().setText("正在加载...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /**
     * Shows the error layout and wires its button to a full reload; 70002 is not 70001, so a retry
     * shows the loading layout.
     */
    public void showRetryView() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70002);
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        // Only loadType 70001 hides the loading layout up front; every other value shows it.
        if (loadType != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        // Every full load restarts from page 1, so a refresh discards the paging position.
        pageNum = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("home/snap-up-list"));
        map.put("page", RequestBuilder.encodeUrl("" + pageNum));
        map.put("size", RequestBuilder.encodeUrl("100"));
        // subscribeOn runs the request on an IO thread and observeOn delivers the result on the
        // main thread, so the callbacks below can touch views directly.
        ApiClient.create("https://api.shopguide.example/").fetchSnapUpGoods(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods goods) {
                        if (goods != null) {
                            if (goods.getStatus() == 0) {
                                hideLoading();
                                view.getErrorLayout().setVisibility(View.GONE);
                                pageSize = 100;
                                goodsList = goods.getData();
                                cacId = goods.getCac_id();
                                // An existing adapter is refilled in place, so a refresh keeps the
                                // same adapter and its click listener.
                                if (adapter != null) {
                                    adapter.setGoods(goodsList);
                                    adapter.setLayoutMode(50002);
                                    view.getSwipeLayout().setRefreshing(false);
                                    // Both branches leave the footer at 2, a value loadMoreGoods
                                    // rejects, and rebind the scroll listener.
                                    adapter.setFooterStatus(2);
                                    bindScrollListener();
                                } else {
                                    // First successful load: the adapter is created with the list,
                                    // given its click listener, and only then attached to the
                                    // RecyclerView.
                                    adapter = new SnapUpGoodsListAdapter(activity, goodsList);
                                    adapter.setLayoutMode(50002);
                                    adapter.setOnItemClickListener(new SnapUpGoodsListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                            // Every field is read from the adapter's item at the
                                            // clicked position at click time, so the detail page
                                            // reflects the list as it stands then, appended pages
                                            // included.
                                            intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                                            intentGoodsDetailBean.setImage(adapter.getItem(position).getImage());
                                            intentGoodsDetailBean.setFromType(20008);
                                            intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                                            intentGoodsDetailBean.setPrice(adapter.getItem(position).getPrice());
                                            intentGoodsDetailBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                                            intentGoodsDetailBean.setSell_num(adapter.getItem(position).getSell_num());
                                            // 商品详情跳转
                                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                                        }
                                    });
                                    view.getRecyclerView().setAdapter(adapter);
                                    view.getSwipeLayout().setRefreshing(false);
                                    adapter.setFooterStatus(2);
                                    bindScrollListener();
                                }
                            } else {
                                // 商品列表为空
                                Logger.error("GOODS_ERROR", "商品列表为空");
                            }
                        }
                        // 没有回答或状态不为 0：结束加载，还没有列表时显示重试
                        if (goods == null || goods.getStatus() != 0) {
                            hideLoading();
                            view.getSwipeLayout().setRefreshing(false);
                            if (adapter == null) {
                                showRetryView();
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.error("HTTP_ERROR", "异常");
                        // Mirrors the failed-status path: with a list already shown it keeps it
                        // and sets footer 3, otherwise it offers the retry view; nothing happens
                        // when the swipe layout is gone.
                        if (view.getSwipeLayout() != null) {
                            hideLoading();
                            if (adapter != null) {
                                adapter.setFooterStatus(3);
                                view.getSwipeLayout().setRefreshing(false);
                            } else {
                                showRetryView();
                                view.getSwipeLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }

    public void loadMoreGoods() {
        // Guard: with footer 0 or 2 the call does nothing. After a successful loadGoods the footer
        // is 2; it is 3 after a failed refresh or an appended page and 4 after a failed page load,
        // and those values let paging proceed.
        if (adapter.getFooterStatus() != 0 && adapter.getFooterStatus() != 2) {
            adapter.setFooterStatus(1);
            // The footer ends at 0 while the request is in flight, so a second idle scroll before
            // the reply arrives is rejected by the guard above.
            adapter.setFooterStatus(0);
            Map<String, Object> map = new HashMap<>();
            map.put("r", RequestBuilder.encodeUrl("home/snap-up-list"));
            map.put("page", RequestBuilder.encodeUrl("" + pageNum));
            map.put("size", RequestBuilder.encodeUrl("100"));
            // Unlike the first-page request, this one carries cac_id from the previous reply.
            map.put("cac_id", RequestBuilder.encodeUrl(cacId));
            ApiClient.create("https://api.shopguide.example/").fetchSnapUpGoods(RequestBuilder.buildRequestBody(map, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<ResponseGoods>() {
                        @Override
                        public void call(ResponseGoods goods) {
                            if (goods != null) {
                                // Any reply with a non-empty list is appended and advances
                                // pageNum, e.g. from 1 to 2 on the first append; an empty list
                                // sets footer 2, which stops further paging.
                                if (goods.getData().size() > 0) {
                                    adapter.setFooterStatus(3);
                                    goodsList = goods.getData();
                                    adapter.addGoods(goodsList);
                                    pageNum++;
                                    cacId = goods.getCac_id();
                                } else {
                                    adapter.setFooterStatus(2);
                                }
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed page sets footer 4, which the guard accepts, so the next
                            // idle scroll at the end retries the same pageNum.
                            adapter.setFooterStatus(4);
                            Logger.error("HTTP_ERROR", "异常");
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    public void reportScroll(int scrollState) {
        // Forwards each scroll-state change, with the float-number and to-top layouts, to
        // ExposureReporter.
        ExposureReporter.handleScrollState(scrollState, view.getFloatNumLayout(), view.getToTopLayout());
    }

    public void bindScrollListener() {
        // Clearing first matters because every successful loadGoods calls this method; otherwise
        // each refresh would add another listener and fire duplicate load-more requests.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportScroll(newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        lastVisiblePosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                        // A single reported item leaves nothing to page through, so the footer is
                        // set to 2 instead of requesting more.
                        if (view.getGridLayoutManager().getItemCount() == 1) {
                            adapter.setFooterStatus(2);
                        } else if (lastVisiblePosition + 1 == view.getGridLayoutManager().getItemCount()) {
                            loadMoreGoods();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every onScrolled call, so exposure is reported continuously while the
                // list moves.
                lastVisiblePosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                reportExposure(lastVisiblePosition);
            }
        });
    }

    public void reportExposure(int lastVisiblePosition) {
        // pageSize goes as a string and 10 as a literal, together with the float button, counters,
        // to-top layout and RecyclerView.
        ExposureReporter.handleScrollPosition(lastVisiblePosition, pageSize + "", 10, view.getFloatButton(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout(), view.getRecyclerView());
    }
}
