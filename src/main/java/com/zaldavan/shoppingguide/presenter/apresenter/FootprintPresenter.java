/*
 * Shows the browsing history kept in a local store. loadGoods reads the newest stored records and
 * sends their ids to the server, then merges the returned price, coupon, sales and overdue data
 * with the stored title, picture and tags, splitting the result into valid and overdue groups for
 * BrowseGoodsListAdapter. When the store is empty it shows the empty layout and fetches six
 * recommended goods instead. Two confirmation dialogs delete records and then call loadGoods
 * again. Fields such as footGoods, the group lists and browseAdapter are shared between a request
 * and its response, which is handled on the main thread.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.BrowseGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.data.FootGoodsRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.FootGoodsRepository;
import com.zaldavan.shoppingguide.model.FootGoodsServer;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;
import com.zaldavan.shoppingguide.model.response.ResponseFootGoods;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.BrowsePresenter;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.base.ActivityManager;
import com.zaldavan.shoppingguide.ui.activity.view.LinearListView;
import com.zaldavan.shoppingguide.ui.widget.CustomDialog;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.ToastUtil;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootprintPresenter implements BrowsePresenter {
    private LinearListView view;
    private Activity activity;
    private Context appContext;
    /**
     * Rebuilt from footGoods on each load and kept in the same order, which the merge in the
     * response depends on.
     */
    private List<String> goodsIds = new ArrayList<>();
    private ArrayList<Foot_Goods_Local> footGoods = new ArrayList<>();
    private List<FootGoodsServer> serverFootGoods = new ArrayList<>();
    private String intentTag;
    private ArrayList<Foot_Goods_Local> overdueGoods = new ArrayList<>();
    private ArrayList<Foot_Goods_Local> validGoods = new ArrayList<>();
    private ArrayList<Foot_Goods_Local> allGoods = new ArrayList<>();
    /**
     * Set to 0 when each load starts, and to 1 after a successful history response or a
     * recommendation request.
     */
    private int pageNumber = 0;
    /**
     * Null until the first successful history response; after that, its presence decides between
     * swapping data in and first-time setup.
     */
    private BrowseGoodsListAdapter browseAdapter;
    private FootGoodsRepository footDatabase = new FootGoodsRepositoryImpl();
    /**
     * Updated from the scroll callbacks; the bottom check compares it with the item count.
     */
    private int lastVisiblePosition;
    private List<GoodsNormalBean> normalGoods;
    private NormalGoodsListAdapter normalAdapter;

    /**
     * The view must already have an activity and a page intent, because the constructor reads both
     * immediately.
     */
    public FootprintPresenter(LinearListView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.appContext = activity.getApplicationContext();
        intentTag = view.getPageIntent().getStringExtra("intentTag");
    }

    private void showLoading() {
        view.getLoadingText().setText("正在加载...");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /**
     * Each call replaces the retry button's listener, so repeated errors leave a single handler. A
     * retry reloads with type 70002, which shows the loading layout, and a later successful
     * response hides the error layout again.
     */
    public void showRetry() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootprintPresenter.this.loadGoods(70002);
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        // Type 70001 hides the loading layout and any other value shows it. Retry and clear-all
        // pass 70002; the overdue clear passes 70001.
        if (loadType != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        this.pageNumber = 0;
        footGoods = new ArrayList<>();
        // Rereads the store on every call, sorted by browsing_time descending with the 100 and 0
        // paging arguments, so the ids below follow newest-first order.
        footGoods = footDatabase.findPage("id = id", "browsing_time DESC", 100, 0);
        goodsIds = new ArrayList<>();
        for (Foot_Goods_Local item : footGoods) {
            goodsIds.add(item.getDetail_id());
        }
        Logger.debug("goods_id-->" + goodsIds.toString());
        // With an empty store there is no history request, and the recommendation branch at the
        // end runs instead.
        if (goodsIds.size() > 0) {
            view.getEmptyLayout().setVisibility(View.GONE);
            view.getSwipeLayout().setRefreshEnabled(true);
            //请求商品数据
            Map<String, Object> map = new HashMap<>();
            map.put("r", RequestBuilder.encodeUrl("list/browsing"));
            // The ids travel as one JSON array; ids "12" and "34" become ["12","34"] before URL
            // encoding.
            map.put("idStr", RequestBuilder.encodeUrl(new Gson().toJson(goodsIds) + ""));
            ApiClient.create("https://mapi.shop.example/")
                    .fetchFootGoods(RequestBuilder.buildRequestBody(map, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        public void onResponse(ResponseFootGoods responseFootGoods) {
                            if (responseFootGoods != null) {
                                // Any non-null reply hides loading before its status is checked,
                                // so a non-zero status also ends the loading state and shows the
                                // fix-width text.
                                hideLoading();
                                serverFootGoods = new ArrayList<>();
                                if (responseFootGoods.getStatus() == 0) {
                                    view.getErrorLayout().setVisibility(View.GONE);
                                    serverFootGoods = responseFootGoods.getData();
                                    overdueGoods = new ArrayList<>();
                                    validGoods = new ArrayList<>();
                                    // Merges by index: response item i is paired with stored
                                    // record i, so the server must return goods in the order of
                                    // goodsIds and no more of them than footGoods holds. Price,
                                    // coupon, sales, ids and overdue come from the server; time,
                                    // title, picture and tags come from the store.
                                    for (int i = 0; i < serverFootGoods.size(); i++) {
                                        Foot_Goods_Local foot = new Foot_Goods_Local();
                                        foot.setBrowsing_time(footGoods.get(i).getBrowsing_time());
                                        foot.setCoupon_value(serverFootGoods.get(i).getCoupon_value());
                                        foot.setPrice(serverFootGoods.get(i).getPrice());
                                        foot.setTitle(footGoods.get(i).getTitle());
                                        foot.setSell_num(serverFootGoods.get(i).getSell_num());
                                        foot.setGoods_id(serverFootGoods.get(i).getGoods_id());
                                        foot.setDetail_id(serverFootGoods.get(i).getId());
                                        foot.setIs_video(serverFootGoods.get(i).getIs_video());
                                        foot.setOverdue(serverFootGoods.get(i).getOverdue());
                                        foot.setPic(footGoods.get(i).getPic());
                                        foot.setFromTag(footGoods.get(i).getFromTag());
                                        foot.setSf_wenan(footGoods.get(i).getSf_wenan());
                                        foot.setPinpai_name(footGoods.get(i).getPinpai_name());
                                        foot.setPinpai_image(footGoods.get(i).getPinpai_image());
                                        // Overdue 0 goes to validGoods and 1 goes to overdueGoods;
                                        // any other value drops the item from both lists. Three
                                        // replies with overdue 0, 1, 0 give two valid items and
                                        // one overdue item.
                                        if (serverFootGoods.get(i).getOverdue() == 0) {
                                            validGoods.add(foot);
                                        } else if (serverFootGoods.get(i).getOverdue() == 1) {
                                            overdueGoods.add(foot);
                                        }
                                    }
                                    view.getClearLayout().setVisibility(View.VISIBLE);
                                    view.getFixWidthText().setVisibility(View.GONE);
                                    // An existing adapter means a refresh: the new groups replace
                                    // the old ones, and the local store is left unchanged.
                                    if (browseAdapter != null) {
                                        view.getSwipeLayout().setRefreshing(false);
                                        browseAdapter.setGoods(overdueGoods, validGoods);
                                        browseAdapter.updateFooter(2, "");
                                        setScrollListener();
                                        pageNumber = 1;
                                    } else {
                                        // allGoods holds the overdue items first, then the valid
                                        // ones, and that is the order written back to the store.
                                        allGoods.addAll(overdueGoods);
                                        allGoods.addAll(validGoods);
                                        // clear the stored records, then save the refreshed list
                                        footDatabase.deleteAll();
                                        // The saved records now carry the server's overdue flag,
                                        // which showClearOverdueDialog later filters on through
                                        // deleteWhere.
                                        footDatabase.saveAll(allGoods);
                                        browseAdapter = new BrowseGoodsListAdapter(activity, overdueGoods, validGoods);
                                        browseAdapter.setItemClickListener(new BrowseGoodsListAdapter.BrowseGoodsItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position) {
                                                // Items whose detail id is "1" do not open a detail
                                                // page.
                                                if (!browseAdapter.getGoodsAt(position).getDetail_id().equals("1")) {
                                                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                                                    bean.setId(browseAdapter.getGoodsAt(position).getDetail_id());
                                                    bean.setImage(browseAdapter.getGoodsAt(position).getPic());
                                                    bean.setGoodsName(browseAdapter.getGoodsAt(position).getTitle());
                                                    bean.setPrice(browseAdapter.getGoodsAt(position).getPrice());
                                                    bean.setCoupon_value(browseAdapter.getGoodsAt(position).getCoupon_value());
                                                    bean.setSell_num(browseAdapter.getGoodsAt(position).getSell_num());
                                                    bean.setFromType(browseAdapter.getGoodsAt(position).getFromType());
                                                    bean.setFromTag(browseAdapter.getGoodsAt(position).getFromTag());
                                                    bean.setGoodsTagNew(browseAdapter.getGoodsAt(position).getSf_wenan());
                                                    bean.setBrandName(browseAdapter.getGoodsAt(position).getPinpai_name());
                                                    bean.setBrandImage(browseAdapter.getGoodsAt(position).getPinpai_image());
                                                    GoodsDetailNavigator.openGoodsDetail(activity, bean);
                                                }
                                            }
                                        });
                                        // Clicks reported here only open the confirmation dialog;
                                        // nothing is deleted until the user confirms.
                                        browseAdapter.setClearClickListener(new BrowseGoodsListAdapter.BrowseGoodsItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position) {
                                                showClearOverdueDialog();
                                            }
                                        });
                                        view.getRecyclerView().setAdapter(browseAdapter);
                                        // Footer status 2 is one of the two values at which the
                                        // scroll listener stops changing the footer.
                                        browseAdapter.updateFooter(2, "");
                                        view.getSwipeLayout().setRefreshing(false);
                                        // Runs after every successful load; setScrollListener
                                        // removes earlier listeners first.
                                        setScrollListener();
                                        pageNumber = 1;
                                    }
                                } else {
                                    view.getClearLayout().setVisibility(View.GONE);
                                    view.getFixWidthText().setVisibility(View.VISIBLE);
                                }
                            } else {
                                view.getClearLayout().setVisibility(View.GONE);
                                view.getFixWidthText().setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void call(Object o) {
                            onResponse((ResponseFootGoods) o);
                        }
                    }, new rx.functions.Action1() {
                        public void onError(Throwable throwable) {
                            Logger.debug("HTTP_ERROR", "异常");
                            throwable.printStackTrace();
                            // The UI is only touched when getFixWidthText returns non-null. If an
                            // adapter is already showing, only its footer is reset; on a first
                            // load the retry button is shown instead.
                            if (view.getFixWidthText() != null){
                                hideLoading();
                                view.getSwipeLayout().setRefreshing(false);
                                view.getFixWidthText().setVisibility(View.VISIBLE);
                                view.getClearLayout().setVisibility(View.GONE);
                                if (browseAdapter != null) {
                                    browseAdapter.updateFooter(2, "");
                                }else {
                                    showRetry();
                                }
                            }
                        }

                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }
                    });
        }else {
            // Empty store: recommendations load, pull-to-refresh is turned off, and any history
            // list already on screen has both its groups emptied, as happens after clear-all.
            loadRecommendGoods();
            hideLoading();
            view.getSwipeLayout().setRefreshEnabled(false);
            view.getSwipeLayout().setRefreshing(false);
            view.getClearLayout().setVisibility(View.GONE);
            view.getFixWidthText().setVisibility(View.VISIBLE);
            if (browseAdapter != null) {
                overdueGoods = new ArrayList<>();
                validGoods = new ArrayList<>();
                browseAdapter.setGoods(overdueGoods, validGoods);
                browseAdapter.updateFooter(2, "");
            }
        }
    }

    /**
     * 加载推荐商品
     */
    public void loadRecommendGoods() {
        view.getSwipeLayout().setRefreshing(false);
        view.getEmptyLayout().setVisibility(View.VISIBLE);
        view.getToShoppingButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes every managed activity first, then calls
                // IndexActivity.onTodayNewsTabClick with the clicked view and starts IndexActivity
                // with CLEAR_TOP and from_type 3.
                ActivityManager.finishAll();
                Intent intent = new Intent(activity, IndexActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_type", 3);
                IndexActivity.onTodayNewsTabClick(v);
                activity.startActivity(intent);
            }
        });
        // Always requests page 1 with six items, regardless of the history state.
        pageNumber = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("home/recommend"));
        map.put("page", RequestBuilder.encodeUrl(pageNumber + ""));
        map.put("size", RequestBuilder.encodeUrl("6"));
        ApiClient.create("https://mapi.shop.example/").fetchGoodsList(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onResponse(ResponseGoods responseGoods) {
                        if (responseGoods !=null) {
                            view.getErrorLayout().setVisibility(View.GONE);
                            // Empty data keeps whatever adapter the recommendation list already
                            // had; non-empty data builds a new adapter each time.
                            if (responseGoods.getData().size() > 0) {
                                normalGoods = responseGoods.getData();
                                normalAdapter = new NormalGoodsListAdapter(activity, normalGoods);
                                normalAdapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                                        bean.setId(normalAdapter.getGoodsAt(position).getId());
                                        bean.setImage(normalAdapter.getGoodsAt(position).getImage());
                                        bean.setGoodsName(normalAdapter.getGoodsAt(position).getTitle());
                                        bean.setPrice(normalAdapter.getGoodsAt(position).getPrice());
                                        bean.setCoupon_value(normalAdapter.getGoodsAt(position).getCoupon_value());
                                        bean.setSell_num(normalAdapter.getGoodsAt(position).getSell_num());
                                        // Recommended items open the detail page with fromType
                                        // 20008, while history items pass their own stored
                                        // fromType.
                                        bean.setFromType(20008);
                                        GoodsDetailNavigator.openGoodsDetail(activity, bean);
                                    }
                                });
                                view.getRecommendRecyclerView().setAdapter(normalAdapter);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onResponse((ResponseGoods) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        // A failed recommendation shows the retry button, whose handler reruns the
                        // whole loadGoods rather than just this request.
                        showRetry();
                        Logger.debug("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    public void onEmptyList() {
    }

    public void setScrollListener() {
        // Clearing first keeps exactly one listener, even though every successful load calls this
        // method again.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops. A single item sets footer status 2 and
                // returns. Otherwise, when the last visible position is one below the count
                // (position 10 of 11 items, for example), a footer status other than 0 or 2 is set
                // to 1 and then 0, and onEmptyList runs; its body is empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                    if (view.getLayoutManager().getItemCount() == 1) {
                        browseAdapter.updateFooter(2, "");
                        return;
                    }
                    if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount()) {
                        Logger.info("getLoadStatus()----->", browseAdapter.getFooterStatus() + "");
                        if (browseAdapter.getFooterStatus() != 0 &&
                                browseAdapter.getFooterStatus() != 2) {
                            browseAdapter.updateFooter(1, "");
                            browseAdapter.updateFooter(0, "");
                            onEmptyList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void clearGoods() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("确定清除浏览记录？");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //调用清空方法
                if (FootprintPresenter.this.footDatabase.deleteAll() != 101) {
                    ToastUtil.showToast("删除成功");
                    loadGoods(70002);
                } else {
                    ToastUtil.showToast("删除失败");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void showClearOverdueDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("确定清空失效商品记录？");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletes the stored records matching the condition string on the overdue field,
                // then reloads with 70001 so the loading layout stays hidden.
                int returnCode = FootprintPresenter.this.footDatabase.deleteWhere("overdue = 0");
                if (returnCode != 101) {
                    loadGoods(70001);
                    ToastUtil.showToast("删除成功");
                } else {
                    ToastUtil.showToast("删除失败");
                }
                Logger.info("returnCode-->" + returnCode);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
