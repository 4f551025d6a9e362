/*
 * Drives a paged goods list on the screen behind an AddressAddView. loadGoods fetches the first
 * page of home/advance-list, loadMore appends later pages, and a scroll listener calls loadMore
 * once the last item is visible. The fields page, cacId and totalCount carry the paging state:
 * each successful response updates them and the next request sends them back. An empty first page
 * switches to an empty state that loads recommendations into a second RecyclerView. A failure
 * before any list exists shows a retry layout that reruns loadGoods.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.ForecastGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.PagePresenter;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.base.ActivityManager;
import com.zaldavan.shoppingguide.ui.activity.view.AddressAddView;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGoodsPresenter implements PagePresenter {
    private Activity activity;
    private Context context;
    private AddressAddView view;
    /**
     * Null until the first non-empty first page arrives. loadGoods checks it to choose between
     * reusing and creating an adapter, and the error handler checks it to choose between a footer
     * update and the retry layout. In this class bindScrollListener, and through it loadMore, is
     * only called after it has been set.
     */
    private ForecastGoodsListAdapter forecastAdapter;
    private NormalGoodsListAdapter normalAdapter;
    /**
     * Holds the recommendation list shown in the empty state, kept apart from goodsItems, which
     * holds the forecast pages.
     */
    private List<GoodsNormalBean> goodsList;
    private List<GoodsNormalBean> goodsItems = new ArrayList<>();
    /**
     * Total taken from the latest non-empty response; reportListExposure passes it on as text.
     */
    private int totalCount;
    /**
     * Next page to request: reset to 1 when the first page is requested, set to 2 once it arrives,
     * and raised by one after each appended page.
     */
    private int page = 1;
    private int lastPosition;
    /**
     * Starts empty and is replaced with getCac_id from every non-empty response; only loadMore
     * sends it back, under cac_id.
     */
    private String cacId = "";

    public HomeGoodsPresenter(AddressAddView homeGoodsView) {
        this.view = homeGoodsView;
        activity = view.getActivity();
        context = activity.getApplicationContext();
    }

    //加载中
    private void showLoading() {
        view.getLoadingText().setText("正在加载...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    //错误页面加载
    public void bindRetry() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // Each call sets a fresh click listener on the same button, replacing the previous one
        // rather than adding to it.
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // 70002 is not 70001, so the retried load shows the loading layout again, and
                // loadGoods hides this error layout.
                loadGoods(70002);
            }
        });
    }

    //---------------------数据加载---------------------

    /**
     * 首页商品加载
     */
    @Override
    public void loadGoods(int type) {
        // Only type 70001 skips the loading layout and hides it instead; any other value, such as
        // the 70002 from the retry button, shows it.
        if (type != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        // Resetting to 1 makes a refresh restart from the first page even after loadMore has moved
        // page forward.
        page = 1;
        // Clears any error or empty state left from an earlier attempt before the new result
        // arrives.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getEmptyLayout().setVisibility(View.GONE);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("home/advance-list"));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        paramsMap.put("size", RequestBuilder.encodeUrl("20"));
        ApiClient
                .create("https://mapi.shopguide.example/")
                .fetchForecastGoods(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(final ResponseGoods response) {
                        if (response != null) {
                            hideLoading();
                            // The list is replaced, not merged; when the adapter already exists,
                            // setGoods swaps in just this first page.
                            goodsItems = response.getData();
                            if (goodsItems.size() > 0) {
                                totalCount = response.getTotal();
                                if (forecastAdapter != null) {
                                    forecastAdapter.setGoods(goodsItems);
                                    forecastAdapter.setFooterStatus(3);
                                    view.getSwipeLayout().setRefreshing(false);
                                    // bindScrollListener removes existing listeners first, so
                                    // calling it on every refresh does not stack listeners.
                                    bindScrollListener();
                                    // With page at 2, the first loadMore asks for the page after
                                    // the one just shown.
                                    page = 2;
                                    cacId = response.getCac_id();
                                } else {
                                    forecastAdapter = new ForecastGoodsListAdapter(activity, goodsItems);
                                    forecastAdapter.setItemClickListener(new ForecastGoodsListAdapter.ForecastGoodsItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int pos) {
                                            // The clicked item is read from the adapter when the
                                            // click happens, so it reflects whatever the adapter
                                            // holds after later refreshes and appends.
                                            IntentGoodsDetailBean intentGoodsBean = new IntentGoodsDetailBean();
                                            intentGoodsBean.setId(forecastAdapter.getGoodsAt(pos).getId());
                                            intentGoodsBean.setImage(forecastAdapter.getGoodsAt(pos).getImage());
                                            intentGoodsBean.setFromType(20009);
                                            intentGoodsBean.setGoodsName(forecastAdapter.getGoodsAt(pos).getTitle());
                                            intentGoodsBean.setPrice(forecastAdapter.getGoodsAt(pos).getPrice());
                                            intentGoodsBean.setCoupon_value(forecastAdapter.getGoodsAt(pos).getCoupon_value());
                                            intentGoodsBean.setSell_num(forecastAdapter.getGoodsAt(pos).getSell_num());
                                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsBean);
                                        }
                                    });
                                    // The adapter is attached only here, when it is created; later
                                    // refreshes update it in place.
                                    view.getRecyclerView().setAdapter(forecastAdapter);
                                    forecastAdapter.setFooterStatus(3);
                                    view.getSwipeLayout().setRefreshing(false);
                                    bindScrollListener();
                                    page = 2;
                                    cacId = response.getCac_id();
                                }
                            } else {
                                loadRecommend();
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
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                        // Nothing changes if the view no longer returns a swipe layout. Once a
                        // list is shown, an error only resets the footer and stops the spinner, so
                        // the items already loaded stay visible.
                        if (view.getSwipeLayout() != null) {
                            hideLoading();
                            if (forecastAdapter != null) {
                                forecastAdapter.setFooterStatus(3);
                                view.getSwipeLayout().setRefreshing(false);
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


    /**
     * 列表页商品加载为空时调用推荐商品Api加载数据
     */
    public void loadRecommend() {
        // The empty layout and its button are set up before the request, so the empty state
        // appears even if the recommendations fail.
        view.getSwipeLayout().setRefreshing(false);
        view.getEmptyLayout().setVisibility(View.VISIBLE);
        view.getEmptyReminderText().setText("什么也没有找到");
        view.getToShoppingButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs in this order: finish every activity through ActivityManager, call
                // IndexActivity's static tab handler with the clicked view, then start
                // IndexActivity with CLEAR_TOP and from_type 3.
                ActivityManager.finishAll();//销毁所有页面
                Intent intent = new Intent(activity, IndexActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_type", 3);
                IndexActivity.onTodayNewsTabClick(v);
                activity.startActivity(intent);
            }
        });
        // page is the same counter loadMore uses; here it is reset to 1, and the recommendation
        // request asks for 6 items from the first page.
        page = 1;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("home/recommend"));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        paramsMap.put("size", RequestBuilder.encodeUrl("6"));
        ApiClient
                .create("https://mapi.shopguide.example/")
                .fetchGoodsList(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponseGoods response) {
                        if (response != null) {
                            view.getErrorLayout().setVisibility(View.GONE);
                            // An empty recommendation list leaves the empty layout showing just
                            // its message and button.
                            if (response.getData().size() > 0) {
                                goodsList = response.getData();
                                // A new adapter is built on every successful call and replaces any
                                // earlier one in the empty-state RecyclerView; its items set their
                                // detail source with 20008, not the 20009 used by the forecast
                                // list.
                                normalAdapter = new NormalGoodsListAdapter(activity, goodsList);
                                normalAdapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        IntentGoodsDetailBean intentGoodsBean = new IntentGoodsDetailBean();
                                        intentGoodsBean.setId(normalAdapter.getGoodsAt(pos).getId());
                                        intentGoodsBean.setImage(normalAdapter.getGoodsAt(pos).getImage());
                                        intentGoodsBean.setFromType(20008);
                                        intentGoodsBean.setGoodsName(normalAdapter.getGoodsAt(pos).getTitle());
                                        intentGoodsBean.setPrice(normalAdapter.getGoodsAt(pos).getPrice());
                                        intentGoodsBean.setCoupon_value(normalAdapter.getGoodsAt(pos).getCoupon_value());
                                        intentGoodsBean.setSell_num(normalAdapter.getGoodsAt(pos).getSell_num());
                                        GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsBean);
                                    }
                                });
                                view.getEmptyRecommendRecycler().setAdapter(normalAdapter);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        // A failure here puts the retry layout on top of the empty state, and its
                        // button reruns loadGoods.
                        bindRetry();
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }


    //--------------------滚动监听处理--------------------

    public void reportExposure(int scrollState) {
        // Hands the scroll state to ExposureReporter together with the floating counter and
        // back-to-top layouts.
        com.zaldavan.shoppingguide.util.ExposureReporter.handleScrollState(scrollState, view.getFloatNumLayout(), view.getToTopLayout());
    }

    public void loadMore() {
        // Status 0, set just below before the request, and status 2, set when a page comes back
        // empty, both return at once. This allows at most one page request at a time and stops
        // paging after an empty page.
        if (forecastAdapter.getFooterStatus() == 0 || forecastAdapter.getFooterStatus() == 2) {
            return;
        }
        // Both calls run in the same main-thread pass, and the final value 0 blocks further calls
        // until the response sets 3, 2 or 4.
        forecastAdapter.setFooterStatus(1);
        forecastAdapter.setFooterStatus(0);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("r", RequestBuilder.encodeUrl("home/advance-list"));
        paramsMap.put("page", RequestBuilder.encodeUrl("" + page));
        paramsMap.put("size", RequestBuilder.encodeUrl("20"));
        // Only later pages send cac_id; the first-page request leaves it out.
        paramsMap.put("cac_id", RequestBuilder.encodeUrl(cacId));
        ApiClient
                .create("https://mapi.shopguide.example/")
                .fetchForecastGoods(RequestBuilder.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponseGoods response) {
                        if (response != null) {
                            if (response.getData().size() > 0) {
                                totalCount = response.getTotal();
                                forecastAdapter.setFooterStatus(3);
                                goodsItems = response.getData();
                                forecastAdapter.addGoods(goodsItems);
                                // Example: after the first page, page is 2; this request asks for
                                // page 2, and on success page becomes 3.
                                page++;
                                cacId = response.getCac_id();
                            } else {
                                // Status 2 blocks loadMore until a successful loadGoods sets the
                                // footer back to 3.
                                forecastAdapter.setFooterStatus(2);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        // Status 4 passes the gate in loadMore, and page was not raised, so the
                        // next scroll to the bottom asks for the same page again.
                        forecastAdapter.setFooterStatus(4);
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    public void reportListExposure(int position) {
        // Passes the last visible position, the total as text, the fixed value 10 and the counter,
        // back-to-top and list views to ExposureReporter.
        com.zaldavan.shoppingguide.util.ExposureReporter.handleScrollPosition(position, totalCount + "", 10, view.getFloatButton(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout(), view.getRecyclerView());

    }

    public void bindScrollListener() {
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportExposure(newState);
                // Paging is checked only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                    // When the layout manager reports exactly one item, the footer is set to 2,
                    // which keeps loadMore from running.
                    if (view.getGridLayoutManager().getItemCount() == 1) {
                        forecastAdapter.setFooterStatus(2);
                    } else if (lastPosition + 1 == view.getGridLayoutManager().getItemCount()) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updates lastPosition on every scroll event so the exposure counter follows the
                // list while it moves.
                lastPosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                reportListExposure(lastPosition);
            }
        });
    }
}
