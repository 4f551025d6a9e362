/*
 * Loads the first page of 咚咚抢 goods for one tab page and drives the list UI around that request.
 * loadGoods sends a form map on an io thread and handles the result on the main thread. On status
 * 0 it stores banners and goods, updates the activity's top tabs, creates or refills the adapter,
 * ends the swipe refresh and installs a fresh scroll listener. On a bad status or an error it
 * shows the retry layout or an error footer. The scroll listener passes scroll state and position
 * to ExposureReporter and may call loadNextPage at the list end.
 */
package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavan.shoppingguide.adapter.DdqGoodsListAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.DdqBannerBean;
import com.zaldavan.shoppingguide.model.DdqGoodsBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.response.ResponseDdqGoods;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingAdapterView;
import com.zaldavan.shoppingguide.ui.activity.DdqActivity;
import com.zaldavan.shoppingguide.ui.fragment.home.LinearListView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 咚咚抢板块 的 presenter 类
 */

public class DdqPresenter implements ListingAdapterView {

    /**
     * Reset to 1 when a load starts and set to 2 after a successful first page.
     */
    private int page = 1;
    /**
     * Page index read from the view; sent as the type request parameter and written to the error
     * log.
     */
    private int type;
    private Activity activity;
    private Context context;
    /**
     * Total count from the last successful response, kept as text; it is null until then and is
     * passed to ExposureReporter on every scroll.
     */
    private String totalCount;
    private List<DdqGoodsBean> goodsList = new ArrayList<>();
    private List<DdqBannerBean> bannerList = new ArrayList<>();
    /**
     * Built on the first successful load that finds a swipe layout. Whether it exists decides
     * between refilling the list and building it, and between an error footer and the retry
     * layout.
     */
    private DdqGoodsListAdapter adapter;
    private LinearListView view;
    private String typeKey = "";
    /**
     * Last visible adapter position, refreshed on every scroll event and when scrolling goes idle.
     */
    private int lastVisiblePosition;

    /**
     * Reads the host activity, its application context and the page index once, so the view must
     * already have its activity when the presenter is built.
     */
    public DdqPresenter(LinearListView linearListView) {

        this.view = linearListView;
        activity = this.view.getHostActivity();
        context = activity.getApplicationContext();
        type = this.view.getPageIndex();
    }

    /**
     * Toggles the empty layout and skips it if it is null.
     */
    private void setProgressVisible(boolean show) {
        if (view.getEmptyLayout() != null) {
            if (show) {
                view.getEmptyLayout().setVisibility(View.VISIBLE);
            } else {
                view.getEmptyLayout().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshListing() {
    }

    /**
     * 根据类型显示不同的加载状态，并请求列表数据
     */
    @Override
    public void loadGoods(int loadType) {

        // Hides any retry layout left by an earlier failure before the new request starts.
        if (view.getErrorReloadLayout()!=null)
            view.getErrorReloadLayout().setVisibility(View.GONE);

        setProgressVisible(false);

        // Any load type other than 70001 shows the bottom loading layout, including the 70002 that
        // the retry button passes; 70001 hides it.
        if (loadType != 70001) {
            showBottomLoading();
        } else {
            hideBottomLoading();
        }

        // 请求类型取当前页面的类型
        typeKey = this.type+"";
        // Every call restarts from the first page, so a retry or refresh replaces the list rather
        // than extending it.
        page = 1;

        // 请求商品
        Map<String, Object> map = new HashMap<>();
        // Each value passes through RequestBuilder.encodeUrl. size is fixed at 20 and type is the
        // page index, so page index 3 gives page 1, size 20, type 3.
        map.put("r", RequestBuilder.encodeUrl("ddq/list"));
        map.put("page", RequestBuilder.encodeUrl(page + ""));
        map.put("size", RequestBuilder.encodeUrl("20"));
        map.put("type", RequestBuilder.encodeUrl(typeKey + ""));
        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // which is why they can touch views directly.
        ApiClient.create("https://mapi.shopguide.example/")
                .fetchDdqGoods(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    // Called by call below with the cast item. A null response changes nothing, so
                    // the bottom loading layout stays as it was.
                    public void onNext(ResponseDdqGoods responseDdqGoods) { // next

                        if (responseDdqGoods != null) {

                            hideBottomLoading();

                            // Only status 0 counts as success; any other status goes to the retry
                            // branch.
                            if (responseDdqGoods.getStatus() == 0) { // 刷新数获取成功

                                // 初始化数据
                                bannerList = new ArrayList<>();
                                // 获取商品推荐列表的数据
                                goodsList = responseDdqGoods.getData().getList();
                                bannerList = responseDdqGoods.getData().getBanner();
                                // Stored as text for showScrollPosition.
                                totalCount = responseDdqGoods.getTotal() + "";
                                int current_type = responseDdqGoods.getData().getCurrent_type();
                                long server_time = responseDdqGoods.getData().getServer_time();
                                // 顶部tab状态更新
                                updateTabs(current_type);
                                // 如果不为null则adapter替换数据
                                if (adapter != null) {
                                    // Setting page to 2 marks the first page as consumed.
                                    page = 2;
                                    adapter.setData(bannerList, goodsList, server_time);
                                    view.getSwipeLayout().setRefreshing(false);
                                    // After a refresh the footer is set to status 7. The scroll
                                    // listener does not load more pages while the footer is 0, 2
                                    // or 7.
                                    adapter.setFooterStatus(7);
                                    // Reinstalled after every successful load; setupScrollListener
                                    // clears the old listeners first so they don't stack.
                                    setupScrollListener();
                                } else {  // 否则封装适配器数据
                                    // Without a swipe layout the adapter is not built, and the
                                    // response data stays only in the fields.
                                    if (view.getSwipeLayout() != null) {
                                        page = 2;
                                        adapter = new DdqGoodsListAdapter(activity, bannerList, goodsList, server_time);
                                        // The click handler reads the goods at the clicked
                                        // position from the adapter, not from goodsList, so it
                                        // uses the data the adapter holds when the click happens.
                                        adapter.setItemClickListener(new DdqGoodsListAdapter.DdqGoodsItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {

                                                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                                intentGoodsDetailBean.setId(adapter.getGoodsAt(position).getId());
                                                intentGoodsDetailBean.setImage(adapter.getGoodsAt(position).getImage());
                                                intentGoodsDetailBean.setGoodsName(adapter.getGoodsAt(position).getTitle());
                                                intentGoodsDetailBean.setPrice(adapter.getGoodsAt(position).getPrice());
                                                intentGoodsDetailBean.setCoupon_value(adapter.getGoodsAt(position).getCoupon_value());
                                                intentGoodsDetailBean.setSell_num(adapter.getGoodsAt(position).getSell_num());
                                                // Marks the detail request with the fixed source
                                                // type 20011 and the 咚咚抢 tag.
                                                intentGoodsDetailBean.setFromType(20011);
                                                intentGoodsDetailBean.setFromTag("咚咚抢");
                                                intentGoodsDetailBean.setBrandImage(adapter.getGoodsAt(position).getPinpai_image());
                                                intentGoodsDetailBean.setBrandName(adapter.getGoodsAt(position).getPinpai_name());
                                                intentGoodsDetailBean.setGoodsTagNew(adapter.getGoodsAt(position).getSf_wenan());
                                                // 跳转商品详情页面
                                                GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                                            }
                                        });
                                        // 设置RecyclerView适配器
                                        view.getRecyclerView().setAdapter(adapter);
                                        // 设置刷新结束
                                        view.getSwipeLayout().setRefreshing(false);
                                        adapter.setFooterStatus(7);
                                        setupScrollListener();
                                    }
                                }
                            } else {
                                // A non-zero status clears the empty layout, ends the refresh and
                                // shows the retry layout, but only when a swipe layout exists.
                                setProgressVisible(false);
                                if (view.getSwipeLayout() != null) {
                                    // 设置刷新结束
                                    view.getSwipeLayout().setRefreshing(false);
                                    showRetry();
                                }
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // subscribe receives untyped Action1 instances, so this cast to
                        // ResponseDdqGoods is where the item type is fixed.
                        onNext((ResponseDdqGoods) o);
                    }
                }, new rx.functions.Action1() {
                    // Any request error lands here. If an adapter is already showing data, the old
                    // list stays and the footer turns to status 3; otherwise the full retry layout
                    // appears.
                    public void onError(Throwable throwable) { // error

                        hideBottomLoading();
                        throwable.printStackTrace();
                        if (view.getSwipeLayout() != null) {
                            if (adapter != null) {
                                // 设置刷新结束
                                view.getSwipeLayout().setRefreshing(false);
                                adapter.setFooterStatus(3);
                            } else {
                                // 显示错误提醒
                                showRetry();
                                Logger.debug("setError-->" + DdqPresenter.this.type);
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
     * 顶部tab布局状态更新
     */
    private void updateTabs(int type){
        // For type 4 or 5 no tab status changes. Otherwise tabs 1 through type get the status
        // text: current_type 3 updates tabs 1, 2 and 3 and leaves tab 0 alone. DdqActivity's tab
        // list must hold at least type + 1 items.
        if (type!=5&type!=4) {
            for (int i = 1; i <= type; i++) {
                DdqActivity.getTabItems().get(i).setStatus("正在抢购");
            }
        }
        // The tab list is handed back to the tab layout in every case, even when no status
        // changed.
        DdqActivity.getTabLayout().setTabItems(DdqActivity.getTabItems());
    }

    /**
     * 显示底部loading的布局
     */
    private void showBottomLoading(){
        // Both loading helpers skip a null loading layout.
        if (view.getLoadingLayout()!=null) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏底部loading的布局
     */
    private void hideBottomLoading(){
        if (view.getLoadingLayout()!=null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误页的布局
     */
    public void showRetry() {
        // Shows the error layout and binds the reload button to loadGoods(70002). Calling this
        // again replaces the earlier click listener, so retries don't pile up.
        if (view.getErrorReloadLayout()!=null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // 设置重试按钮点击事件
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGoods(70002);
                }
            });
        }
    }

    /**
     * 列表滚动状态变化时的处理（0 - 静止，没有滚动）
     */
    public void reportScrollState(int swipeState) {
        // Passes the RecyclerView scroll state and the two float button layouts to
        // ExposureReporter.
        ExposureReporter.handleScrollState(swipeState,view.getFloatBtnNumLayout(),view.getFloatBtnToTopLayout());
    }

    /**
     * 当列表滑动的时候，处理位置（页码）
     */
    @Override
    public void showScrollPosition(int visiblePosition) {
        // Passes the position, the total count text (null before any success), the fixed value 4
        // and the float button views to ExposureReporter.
        ExposureReporter.handleScrollPosition(visiblePosition,totalCount,4,view.getFloatBtnLayout(),view.getCurrentNumText(),view.getTotalNumText(),view.getFloatBtnToTopLayout(),view.getRecyclerView());
    }

    public void loadNextPage() {
    }

    /**
     * 设置列表滚动监听
     */
    public void setupScrollListener() {
        // Removing every listener first leaves exactly one listener after repeated loads.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 处理滑动状态
                reportScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动完成

                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();

                    // An item count of 1 means only the footer is present, so the footer becomes
                    // status 2.
                    if (view.getLayoutManager().getItemCount() == 1) { // 适配没有商品项的时候
                        adapter.setFooterStatus(2);
                    } else if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount()) {

                        // At the last item, a next-page load starts only when the footer is not 0,
                        // 2 or 7. The footer ends at 0, so further idle events at the bottom do
                        // nothing until the status changes.
                        if (adapter.getFooterStatus() != 0 && adapter.getFooterStatus() != 2 && adapter.getFooterStatus() != 7) { // 加载下一页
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
