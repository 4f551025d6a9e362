/*
 * Feeds the home screen's new-arrivals list and handles the app update prompt. loadCachedData
 * rebuilds the lists from four local tables and builds the adapter. loadHomeData then fires six
 * independent Rx requests, and their main-thread callbacks replace the shared list fields and push
 * them into the adapter. For banners, navigation, hot goods and recommended goods, the callbacks
 * also rewrite the matching table. The scroll listener toggles pull-to-refresh and pages through
 * loadMoreGoods using pageNum and cacId, while update checks run from checkAppUpdate through
 * checkUpdate to showUpdateDialog, with SessionTimes holding the status and time between calls.
 */
package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.TodayNewsArrivalAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.config.SessionTimes;
import com.zaldavan.shoppingguide.data.UpdateInfoRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.UpdateInfoRepository;
import com.zaldavan.shoppingguide.data2.TodayBannerDaoImpl;
import com.zaldavan.shoppingguide.data2.TodayGoodsHotDaoImpl;
import com.zaldavan.shoppingguide.data2.TodayGoodsNewsDaoImpl;
import com.zaldavan.shoppingguide.data2.TodayNavigationDaoImpl;
import com.zaldavan.shoppingguide.dao.TodayBannerDao;
import com.zaldavan.shoppingguide.dao.TodayGoodsHotDao;
import com.zaldavan.shoppingguide.dao.TodayGoodsNewsDao;
import com.zaldavan.shoppingguide.dao.TodayNavigationDao;
import com.zaldavan.shoppingguide.prefs.AppConfigPrefs;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;
import com.zaldavan.shoppingguide.model.AdPopularizeListBean;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.TodayNewBannerBean;
import com.zaldavan.shoppingguide.model.TodayNewNavigationBean;
import com.zaldavan.shoppingguide.model.db.Today_Banner;
import com.zaldavan.shoppingguide.model.db.Today_Goods_Hot;
import com.zaldavan.shoppingguide.model.db.Today_Goods_News;
import com.zaldavan.shoppingguide.model.db.Today_Navigation;
import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;
import com.zaldavan.shoppingguide.model.response.ResponseAdNewsFlash;
import com.zaldavan.shoppingguide.model.response.ResponseAdPopularize;
import com.zaldavan.shoppingguide.model.response.ResponseAppUpdate;
import com.zaldavan.shoppingguide.model.response.ResponseBanner;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.model.response.ResponseTodayNavigation;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingStateView;
import com.zaldavan.shoppingguide.ui.fragment.home.NewsArrivalView;
import com.zaldavan.shoppingguide.ui.widget.CouponToast;
import com.zaldavan.shoppingguide.ui.widget.CustomDialog;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.log.AppInfo;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.ToastUtil;
import com.zaldavan.shoppingguide.util.log.UpdateManager;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.zaldavan.shoppingguide.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @desc : 首页今日上新Presenter
 */

public class TodayPresenter implements ListingStateView {

    /**
     * View that supplies the host activity, recycler view, layout manager, swipe layout and
     * floating counter views; every UI change made here goes through it.
     */
    private NewsArrivalView homeFragment;
    /**
     * The activity is kept for dialogs, toasts and navigation, while context holds the application
     * context, used for prefs and dp conversion.
     */
    private Activity activity;
    private Context context;
    /**
     * Assigned in showUpdateDialog just before show(), so it is already set when a button click
     * hands it to UpdateManager.startUpdate.
     */
    private CustomDialog updateDialog;
    private TodayNewsArrivalAdapter adapter;
    /**
     * Installed version code, read in checkAppUpdate and compared with the server's latest code in
     * checkUpdate.
     */
    private int versionCode;
    /**
     * Poster header info; null until a poster response arrives, and passed to the adapter as it
     * is.
     */
    private AdPopularizeInfoBean popularizeInfo;
    private String versionName;
    private UpdateManager.UpdateCallback updateCallback;
    /**
     * In-memory lists the adapter is built from. Network callbacks replace these fields with new
     * list objects and hand them to the adapter, while loadCachedData appends to the existing
     * ones.
     */
    private List<GoodsNormalBean> newsGoodsList = new ArrayList<>();
    private List<TodayNewBannerBean> bannerList = new ArrayList<>();
    private List<TodayNewNavigationBean> navigationList = new ArrayList<>();
    private ResponseAdNewsFlash flashInfo = new ResponseAdNewsFlash();
    private List<GoodsNormalBean> hotGoodsList = new ArrayList<>();
    private List<AdPopularizeListBean> posterList = new ArrayList<>();
    /**
     * Next recommend page to request. requestRecommend resets it to 1 and sets 2 on success, and
     * each non-empty load-more page adds one, so after a refresh and two more pages it is 4.
     */
    private int pageNum = 1;
    /**
     * Token taken from the latest recommend response and sent back with each load-more request.
     */
    private String cacId = "";
    /**
     * Total goods count as a string, set from each recommend response, or to a fixed string when
     * the screen is filled from the cache.
     */
    private String totalCount;
    /**
     * Last visible adapter position, updated on every scroll step and on idle.
     */
    private int scrollPosition;
    //缓存数据
    private List<Today_Goods_News> newsGoodsCache = new ArrayList<>();
    /**
     * Row objects that mirror the local tables. Each successful response rebuilds them from
     * scratch before insertAll, and loadCachedData refills them by query.
     */
    private List<Today_Banner> bannerCache = new ArrayList<>();
    private List<Today_Navigation> navigationCache = new ArrayList<>();
    private List<Today_Goods_Hot> hotGoodsCache = new ArrayList<>();
    /**
     * Times compared in requestRecommend to decide whether the count toast appears: lastCheckTime
     * comes from prefs, and updateTime comes from SessionTimes.
     */
    private long lastCheckTime = 0;
    private long updateTime = 0;

    /**
     * Store of the last update info the user responded to; onUpdate reads its first record and
     * checkUpdate compares the new server info against it.
     */
    private UpdateInfoRepository updateInfoStore = new UpdateInfoRepositoryImpl();

    /**
     * DAOs for the four cached sections; flash and poster data have no table and live only in
     * memory.
     */
    private TodayBannerDao bannerDao = new TodayBannerDaoImpl();
    private TodayNavigationDao navigationDao = new TodayNavigationDaoImpl();
    private TodayGoodsHotDao hotGoodsDao = new TodayGoodsHotDaoImpl();
    private TodayGoodsNewsDao newsGoodsDao = new TodayGoodsNewsDaoImpl();

    /**
     * 显示升级弹窗
     */
    private void showUpdateDialog(final Update_Info_Bean updateInfo, final int forceFlag) {
        // A forceFlag of 1 gives a single update button, and any other value gives a cancel button
        // and an update button. Every button first replaces the stored update info with this one
        // (deleteAll, then save), and that record is what checkUpdate reads next time to decide
        // whether to prompt again.
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage("最新版本：" + updateInfo.getLatest_version_name() + "\n" + updateInfo.getUpdate_description());
        if (forceFlag == 1) {//强制更新
            //只有确定更新按钮
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateInfoStore.deleteAll();
                    updateInfoStore.save(updateInfo);
                    dialog.dismiss();
                    //开启下载
                    CustomDialog.Builder msgBuilder = new CustomDialog.Builder(activity);
                    msgBuilder.setProgressMessage("正在下载...");
                    // The progress dialog is created but not shown in this method; both it and the
                    // update dialog are passed to UpdateManager.startUpdate.
                    CustomDialog msgDialog = msgBuilder.create();
                    msgDialog.setCanceledOnTouchOutside(false);
                    Logger.debug("Manager-->选择下载");
                    UpdateManager.startUpdate(activity, updateInfo, updateDialog, msgDialog);
                }
            });
        } else {
            //可取消更新
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel also saves the info, so a later check with the same version code goes
                    // through the remember/interval branch instead of prompting at once.
                    updateInfoStore.deleteAll();
                    updateInfoStore.save(updateInfo);
                    dialog.dismiss();
                }
            });
            //更新按钮
            builder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateInfoStore.deleteAll();
                    updateInfoStore.save(updateInfo);
                    dialog.dismiss();
                    //开启下载
                    CustomDialog.Builder msgBuilder = new CustomDialog.Builder(activity);
                    msgBuilder.setProgressMessage("正在下载...");
                    CustomDialog msgDialog = msgBuilder.create();
                    msgDialog.setCanceledOnTouchOutside(false);
                    UpdateManager.startUpdate(activity, updateInfo, updateDialog, msgDialog);
                }
            });
        }
        // 创建并显示对话框
        updateDialog = builder.create();
        // Outside taps cannot close the dialog, and the key listener below consumes Back events
        // whose repeat count is 0.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {   //屏蔽返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true swallows the event, so such a Back press does not dismiss the
                // dialog; every other key event returns false and gets default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        updateDialog.show();
    }

    /**
     * #检测升级逻辑
     */
    private void checkUpdate(Update_Info_Bean bean, Update_Info_Bean updateInfo) {
        // The server time is stored first, on every call, because requestRecommend later reads it
        // as updateTime for its toast check.
        SessionTimes.updateCheckTime = updateInfo.getTime();
        // Example: installed code 10, server code 12, not forced. With no stored record the dialog
        // shows, and a stored record with code 11 also shows it. A stored record with code 12
        // shows it only if is_remember is 0 and the server cycle has elapsed since the stored
        // time. If the server code is 10 or lower, nothing happens.
        if (updateInfo.getLatest_version_code() > versionCode) {// 线上版本大于当前版本
            // A forced update skips every comparison with the stored record and prompts each time
            // this runs.
            if (updateInfo.getIs_force() == 1) {//强制更新，直接弹出更新对话框
                showUpdateDialog(updateInfo, updateInfo.getIs_force());
            } else {//非强制更新
                if (bean != null) {
                    //本地库有保存的记录
                    if (bean.getLatest_version_code() != updateInfo.getLatest_version_code()) {
                        //版本号不同，弹出更新框
                        showUpdateDialog(updateInfo, updateInfo.getIs_force());
                    } else {
                        //找到上一次版本号==当前发布版本号，要看是否点了记住选择和间隔多少天弹出
                        if (bean.getIs_remember() == 0) {//未记住选择
                            // TimeUtil.toInterval turns the server cycle into the interval that
                            // hasElapsed tests between the stored time and the server time; a
                            // nonzero is_remember never reaches this line, so no dialog shows.
                            if (TimeUtil.hasElapsed(bean.getTime(), updateInfo.getTime(), TimeUtil.toInterval(updateInfo.getCycle()))) {//超过间隔周期
                                showUpdateDialog(updateInfo, updateInfo.getIs_force());
                            }
                        }
                    }
                } else {//本地无记录
                    showUpdateDialog(updateInfo, updateInfo.getIs_force());
                }
            }
        }
    }

    /**
     * Puts back the status value that loadHomeData tests, so the next home load runs
     * checkAppUpdate again.
     */
    private void setUpdateFlag() {
        SessionTimes.updateCheckStatus = 60004;//标记无需更新
    }

    /**
     * getHostActivity must return the attached activity here, because both it and its application
     * context are captured once and used by every later request and dialog.
     */
    public TodayPresenter(NewsArrivalView homeFragment) {
        this.homeFragment = homeFragment;
        this.activity = homeFragment.getHostActivity();
        this.context = homeFragment.getHostActivity().getApplicationContext();
    }

    /**
     * Builds the adapter over the current list objects, wires item clicks to the goods detail
     * screen, attaches it and starts the scroll listener. Until this runs, every refresh method
     * skips its adapter update because adapter is null. totalCount + "" yields "null" if the count
     * was never set.
     */
    private void setupAdapter() {
        adapter = new TodayNewsArrivalAdapter(homeFragment.getHostActivity(),
                newsGoodsList, bannerList, navigationList, flashInfo, hotGoodsList, posterList,
                popularizeInfo, totalCount + "");
        adapter.setOnItemClickListener(new TodayNewsArrivalAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item fields are read from the adapter rather than from newsGoodsList, because
                // the adapter also holds the goods appended by load-more pages while the field
                // holds only the latest page.
                IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                goodsDetailBean.setId(adapter.getGoods(position).getId());
                goodsDetailBean.setImage(adapter.getGoods(position).getImage());
                goodsDetailBean.setFromType(20008);
                goodsDetailBean.setGoodsName(adapter.getGoods(position).getTitle());
                goodsDetailBean.setPrice(adapter.getGoods(position).getPrice());
                goodsDetailBean.setCoupon_value(adapter.getGoods(position).getCoupon_value());
                goodsDetailBean.setSell_num(adapter.getGoods(position).getSell_num());
                GoodsDetailNavigator.openGoodsDetail(activity, goodsDetailBean);
            }
        });
        homeFragment.getRecyclerView().setAdapter(adapter);
        // The footer starts at 0; the scroll listener treats -1 and 2 as values that block paging.
        adapter.setFooterStatus(0);
        homeFragment.getSwipeLayout().setRefreshing(false);
        setupScrollListener();
    }

    /**
     * Each refresh method forwards the current field to the adapter and does nothing before
     * setupAdapter has run.
     */
    private void refreshBanners() {
        if (adapter != null) {
            adapter.setBanners(bannerList);
        }
    }

    private void refreshNavigation() {
        if (adapter != null) {
            adapter.setNavigations(navigationList);
        }
    }

    private void refreshFlash() {
        if (adapter != null) {
            adapter.setFlashAd(flashInfo);
        }
    }

    private void refreshHotGoods() {
        if (adapter != null) {
            adapter.setNewsGoods(hotGoodsList);
        }
    }

    private void refreshPoster() {
        if (adapter != null) {
            adapter.setPopularize(posterList, popularizeInfo);
        }
    }

    /**
     * Besides replacing the goods, this stops the pull-to-refresh spinner and sets footer 3, the
     * same value a non-empty load-more page sets, which lets paging start again after a refresh.
     */
    private void refreshNewsGoods() {
        if (adapter != null) {
            adapter.setGoods(newsGoodsList, totalCount);
            homeFragment.getSwipeLayout().setRefreshing(false);
            adapter.setFooterStatus(3);
        }
    }

    /**
     * 获取首页banner
     */
    private List<TodayNewBannerBean> requestBanners() {
        // The request is asynchronous, so the returned list is the one held when this method was
        // called, not the response. The callback later replaces bannerList on the main thread.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/banner"));
        Observable<ResponseBanner> call =
                ApiClient.create("https://api.shopping.example/").fetchBanner(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBanner>() {
            @Override
            public void call(ResponseBanner banner) {
                // Unlike the navigation, flash, hot goods, poster and recommend callbacks, a
                // non-null banner response is used without checking its status.
                if (banner != null) {
                    bannerList = banner.getData();
                    refreshBanners();
                    //存到本地库
                    bannerDao.deleteAll();
                    // The table is emptied and then refilled with one row per banner, so it only
                    // holds the latest response for loadCachedData to read on the next start.
                    bannerCache = new ArrayList<>();
                    for (TodayNewBannerBean bean : bannerList) {
                        Today_Banner todayBanner = new Today_Banner();
                        todayBanner.setTitle(bean.getTitle());
                        todayBanner.setType(bean.getType());
                        todayBanner.setImage(bean.getImage());
                        todayBanner.setUrl(bean.getUrl());
                        bannerCache.add(todayBanner);
                    }
                    bannerDao.insertAll(bannerCache);
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Thrown errors and null or failed responses all end in showNetworkError; the
                // lists, adapter and table keep what they had before this request.
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
                showNetworkError();
            }
        });
        return bannerList;
    }

    /**
     * 获取首页导航
     */
    private List<TodayNewNavigationBean> requestNavigation() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/navigation"));
        Observable<ResponseTodayNavigation> call = ApiClient
                .create("https://api.shopping.example/").fetchTodayNavigation(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseTodayNavigation>() {
            @Override
            public void call(ResponseTodayNavigation navigation) {
                if (navigation != null) {
                    // Status 0 is the only value treated as success; any other status shows the
                    // network error and leaves both list and table untouched.
                    if (navigation.getStatus() == 0) {
                        navigationList = navigation.getData();
                        refreshNavigation();
                        // The navigation table is rewritten with the same delete-then-insert
                        // pattern as banners.
                        navigationDao.deleteAll();
                        navigationCache = new ArrayList<Today_Navigation>();
                        for (TodayNewNavigationBean bean : navigationList) {
                            Today_Navigation todayNavigation = new Today_Navigation();
                            todayNavigation.setName(bean.getName());
                            todayNavigation.setType(bean.getType());
                            todayNavigation.setUrl(bean.getUrl());
                            todayNavigation.setImage(bean.getImage());
                            navigationCache.add(todayNavigation);
                        }
                        navigationDao.insertAll(navigationCache);

                    } else {
                        showNetworkError();
                    }
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
                showNetworkError();
            }
        });
        return navigationList;
    }

    /**
     * 获取首页快报数据
     */
    private ResponseAdNewsFlash requestFlash() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("recommend/flash-report"));
        Observable<ResponseAdNewsFlash> call = ApiClient.create("https://api.shopping.example/").fetchAdNewsFlash(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseAdNewsFlash>() {
            @Override
            public void call(ResponseAdNewsFlash flash) {
                if (flash != null) {
                    if (flash.getStatus() == 0) {
                        // Flash data is kept only in memory and never written to a table, so
                        // loadCachedData cannot restore it.
                        flashInfo = flash;
                        refreshFlash();
                    } else {
                        showNetworkError();
                    }
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
                showNetworkError();
            }
        });
        return flashInfo;
    }

    /**
     * 获取首页热门商品
     */
    private List<GoodsNormalBean> requestHotGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/hot-new"));
        Observable<ResponseGoods> call = ApiClient.create("https://api.shopping.example/")
                .fetchHotNewGoods(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods goods) {
                if (goods != null) {
                    if (goods.getStatus() == 0) {
                        // The hot goods list is replaced wholesale, and its table is then
                        // rewritten row by row from the same list.
                        hotGoodsList = goods.getData();
                        refreshHotGoods();
                        //存到本地库
                        hotGoodsDao.deleteAll();
                        hotGoodsCache = new ArrayList<>();
                        for (GoodsNormalBean bean : hotGoodsList) {
                            Today_Goods_Hot goods_hot = new Today_Goods_Hot();
                            goods_hot.setCoupon_id(bean.getCoupon_id());
                            goods_hot.setImage(bean.getImage());
                            goods_hot.setCoupon_value(bean.getCoupon_value());
                            goods_hot.setGoods_id(bean.getGoods_id());
                            // The server item id goes into g_id, separate from goods_id;
                            // loadCachedData maps g_id back to id when it rebuilds the beans.
                            goods_hot.setG_id(bean.getId());
                            goods_hot.setStart_time(bean.getStart_time());
                            goods_hot.setIs_new(bean.getIs_new());
                            goods_hot.setPrice(bean.getPrice());
                            goods_hot.setSell_num(bean.getSell_num());
                            goods_hot.setTitle(bean.getTitle());
                            hotGoodsCache.add(goods_hot);
                        }
                        hotGoodsDao.insertAll(hotGoodsCache);
                        Logger.debug("listSize()", "hotGoodsList()----" + hotGoodsList.size());
                    } else {
                        showNetworkError();
                    }
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showNetworkError();
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
            }
        });
        // This line runs right after subscribing, so it logs the size of the list held before the
        // response arrives.
        Logger.debug("listSize", "hotGoodsList()----" + hotGoodsList.size());
        return hotGoodsList;
    }

    /**
     * 获取宣传海报
     */
    private List<AdPopularizeListBean> requestPoster() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("recommend/poster"));
        Observable<ResponseAdPopularize> call = ApiClient.create("https://api.shopping.example/")
                .fetchAdPopularize(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseAdPopularize>() {
            @Override
            public void call(ResponseAdPopularize popularize) {
                if (popularize != null) {
                    if (popularize.getStatus() == 0) {
                        // The info and the list both come from the same data object and are handed
                        // to the adapter together in refreshPoster.
                        popularizeInfo = popularize.getData().getInfo();
                        posterList = popularize.getData().getList();
                        refreshPoster();
                    } else {
                        showNetworkError();
                    }
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
                showNetworkError();
            }
        });
        return posterList;
    }

    /**
     * 获取首页推荐商品
     */
    private List<GoodsNormalBean> requestRecommend() {
        // Always restarts at page 1, so a refresh drops the paging position. On success, pageNum
        // becomes 2 and cacId is taken from the response for loadMoreGoods.
        pageNum = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/recommend"));
        params.put("page", RequestBuilder.encodeUrl(pageNum + ""));
        params.put("size", RequestBuilder.encodeUrl("20"));
        Observable<ResponseGoods> call = ApiClient.create("https://api.shopping.example/")
                .fetchGoodsList(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods goods) {
                if (goods != null) {
                    if (goods.getStatus() == 0) {
                        newsGoodsList = goods.getData();
                        totalCount = goods.getTotal() + "";
                        refreshNewsGoods();
                        // The count toast shows when TimeUtil.hasElapsed, with interval 1, holds
                        // between the saved last time and the update check time. Saving updateTime
                        // afterwards makes it the start point for the next comparison.
                        lastCheckTime = AppConfigPrefs.getLastTime(context);
                        updateTime = SessionTimes.updateCheckTime;
                        if (TimeUtil.hasElapsed(lastCheckTime, updateTime, 1)) {
                            final CouponToast toast = CouponToast.make(activity.getApplicationContext(), totalCount, 3);
                            toast.setAnimationStyle(R.style.anim_view);
                            toast.show();
                            AppConfigPrefs.setLastTime(context, updateTime);
                        }
                        //存到本地库
                        newsGoodsDao.deleteAll();
                        newsGoodsCache = new ArrayList<>();
                        for (GoodsNormalBean bean : newsGoodsList) {
                            Today_Goods_News goods_news = new Today_Goods_News();
                            goods_news.setCoupon_id(bean.getCoupon_id());
                            goods_news.setImage(bean.getImage());
                            goods_news.setCoupon_value(bean.getCoupon_value());
                            goods_news.setGoods_id(bean.getGoods_id());
                            goods_news.setG_id(bean.getId());
                            goods_news.setStart_time(bean.getStart_time());
                            goods_news.setIs_new(bean.getIs_new());
                            goods_news.setPrice(bean.getPrice());
                            goods_news.setSell_num(bean.getSell_num());
                            goods_news.setTitle(bean.getTitle());
                            // Only the news rows store is_video; the hot goods rows have no such
                            // field set.
                            goods_news.setIs_video(bean.getIs_video());
                            newsGoodsCache.add(goods_news);
                        }
                        newsGoodsDao.insertAll(newsGoodsCache);
                        pageNum = 2;
                        cacId = goods.getCac_id();
                    } else {
                        showNetworkError();
                    }
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showNetworkError();
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
            }
        });
        return newsGoodsList;
    }

    private void loadMoreGoods() {
        // Requests page pageNum with the cacId from the previous response. Example: after a
        // refresh pageNum is 2, and a page with items appends to the adapter and moves pageNum to
        // 3. An empty page sets footer 2, which stops the scroll listener from paging until
        // refreshNewsGoods sets 3 again.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/recommend"));
        params.put("page", RequestBuilder.encodeUrl(pageNum + ""));
        params.put("size", RequestBuilder.encodeUrl("20"));
        params.put("cac_id", RequestBuilder.encodeUrl(cacId));
        Observable<ResponseGoods> call = ApiClient.create("https://api.shopping.example/")
                .fetchGoodsList(RequestBuilder.buildRequestBody(params, activity));
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods goods) {
                if (goods != null) {
                    // An empty page is not treated as an error: pageNum and cacId stay as they
                    // were, and only the footer changes.
                    if (goods.getData().size() > 0) {
                        totalCount = goods.getTotal() + "";
                        newsGoodsList = goods.getData();
                        // The page is appended rather than replacing the adapter's goods, so
                        // newsGoodsList holds only this page while the adapter holds all pages
                        // loaded so far.
                        adapter.appendGoods(newsGoodsList, totalCount);
                        pageNum++;
                        cacId = goods.getCac_id();
                        adapter.setFooterStatus(3);
                    } else {
                        //没有更多数据
                        adapter.setFooterStatus(2);
                    }
                } else {
                    showNetworkError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.error("HTTP_ERROR", "异常");
                throwable.printStackTrace();
                showNetworkError();
                // Footer 4 replaces the -1 set by the scroll listener, so a later scroll to the
                // bottom can retry the same page with the same pageNum and cacId.
                adapter.setFooterStatus(4);
            }
        });
    }

    /**
     * 网络错误
     */
    public void showNetworkError() {
        // Shared by every request's failure path; it only toasts and stops the spinner, leaving
        // data, adapter and footer as they are.
        ToastUtil.showToast("网络连接错误");
        homeFragment.getSwipeLayout().setRefreshing(false);
    }

    public void reportScroll(int newState) {
        // Forwards each scroll state change, together with the floating counter and back-to-top
        // layouts, to ExposureReporter.
        ExposureReporter.handleScrollState(newState, homeFragment.getFloatBtnNumLayout(), homeFragment.getFloatBtnToTopLayout());
    }

    /**
     * 检查是否有新的升级
     */
    public void checkAppUpdate() {
        // The installed version is read first because checkUpdate compares against versionCode
        // once the callback fires.
        versionCode = AppInfo.getVersionCode();
        versionName = AppInfo.getVersionName();
        updateCallback = new UpdateManager.UpdateCallback() {
            @Override
            public void onNoUpdate() {
                setUpdateFlag();
            }

            @Override
            public void onUpdate(ResponseAppUpdate update) {
                // Setting 60005 makes later loadHomeData calls skip the check, since they only
                // call checkAppUpdate when the status is 60004.
                SessionTimes.updateCheckStatus = 60005;
                Update_Info_Bean updateInfo = update.getData();
                //从本地拿过来的数据
                List<Update_Info_Bean> info = updateInfoStore.find("id=id", "id");
                Update_Info_Bean bean = null;
                if (info.size() > 0) {
                    bean = info.get(0);
                }
                checkUpdate(bean, updateInfo);
            }
        };
        UpdateManager.checkUpdate(activity, versionCode, versionName, updateCallback, 60002);
    }

    @Override
    public void showScrollPosition(int position) {
        // Hands the last visible position and totalCount, along with the counter, total,
        // back-to-top and recycler views, to ExposureReporter for the floating position display.
        ExposureReporter.handleScrollPosition(position, totalCount, 6,
                homeFragment.getFloatBtnLayout(),
                homeFragment.getCurrentNumText(),
                homeFragment.getTotalNumText(),
                homeFragment.getFloatBtnToTopLayout(),
                homeFragment.getRecyclerView());
    }

    /**
     * 加载首页数据
     */
    @Override
    public void loadHomeData() {
        //检查升级
        if (SessionTimes.updateCheckStatus == 60004) {
            checkAppUpdate();
        }
        // The header is reset only when the classify prefs status reads 0.
        if (TodayClassifyPrefs.getTodayClassifyStatus(context) == 0) {
            homeFragment.resetHeader();
        }
        // The six requests are not ordered or chained. Each callback updates its own section
        // whenever it arrives, and a failure in one does not stop the others.
        requestBanners();// 初始化 首页banner
        requestNavigation();// 加载导航
        requestFlash();// 首页快报
        requestHotGoods();// 热门商品
        requestPoster();// 宣传海报
        requestRecommend(); // 今日上新商品
    }

    /**
     * 读取本地缓存数据
     */
    @Override
    public void loadCachedData() {
        // Hides the reload layout, then reads each of the four tables and appends the converted
        // beans to the list fields the adapter is about to be built on.
        homeFragment.getErrorReloadLayout().setVisibility(View.GONE);
        //取出newsGoods本地数据
        newsGoodsCache = newsGoodsDao.query("id= id", "id");
        for (Today_Goods_News news : newsGoodsCache) {
            GoodsNormalBean goods = new GoodsNormalBean();
            goods.setCoupon_id(news.getCoupon_id());
            goods.setImage(news.getImage());
            goods.setCoupon_value(news.getCoupon_value());
            goods.setGoods_id(news.getGoods_id());
            goods.setId(news.getG_id());
            goods.setStart_time(news.getStart_time());
            goods.setIs_new(news.getIs_new());
            goods.setPrice(news.getPrice());
            goods.setSell_num(news.getSell_num());
            goods.setTitle(news.getTitle());
            goods.setIs_video(news.getIs_video());
            newsGoodsList.add(goods);
        }
        //取出hotGoods 本地数据
        hotGoodsCache = hotGoodsDao.query("id=id", "id");
        for (Today_Goods_Hot hot : hotGoodsCache) {
            GoodsNormalBean goods = new GoodsNormalBean();
            goods.setCoupon_id(hot.getCoupon_id());
            goods.setImage(hot.getImage());
            goods.setCoupon_value(hot.getCoupon_value());
            goods.setGoods_id(hot.getGoods_id());
            goods.setId(hot.getG_id());
            goods.setStart_time(hot.getStart_time());
            goods.setIs_new(hot.getIs_new());
            goods.setPrice(hot.getPrice());
            goods.setSell_num(hot.getSell_num());
            goods.setTitle(hot.getTitle());
            hotGoodsList.add(goods);
        }
        //取出banner 本地数据
        bannerCache = bannerDao.query("id=id", "id");
        for (Today_Banner b : bannerCache) {
            TodayNewBannerBean banner = new TodayNewBannerBean();
            banner.setTitle(b.getTitle());
            banner.setType(b.getType());
            banner.setImage(b.getImage());
            banner.setUrl(b.getUrl());
            bannerList.add(banner);
        }
        //取出navigation 本地数据
        navigationCache = navigationDao.query("id=id", "id");
        for (Today_Navigation na : navigationCache) {
            TodayNewNavigationBean navigation = new TodayNewNavigationBean();
            navigation.setName(na.getName());
            navigation.setType(na.getType());
            navigation.setUrl(na.getUrl());
            navigation.setImage(na.getImage());
            navigationList.add(navigation);
        }
        //给totalCount赋值
        totalCount = "1024";
        setupAdapter();
        // setupAdapter has already attached the listener; this second call clears it and adds it
        // again, leaving one.
        setupScrollListener();
    }

    /**
     * 滚动监听事件【控制下拉刷新开关，自动加载更多】
     */
    public void setupScrollListener() {
        // Clearing first keeps exactly one listener on the recycler view, however many times this
        // method runs.
        homeFragment.getRecyclerView().clearOnScrollListeners();
        homeFragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportScroll(newState);
                //监听下拉刷新开关
                View topView = homeFragment.getCutLineView();
                // -100 is used when the cut-line view is missing; it falls into the py <= 30
                // branch and disables pull-to-refresh.
                int py = -100;//严防空指针
                if (topView != null) {
                    int[] location = new int[2];
                    topView.getLocationOnScreen(location);//读取
                    int y = location[1];
                    py = DisplayUtil.px2dp(context, y);
                }
                // py is the view's on-screen Y converted to dp by DisplayUtil.px2dp. At 30 or
                // less, refresh is disabled; at 60 or more, it is enabled; from 31 to 59, the
                // previous setting is kept. Both branches also stop any running spinner.
                if (py <= 30) {
                    homeFragment.getSwipeLayout().setRefreshEnabled(false);
                    homeFragment.getSwipeLayout().setRefreshing(false);
                }
                if (py >= 60) {
                    homeFragment.getSwipeLayout().setRefreshEnabled(true);
                    homeFragment.getSwipeLayout().setRefreshing(false);
                }
                Logger.debug("top----->" + py);
                //scroll position
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // On idle with a single item, the footer goes to 2 and nothing loads.
                    // Otherwise, if the last visible position is the last item (for example
                    // position 20 of 21 items) and the footer is neither -1 nor 2, the footer is
                    // set to -1 before loadMoreGoods, so later idle events skip loading until the
                    // response sets 3, 2 or 4.
                    scrollPosition = homeFragment.getLayoutManager().findLastVisibleItemPosition();
                    if (homeFragment.getLayoutManager().getItemCount() == 1) {
                        adapter.setFooterStatus(2);
                    } else if ((scrollPosition + 1 == homeFragment.getLayoutManager().getItemCount()) && adapter.getFooterStatus()
                            != -1 && adapter.getFooterStatus() != 2) {
                        //滑到底部且未在加载中、仍有更多数据时加载下一页
                        adapter.setFooterStatus(1);
                        adapter.setFooterStatus(-1);
                        loadMoreGoods();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The floating position counter is refreshed on every scroll step, not only when
                // scrolling stops.
                scrollPosition = homeFragment.getLayoutManager().findLastVisibleItemPosition();
                showScrollPosition(scrollPosition);
            }
        });
    }
}
