/*
 * Loads a paged list/common goods list, filtered by the intentTag extra of the page Intent and
 * sorted by latest, into the RecyclerView of a GoodsListView. loadGoods fetches page 1 and either
 * builds the adapter or replaces its items. A scroll listener calls loadMore when the last item is
 * visible, and loadMore appends further pages. The fields page, cacId and totalCount carry the
 * paging state between requests. The adapter footer status acts as a gate, so only one page
 * request runs at a time. A first-load failure with no adapter shows a retry layout.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.ItemPresenter;
import com.zaldavan.shoppingguide.ui.activity.view.GoodsListView;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalGoodsPresenter implements ItemPresenter {
    private Activity activity;
    private Context context;
    private GoodsListView view;
    /**
     * Null until the first successful first-page load; loadMore and the scroll listener use it
     * without a check, and in this class they are reached only after it is set.
     */
    private NormalGoodsListAdapter adapter;
    private List<GoodsNormalBean> goodsItems = new ArrayList<>();
    private int totalCount;
    /**
     * Next page to request: set to 1 when the first page is requested, 2 once it arrives, then
     * raised by one for each appended page.
     */
    private int page = 1;
    private int lastPosition;
    private String commonTag;
    /**
     * Starts empty and takes getCac_id from each successful response; only loadMore sends it back,
     * under cac_id.
     */
    private String cacId = "";

    public NormalGoodsPresenter(GoodsListView view) {
        this.view = view;
        activity = view.getActivity();
        context = activity.getApplicationContext();
        Intent intent = view.getPageIntent();
        // The tag is read once here, so every request from this presenter uses the same filter for
        // the life of the page.
        commonTag = intent.getStringExtra("intentTag");
    }

    //加载中
    private void showLoading() {
        view.getTipText().setText("正在加载...");
        view.getTipLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getTipLayout().setVisibility(View.GONE);
    }

    //错误页面加载
    public void bindRetry() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // 70002 is not 70001, so the retried load shows the loading tip again.
                loadGoods(70002);
            }
        });
    }

    //---------------------数据加载---------------------

    /**
     * 通用列表商品加载
     */
    @Override
    public void loadGoods(int type) {
        // Only type 70001 hides the tip layout; any other type, including the retry's 70002, shows
        // the loading text.
        if (type != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        page = 1;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("list/common"));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        // Concatenating with an empty string turns a missing extra (null) into the text "null"
        // instead of throwing.
        paramsMap.put("common", RequestBuilder.encodeUrl("" + commonTag));
        paramsMap.put("size", RequestBuilder.encodeUrl("20"));
        paramsMap.put("sort", RequestBuilder.encodeUrl("latest"));
        ApiClient
                .create("https://mapi.shopguide.example/")
                .fetchCommonGoods(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponseGoods response) {
                        if (response != null) {
                            hideLoading();
                            // The first page is accepted on status 0 and not on list size, so an
                            // empty list with status 0 still builds or refreshes the adapter.
                            if (response.getStatus() == 0) {
                                totalCount = response.getTotal();
                                goodsItems = response.getData();
                                view.getErrorLayout().setVisibility(View.GONE);
                                if (adapter != null) {
                                    // A refresh replaces the adapter's items instead of appending
                                    // them, and page goes back to 2 below.
                                    adapter.replaceGoods(goodsItems);
                                    view.getSwipeLayout().setRefreshing(false);
                                    adapter.setFooterStatus(3);
                                    bindScrollListener();
                                    page = 2;
                                    cacId = response.getCac_id();
                                } else {
                                    adapter = new NormalGoodsListAdapter(activity, goodsItems);
                                    adapter.persistLayoutManager(50002);
                                    adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int pos) {
                                            IntentGoodsDetailBean intentGoodsBean = new IntentGoodsDetailBean();
                                            // The clicked item is read from the adapter at click
                                            // time, so it reflects appended pages too.
                                            intentGoodsBean.setId(adapter.getGoodsAt(pos).getId());
                                            intentGoodsBean.setImage(adapter.getGoodsAt(pos).getImage());
                                            intentGoodsBean.setFromType(20008);
                                            intentGoodsBean.setGoodsName(adapter.getGoodsAt(pos).getTitle());
                                            intentGoodsBean.setPrice(adapter.getGoodsAt(pos).getPrice());
                                            intentGoodsBean.setCoupon_value(adapter.getGoodsAt(pos).getCoupon_value());
                                            intentGoodsBean.setSell_num(adapter.getGoodsAt(pos).getSell_num());
                                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsBean);
                                        }
                                    });
                                    // The adapter is attached only when it is created; later
                                    // refreshes update it in place.
                                    view.getRecyclerView().setAdapter(adapter);
                                    page = 2;
                                    cacId = response.getCac_id();
                                    view.getSwipeLayout().setRefreshing(false);
                                    bindScrollListener();
                                    adapter.setFooterStatus(3);
                                }
                            } else {
                                // A non-zero status only stops the spinner; the loading tip was
                                // already hidden above and the current list stays as it was.
                                view.getSwipeLayout().setRefreshing(false);
                                Logger.error("GOODS_ERROR", "商品列表为空");
                            }

                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.error("HTTP_ERROR", "异常");
                        // Nothing changes if the swipe layout is gone. With an adapter, the footer
                        // is set to 4, which loadMore accepts, so a later scroll to the bottom can
                        // load again.
                        if (view.getSwipeLayout() != null) {
                            hideLoading();
                            if (adapter != null) {
                                view.getSwipeLayout().setRefreshing(false);
                                adapter.setFooterStatus(4);
                            } else {
                                bindRetry();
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

    //--------------------滚动监听处理--------------------

    public void loadMore() {
        Logger.debug("getLoadStatus()----->", adapter.getFooterStatus() + "");
        // Status 0, set below just before the request, and status 2, set after an empty page, both
        // return at once, so at most one request is in flight.
        if (adapter.getFooterStatus() == 0 || adapter.getFooterStatus() == 2) {
            return;
        }
        // The final value 0 is what blocks the gate until the response sets 3, 2 or 4.
        adapter.setFooterStatus(1);
        adapter.setFooterStatus(0);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("list/common"));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        paramsMap.put("common", RequestBuilder.encodeUrl("" + commonTag));
        paramsMap.put("size", RequestBuilder.encodeUrl("20"));
        paramsMap.put("sort", RequestBuilder.encodeUrl("latest"));
        // Later pages repeat the first-page filters and add cac_id from the previous response.
        paramsMap.put("cac_id", RequestBuilder.encodeUrl(cacId));
        ApiClient
                .create("https://mapi.shopguide.example/")
                .fetchCommonGoods(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponseGoods response) {
                        if (response != null) {
                            // Later pages are checked by list size, unlike the status check on the
                            // first page; an empty page sets 2 and stops paging until a refresh
                            // sets 3.
                            if (response.getData().size() > 0) {
                                totalCount = response.getTotal();
                                adapter.setFooterStatus(3);
                                goodsItems = response.getData();
                                adapter.appendGoods(goodsItems);
                                // Example: with page at 2 this request asks for page 2, and
                                // success moves it to 3; a failure leaves it at 2, so the same
                                // page is asked for again.
                                page++;
                                cacId = response.getCac_id();
                            } else {
                                adapter.setFooterStatus(2);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        // Status 4 passes the loadMore gate, so the next scroll to the bottom
                        // retries.
                        adapter.setFooterStatus(4);
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    public void reportExposure(int scrollState) {
        com.zaldavan.shoppingguide.util.ExposureReporter.handleScrollState(scrollState, view.getFloatNumLayout(), view.getToTopLayout());
    }

    public void bindScrollListener() {
        // Existing listeners are removed first, so rebinding after each refresh leaves only one
        // listener.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportExposure(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                    // An item count of exactly 1 sets the footer to 2 and so keeps loadMore from
                    // running.
                    if (view.getGridLayoutManager().getItemCount() == 1) {
                        adapter.setFooterStatus(2);
                    } else if (lastPosition + 1 == view.getGridLayoutManager().getItemCount()) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll event so the exposure counter tracks the list while it
                // moves, not only when it stops.
                lastPosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                reportListExposure(lastPosition);
            }
        });
    }

    public void reportListExposure(int position) {
        // Passes the position, the total as text, the fixed value 10 and the counter, back-to-top
        // and list views to ExposureReporter.
        com.zaldavan.shoppingguide.util.ExposureReporter.handleScrollPosition(position, totalCount + "", 10, view.getFloatButton(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout(), view.getRecyclerView());
    }
}
