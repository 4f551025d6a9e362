/*
 * Loads the goods list of one category, named by the view's tag text, and keeps that category's
 * chosen sort in a local table keyed "cid_<tag>" so the choice survives reloads. loadGoods reads
 * the saved sort, checks the matching radio button and re-attaches the sort listener. It then
 * fetches page 1 and builds or refills the adapter; an image from the category table goes to the
 * adapter when it is first created. Sort changes go through saveSortOrder, which writes the table
 * first so that loadGoods picks up the new key. The scroll listener bound after each success calls
 * loadMore at the last item, which appends pages using page and cacId; it also toggles
 * pull-to-refresh and a sticky header from the scroll position.
 */
package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.TodayCategoryListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.data.GoodsListOrderRepositoryImpl;
import com.zaldavan.shoppingguide.data.TodayClassifyRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.GoodsListOrderRepository;
import com.zaldavan.shoppingguide.data.ad.TodayClassifyRepository;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Goods_List_Order_By;
import com.zaldavan.shoppingguide.model.db.Today_Classify;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingControl;
import com.zaldavan.shoppingguide.ui.fragment.home.RadioListView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日分类页网络加载
 */
public class TodayCategoryGoodsPresenter implements ListingControl {
    private Activity activity;
    private Context context;
    private RadioListView view;
    private String total;
    private TodayCategoryListAdapter goodsAdapter;
    private int lastPosition;
    private int page = 1;
    /**
     * The cac_id of the latest response; loadGoods clears it and loadMore sends it back.
     */
    private String cacId = "";
    /**
     * Holds only the latest response's page, not the whole list shown.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * The radio listener never sets this directly. loadGoods copies it from the saved table row,
     * or sets it to empty when the category has no row.
     */
    private String sortOrder = "average";
    private TodayClassifyRepository classifyDao;
    /**
     * Sort table holding the row for each category, matched by goods_list = "cid_" + tag text.
     */
    private GoodsListOrderRepository goodsListOrderByDao;
    private List<Today_Classify> classifyList;
    /**
     * Starts as a fresh object so the adapter can still be built when no category row matches.
     */
    private Today_Classify todayClassify = new Today_Classify();
    /**
     * The pending loadMore request, cancelled by loadGoods before a new first page.
     */
    private rx.Subscription loadMoreSubscription;

    /**
     * The application context is kept for the pixel-to-dp conversion in the scroll listener; both
     * repositories are created up front.
     */
    public TodayCategoryGoodsPresenter(RadioListView view) {
        this.view = view;
        this.activity = view.getHostActivity();
        context = activity.getApplicationContext();
        classifyDao = new TodayClassifyRepositoryImpl();
        goodsListOrderByDao = new GoodsListOrderRepositoryImpl();
    }


    /**
     * Checks the button for the first saved row. It does nothing when there is no row, the value
     * is null, or the value is not one of the four keys. Checking a button fires whatever change
     * listener is attached at that moment.
     */
    private void restoreSortSelection(final RadioGroup rg) {
        List<Goods_List_Order_By> goodsListOrderByList = new ArrayList<>();
        Goods_List_Order_By goodsListOrderBy = new Goods_List_Order_By();
        goodsListOrderByList = goodsListOrderByDao.find("goods_list='cid_" + view.getTagText() + "'", "id");
        if (goodsListOrderByList.size() > 0) {
            goodsListOrderBy = goodsListOrderByList.get(0);
            Logger.debug("list_order_goodsListOrderByList-onAttachedToWindow-Pre>" + goodsListOrderBy.getListOrderBy());
            if (goodsListOrderBy
                    .getListOrderBy() != null) {
                if (goodsListOrderBy
                        .getListOrderBy()
                        .equals("average")) {
                    rg.check(R.id.rbt_order_by_average);
                } else if (goodsListOrderBy
                        .getListOrderBy()
                        .equals("latest")) {
                    rg.check(R.id.rbt_order_by_latest);
                } else if (goodsListOrderBy
                        .getListOrderBy()
                        .equals("sell")) {
                    rg.check(R.id.rbt_order_by_sell);
                } else if (goodsListOrderBy
                        .getListOrderBy()
                        .equals("price")) {
                    rg.check(R.id.rbt_order_by_price);
                }
            }
        }
    }


    /**
     * Runs for every radio change, including the ones caused by restoreSortSelection.
     */
    private void saveSortOrder(final String orderBy) {
        //恢复选中时 RadioGroup 也会回调：已是当前列表的排序则不处理
        if (orderBy.equals(sortOrder)) {
            return;
        }
        // The row is read before the update, so the comparison below sees the sort saved before
        // this change.
        String where = "goods_list='cid_" + view.getTagText() + "'";
        List<Goods_List_Order_By> savedOrderBy = goodsListOrderByDao.find(where, "id");
        // Writes only the list_order_by column of the rows matching this category.
        ContentValues values = new ContentValues();
        values.put("list_order_by", orderBy);
        goodsListOrderByDao.update(values, where);
        view.getRecyclerView().scrollToPosition(0);
        //换了排序才按新排序重新加载（选中的是已保存的排序时不重复加载）
        if (savedOrderBy.size() > 0 && !orderBy.equals(savedOrderBy.get(0).getListOrderBy())) {
            loadGoods(70003);
        }

    }


    private void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    @Override
    public void setupSortListener() {

        view.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_order_by_average:
                        saveSortOrder("average");
                        break;
                    case R.id.rbt_order_by_latest:
                        saveSortOrder("latest");
                        break;
                    case R.id.rbt_order_by_sell:
                        saveSortOrder("sell");
                        break;
                    case R.id.rbt_order_by_price:
                        saveSortOrder("price");
                        break;
                }
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        // Only 70001 hides the loading layout; other types, such as 70002 from retry and 70003
        // from a sort change, show it.
        if (loadType == 70001) {
            hideLoading();

        } else {
            showLoading();
        }

        List<Goods_List_Order_By> goodsListOrderByList = new ArrayList<>();
        Goods_List_Order_By goodsListOrderBy = new Goods_List_Order_By();
        // Read once here; after the listener swap below it decides sortOrder.
        goodsListOrderByList = goodsListOrderByDao.find("goods_list='cid_" + view.getTagText() + "'", "id");

        // Runs while any earlier listener is still attached, so the check may call saveSortOrder.
        // That call either returns early or finds the value already saved, so it does not start a
        // second load.
        restoreSortSelection(view.getRadioGroup());

        //监听用户交互行为
        view.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_order_by_average:
                        saveSortOrder("average");
                        break;
                    case R.id.rbt_order_by_latest:
                        saveSortOrder("latest");
                        break;
                    case R.id.rbt_order_by_sell:
                        saveSortOrder("sell");
                        break;
                    case R.id.rbt_order_by_price:
                        saveSortOrder("price");
                        break;
                }
            }
        });

        // With no saved row, the sort is sent as an empty string; a null saved value leaves the
        // previous sortOrder in place.
        if (goodsListOrderByList.size() > 0) {
            goodsListOrderBy = goodsListOrderByList.get(0);
            Logger.debug("goodsListOrderByList-setData-Find>" + goodsListOrderBy.getListOrderBy());
            if (goodsListOrderBy
                    .getListOrderBy() != null) {
                sortOrder = goodsListOrderBy.getListOrderBy();
            }
        } else {
            sortOrder = "";
        }
        Logger.debug("goodsListOrderByList--setData>" + sortOrder);
        // page and cacId are both reset before the request, so page 1 carries no cac_id from an
        // earlier list.
        page = 1;
        cacId = "";
        //换排序或刷新时丢弃未返回的加载更多
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }

        //网络请求生成签名、地址编码、基本参数
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("list/cid"));
        params.put("page", RequestBuilder.encodeUrl("" + page));
        params.put("cid", RequestBuilder.encodeUrl("" + view.getTagText()));
        params.put("size", RequestBuilder.encodeUrl("20"));
        params.put("sort", RequestBuilder.encodeUrl(sortOrder));

        ApiClient.create("https://mapi.guide.example/")
                .fetchCategoryGoods(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        if (responseGoods != null) {
                            // An empty first page only stops the loading and refresh indicators;
                            // any existing list stays and no retry panel is shown.
                            if (responseGoods.getData().size() > 0) {
                                hideLoading();

                                //最终数据
                                goodsList = responseGoods.getData();
                                total = "" + responseGoods.getTotal();

                                // Both branches clear the error panel and look up the category
                                // row. Only the first success builds the adapter with the row's
                                // image; later ones just swap the goods.
                                if (goodsAdapter != null) {
                                    view.getErrorReloadLayout().setVisibility(View.GONE);
                                    classifyList = classifyDao.find("cid=" + view.getTagText(), "id");
                                    if (classifyList.size() > 0) {
                                        todayClassify = classifyList.get(0);
                                    }

                                    goodsAdapter.setGoodsList(goodsList);
                                    page = 2;
                                    cacId = responseGoods.getCac_id();

                                    goodsAdapter.setFooterStatus(3);
                                    view.getSwipeLayout().setRefreshing(false);

                                    bindScrollListener();
                                } else {
                                    view.getErrorReloadLayout().setVisibility(View.GONE);
                                    classifyList = classifyDao.find("cid=" + view.getTagText(), "id");
                                    if (classifyList.size() > 0) {
                                        todayClassify = classifyList.get(0);
                                    }

                                    //初始化适配器
                                    goodsAdapter = new TodayCategoryListAdapter(activity, TodayCategoryGoodsPresenter.this, view.getTagText(), goodsList, todayClassify.getApp_pic());
                                    //初始化监听
                                    goodsAdapter.setOnItemClickListener(new TodayCategoryListAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            //跳转到商品详情
                                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                            // Reads the goods from the adapter at click time
                                            // rather than from goodsList, which holds only the
                                            // latest page.
                                            intentGoodsDetailBean.setId(goodsAdapter.getGoods(position).getId());
                                            intentGoodsDetailBean.setImage(goodsAdapter.getGoods(position).getImage());
                                            intentGoodsDetailBean.setFromType(20008);
                                            intentGoodsDetailBean.setGoodsName(goodsAdapter.getGoods(position).getTitle());
                                            intentGoodsDetailBean.setPrice(goodsAdapter.getGoods(position).getPrice());
                                            intentGoodsDetailBean.setCoupon_value(goodsAdapter.getGoods(position).getCoupon_value());
                                            intentGoodsDetailBean.setSell_num(goodsAdapter.getGoods(position).getSell_num());
                                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                                        }
                                    });
                                    view.getRecyclerView().setAdapter(goodsAdapter);

                                    page = 2;
                                    cacId = responseGoods.getCac_id();

                                    view.getSwipeLayout().setRefreshing(false);

                                    goodsAdapter.setFooterStatus(3);
                                    bindScrollListener();
                                }
                            } else {
                                hideLoading();
                                view.getSwipeLayout().setRefreshing(false);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        hideLoading();
                        // A failure with an adapter keeps the list and sets footer status 3, which
                        // the scroll guard lets through; before any adapter exists, the retry
                        // panel is shown.
                        if (goodsAdapter != null) {
                            view.getSwipeLayout().setRefreshing(false);
                            goodsAdapter.setFooterStatus(3);
                        } else {
                            showRetry();
                            view.getSwipeLayout().setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Replaces any saved sort for this category with one "average" row, so the next loadGoods
     * checks that button and sends "average".
     */
    @Override
    public void resetSortOrder() {
        Goods_List_Order_By goodsListOrderBy = new Goods_List_Order_By();

        goodsListOrderBy.setGoodsList("cid_" + view.getTagText());
        goodsListOrderBy.setListOrderBy("average");
        goodsListOrderByDao.deleteWhere("goods_list='cid_" + view.getTagText() + "'");
        goodsListOrderByDao.save(goodsListOrderBy);
    }

    public void trackScroll(int newState) {
        ExposureReporter.handleScrollState(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
    }

    /**
     * Shows the error panel and wires its button to a full reload with loadType 70002.
     */
    public void showRetry() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGoods(70002);
            }
        });
    }

    @Override
    public void showScrollPosition(int position) {
        // Shifts the position down by one before passing it on, so a last visible position of 10
        // is reported as 9.
        ExposureReporter.handleScrollPosition(position - 1, total, 10, view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

    public void loadMore() {

        Logger.debug("goodsListOrderByList--LoadMore>" + sortOrder);
        //网络请求生成签名、地址编码、基本参数
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("list/cid"));
        // Sends the page set by the last success, starting at 2 after loadGoods; page advances
        // only when the response has data.
        params.put("page", RequestBuilder.encodeUrl("" + page));
        params.put("cid", RequestBuilder.encodeUrl("" + view.getTagText()));
        params.put("size", RequestBuilder.encodeUrl("20"));
        params.put("sort", RequestBuilder.encodeUrl(sortOrder));
        params.put("cac_id", RequestBuilder.encodeUrl(cacId));

        loadMoreSubscription = ApiClient.create("https://mapi.guide.example/")
                .fetchCategoryGoods(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        if (responseGoods != null) {
                            // An empty page sets footer status 2, which blocks further loadMore
                            // calls from the scroll listener until loadGoods sets 3 again.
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

    public void bindScrollListener() {
        // Cleared first so that repeated successful loads leave a single listener.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trackScroll(newState);

                //下拉刷新
                int top = -100;
                View headerView = view.getCutLineView();
                if (headerView != null) {
                    int[] location = new int[2];
                    headerView.getLocationOnScreen(location);
                    top = location[1];
                    // Converted from pixels to dp, so the 30 and 60 limits below are in dp.
                    top = DisplayUtil.px2dp(context, top);
                }
                // Between 30 and 60 dp neither branch runs, so the refresh setting stays as it
                // was: with the line at 45 dp, whatever the last event set is kept.
                if (top <= 30) {
                    view.getSwipeLayout().setRefreshEnabled(false);
                    view.getSwipeLayout().setRefreshing(false);
                }
                if (top >= 60) {
                    view.getSwipeLayout().setRefreshEnabled(true);
                    view.getSwipeLayout().setRefreshing(false);
                }
                Logger.debug("top----->" + top);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getLayoutManager().findLastVisibleItemPosition();

                    // When the list holds only one item, the footer is set to status 2 and no
                    // paging starts.
                    if (view.getLayoutManager().getItemCount() == 1) {
                        goodsAdapter.setFooterStatus(2);
                    } else if (lastPosition + 1 == view.getLayoutManager().getItemCount()) {
                        Logger.debug("getLoadStatus()----->", goodsAdapter.getFooterStatus() + "");

                        if (goodsAdapter.getFooterStatus() != 0 && goodsAdapter.getFooterStatus() != 2) {
                            goodsAdapter.setFooterStatus(1);
                            // The status ends at 0, which the guard rejects, so further stops at
                            // the bottom cannot start a second request before this one answers.
                            goodsAdapter.setFooterStatus(0);
                            loadMore();
                        }
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastPosition = view.getLayoutManager().findLastVisibleItemPosition();
                // The counter is updated on every scroll step, not only when scrolling stops.
                showScrollPosition(lastPosition);

                // the sticky header is shown once the item under its position is past the first one
                View itemView = recyclerView.findChildViewUnder(view.getStickyHeader()
                        .getMeasuredWidth() / 2, 1.0f);
                // When no child lies under the probe, the header keeps its current visibility.
                if (null != itemView) {
                    // The child's content description must hold an integer; any other text makes
                    // parseInt throw NumberFormatException.
                    int layoutPosition = Integer.parseInt(itemView.getContentDescription().toString());
                    if (layoutPosition >= 1) {
                        view.getStickyHeader().setVisibility(View.VISIBLE);
                    } else {
                        view.getStickyHeader().setVisibility(View.GONE);
                    }
                }

            }
        });
    }
}
