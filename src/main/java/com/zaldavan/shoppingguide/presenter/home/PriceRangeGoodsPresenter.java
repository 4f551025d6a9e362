/*
 * Loads the goods list for one price-range tab and drives a RecyclerView through a shared adapter,
 * paging state and scroll listener; the view's tag text picks the range. loadGoods fetches page 1
 * with the current sort. On its first success it builds the adapter, and on later ones it replaces
 * the adapter's contents; in both cases it then binds the scroll listener. That listener calls
 * loadMore when the list settles on its last item, and loadMore appends the next page. page,
 * cacId, total and the adapter's footer status are shared by these paths: loadGoods resets page
 * and cancels any pending loadMore, and each successful response advances page and stores the new
 * cac_id.
 */
package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingItemView;
import com.zaldavan.shoppingguide.ui.fragment.home.RadioGridView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceRangeGoodsPresenter implements ListingItemView {
    private Activity activity;
    private RadioGridView view;
    /**
     * The response total is kept as text because it is passed straight to ExposureReporter for the
     * position counter.
     */
    private String total;
    private NormalGoodsListAdapter goodsAdapter;
    /**
     * Last visible adapter position, refreshed on every scroll step and when scrolling stops.
     */
    private int lastPosition;
    /**
     * Next page to request. loadGoods always asks for 1 and sets 2 on success, and each non-empty
     * loadMore response advances it, so the requests go 1, 2, 3.
     */
    private int page = 1;
    /**
     * The cac_id from the latest response, sent back by loadMore; it starts empty.
     */
    private String cacId = "";
    /**
     * Holds only the most recent response's page, because it is replaced on each success rather
     * than added to.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * Sent as "sort"; apart from this initial value it is set only by changeSort, which the radio
     * listener calls with one of four keys.
     */
    private String sortOrder = "average";
    /**
     * Chosen in the constructor from the tag text; for example, "19.9包邮" gives "10-20".
     */
    private String priceRange;
    private String title;
    /**
     * The pending loadMore request, kept so loadGoods can cancel it before starting over.
     */
    private rx.Subscription loadMoreSubscription;

    /**
     * Reads the host activity and tag text from the view once. The tag text must be non-null,
     * because equals is called on it.
     */
    public PriceRangeGoodsPresenter(RadioGridView view) {
        this.view = view;
        this.activity = view.getHostActivity();
        title=view.getTagText();
        if (title.equals("9.9包邮")) {
            priceRange = "0-10";
        } else if (title.equals("19.9包邮")) {
            priceRange = "10-20";
        }
    }


    /**
     * Stores the key before loadGoods copies it into the request, and scrolls to the top so the
     * replaced list is shown from its start.
     */
    private void changeSort(final String sort) {
        sortOrder = sort;
        view.getRecyclerView().scrollToPosition(0);
        loadGoods(70002);
    }


    private void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);

    }

    /**
     * Each of the four sort buttons maps to its key; any other checked id is ignored.
     */
    @Override
    public void setupSortListener() {
        view.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_order_by_average:
                        changeSort("average");
                        break;
                    case R.id.rbt_order_by_latest:
                        changeSort("latest");
                        break;
                    case R.id.rbt_order_by_sell:
                        changeSort("sell");
                        break;
                    case R.id.rbt_order_by_price:
                        changeSort("price");
                        break;
                }
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        // Only loadType 70001 hides the loading layout; every other value, such as the 70002 used
        // by sorting and retry, shows it until the response arrives.
        if (loadType == 70001) {
            hideLoading();

        } else {
            showLoading();
        }

        // Reset before the params are built, so this request is always for page 1.
        page = 1;
        //换排序或刷新时丢弃未返回的加载更多
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }

        //网络请求生成签名、地址编码、基本参数
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/price-range"));
        params.put("page", RequestBuilder.encodeUrl("" + page));
        params.put("size", RequestBuilder.encodeUrl("20"));
        params.put("range", RequestBuilder.encodeUrl("" + priceRange));
        params.put("sort", RequestBuilder.encodeUrl(sortOrder));

        ApiClient.create("https://mapi.guide.example/")
                .fetchPriceRangeGoods(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        if (responseGoods != null) {
                            hideLoading();
                            // Only status 0 updates the data; any other status keeps the current
                            // list, stops the refresh spinner and shows the retry panel.
                            if (responseGoods.getStatus() == 0) {
                                //最终数据
                                goodsList = responseGoods.getData();
                                total = "" + responseGoods.getTotal();
                                // When an adapter already exists, its list is replaced in place.
                                // Otherwise the adapter is built only if the view has a swipe
                                // layout.
                                if (goodsAdapter != null) {
                                    page = 2;
                                    cacId = responseGoods.getCac_id();
                                    goodsAdapter.replaceGoods(goodsList);
                                    view.getSwipeLayout().setRefreshing(false);
                                    goodsAdapter.setFooterStatus(3);
                                    // Binding here means the load-more trigger exists only after a
                                    // first successful load.
                                    bindScrollListener();
                                } else if (view.getSwipeLayout() != null) {
                                    page = 2;
                                    cacId = responseGoods.getCac_id();
                                    //初始化适配器
                                    goodsAdapter = new NormalGoodsListAdapter(activity, goodsList);
                                    goodsAdapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            //跳转到商品详情
                                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                            // Reads the goods from the adapter at click time
                                            // rather than from goodsList, which holds only the
                                            // latest page.
                                            intentGoodsDetailBean.setId(goodsAdapter.getGoodsAt(position).getId());
                                            intentGoodsDetailBean.setImage(goodsAdapter.getGoodsAt(position).getImage());
                                            intentGoodsDetailBean.setFromType(20008);
                                            intentGoodsDetailBean.setGoodsName(goodsAdapter.getGoodsAt(position).getTitle());
                                            intentGoodsDetailBean.setPrice(goodsAdapter.getGoodsAt(position).getPrice());
                                            intentGoodsDetailBean.setCoupon_value(goodsAdapter.getGoodsAt(position).getCoupon_value());
                                            intentGoodsDetailBean.setSell_num(goodsAdapter.getGoodsAt(position).getSell_num());
                                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                                        }
                                    });

                                    view.getRecyclerView().setAdapter(goodsAdapter);
                                    view.getSwipeLayout().setRefreshing(false);
                                    goodsAdapter.setFooterStatus(3);
                                    bindScrollListener();
                                }
                            } else {
                                if (view.getSwipeLayout() != null) {
                                    view.getSwipeLayout().setRefreshing(false);
                                    showRetry();
                                }
                            }
                        }

                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        throwable.printStackTrace();
                        // On failure, an existing list stays on screen with footer status 3, which
                        // the scroll guard lets through. With no adapter yet, the retry panel is
                        // shown instead.
                        if (view.getSwipeLayout() != null) {
                            if (goodsAdapter != null) {
                                view.getSwipeLayout().setRefreshing(false);
                                goodsAdapter.setFooterStatus(3);
                            } else {
                                showRetry();
                                view.getSwipeLayout().setRefreshing(false);
                            }

                        }

                    }
                });
    }

    /**
     * Does nothing when the view has no error panel. The button restarts a full load with loadType
     * 70002, which shows the loading layout.
     */
    public void showRetry() {
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadGoods(70002);
                }
            });
        }
    }

    /**
     * Forwards each scroll state change to ExposureReporter together with the floating number and
     * back-to-top layouts.
     */
    public void trackScroll(int newState) {
        ExposureReporter.handleScrollState(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
    }

    public void loadMore() {
        //网络请求生成签名、地址编码、基本参数
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/price-range"));
        // Uses the page set by the last success, for example 2 right after loadGoods.
        params.put("page", RequestBuilder.encodeUrl("" + page));
        params.put("size", RequestBuilder.encodeUrl("20"));
        params.put("range", RequestBuilder.encodeUrl("" + priceRange));
        params.put("sort", RequestBuilder.encodeUrl(sortOrder));
        params.put("cac_id", RequestBuilder.encodeUrl(cacId));

        loadMoreSubscription = ApiClient.create("https://mapi.guide.example/")
                .fetchPriceRangeGoods(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        if (responseGoods != null) {
                            // An empty page sets footer status 2, which the scroll guard rejects.
                            // No further loadMore starts until loadGoods sets 3 again.
                            if (responseGoods.getData().size() > 0) {
                                total = "" + responseGoods.getTotal();
                                goodsAdapter.setFooterStatus(3);
                                goodsList = responseGoods.getData();
                                //最终数据
                                goodsAdapter.appendGoods(goodsList);
                                page++;
                                cacId = responseGoods.getCac_id();
                            } else {
                                goodsAdapter.setFooterStatus(2);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                        // Status 4 still passes the scroll guard, so the next stop at the bottom
                        // retries the same page and cac_id.
                        goodsAdapter.setFooterStatus(4);
                    }
                });
    }

    @Override
    public void showScrollPosition(int position) {
        // Passes the raw last visible position, the text total, a constant 10 and the floating
        // counter, text and back-to-top views to ExposureReporter.
        ExposureReporter.handleScrollPosition(position, total, 10, view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout(), view.getRecyclerView());

    }

    /**
     * Clearing first keeps a single listener, even though every successful loadGoods calls this
     * again.
     */
    public void bindScrollListener() {
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                trackScroll(newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getLayoutManager().findLastVisibleItemPosition();

                    // When the list holds only one item, the footer is set to status 2 and no
                    // paging starts.
                    if (view.getLayoutManager().getItemCount() == 1) {
                        goodsAdapter.setFooterStatus(2);
                    } else if (lastPosition + 1 == view.getLayoutManager().getItemCount()) {
                        if (goodsAdapter.getFooterStatus()!=0&&goodsAdapter.getFooterStatus()!=2) {
                            // The status ends at 0, which the guard rejects, so more stops at the
                            // bottom cannot start a second request until the response sets 3, 2 or
                            // 4.
                            goodsAdapter.setFooterStatus(1);
                            goodsAdapter.setFooterStatus(0);
                            loadMore();
                        }
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updated on every scroll step so the position counter follows the list while it
                // moves.
                lastPosition = view.getLayoutManager().findLastVisibleItemPosition();
                showScrollPosition(lastPosition);
            }
        });
    }
}
