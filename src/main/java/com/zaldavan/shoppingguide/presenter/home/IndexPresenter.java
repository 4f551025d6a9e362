/*
 * Presents the shopping home screen through an IndexView: the app logo, the hot search word, a
 * tabbed pager of categories and a floating popup ad. The constructor takes the host activity from
 * the view and creates the repositories; every later call works through that view. Tabs live in
 * two lists, titles and fragments, which are kept in step index by index and handed together to
 * pagerAdapter and the tab layout. setupPager creates pagerAdapter and must run before
 * loadClassifyTabs or refreshTodayTabs. loadAdPopularize sets adPopularizeInfo, which the ad
 * display and click handling then read. Network results come back on the Android main thread, so
 * they can touch views directly.
 */
package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zaldavan.shoppingguide.adapter.BaseFragmentAdapter;
import com.zaldavan.shoppingguide.adapter.DeployIndexAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.data.AdPopularizeRepositoryImpl;
import com.zaldavan.shoppingguide.data.AppConfigRepositoryImpl;
import com.zaldavan.shoppingguide.data.SearchRepositoryImpl;
import com.zaldavan.shoppingguide.data.TodayClassifyRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.AdPopularizeRepository;
import com.zaldavan.shoppingguide.data.ad.AppConfigRepository;
import com.zaldavan.shoppingguide.data.ad.SearchRepository;
import com.zaldavan.shoppingguide.data.ad.TodayClassifyRepository;
import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;
import com.zaldavan.shoppingguide.model.AdPopularizeListBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;
import com.zaldavan.shoppingguide.model.db.App_Config;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;
import com.zaldavan.shoppingguide.model.db.Today_Classify;
import com.zaldavan.shoppingguide.model.response.ResponseAdPopularize;
import com.zaldavan.shoppingguide.model.response.ResponseHotSearch;
import com.zaldavan.shoppingguide.model.response.ResponseTodayClassify;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewAdActivity;
import com.zaldavan.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.zaldavan.shoppingguide.ui.fragment.TodayNewsArrivalFragment;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.home.IndexView;
import com.zaldavan.shoppingguide.ui.widget.tablayout.TabItem;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.time.TimeUtil;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class IndexPresenter {

    /**
     * Created only in setupPager; every tab rebuild calls setData on this one instance.
     */
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Rebuilt from titles after each tab change and passed to the tab layout with the view pager.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    /**
     * Parallel to titles: index i of this list is the page for the tab titled titles.get(i), so
     * every removal or addition is made to both lists.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Set while a classify load is running, so a second call to loadClassifyTabs is ignored until
     * the DB path, the network callback or the error fallback clears it.
     */
    private boolean classifyLoading = false;

    private App_Config appConfig;
    /**
     * The hot word marked assign == 1, shown as the title hint and handed to the search screen;
     * openSearch fills it with a default if still null.
     */
    private Goods_Search_Hot searchHot;
    private ArrayList<Goods_Search_Hot> hotSearchList;
    private DeployIndexAdapter indexAdapter;
    private List<String> titles = new ArrayList<>();
    private List<Today_Classify> classifyList = new ArrayList<>();
    private List<AdPopularizeListBean> adList = new ArrayList<>();
    private ResponseAdPopularize.AdPopularizeDataBean adPopularizeData;
    /**
     * Settings from the last ad response (close_after, content_source, img_width, server_time);
     * null until loadAdPopularize succeeds.
     */
    private AdPopularizeInfoBean adPopularizeInfo;
    private List<Ad_Popularize_Data> adDataList = new ArrayList<>();
    /**
     * Ad rows of type 90002 read back from the repository; their show_time and server_time carry
     * over into each refresh.
     */
    private List<Ad_Popularize_Data> cachedAdData = new ArrayList<>();

    private IndexView view;
    private AdPopularizeRepository adRepository;
    private Activity activity;
    private Context context;
    private AppConfigRepository appConfigRepository;
    private TodayClassifyRepository classifyRepository;
    private SearchRepository searchRepository;

    /**
     * The view must already be attached to its host activity. Glide and the prefs use the
     * application context taken from it, while the activity itself is kept for starting screens.
     */
    public IndexPresenter(IndexView view) {
        this.view = view;
        adRepository = new AdPopularizeRepositoryImpl();
        activity = view.getHostActivity();
        context = this.activity.getApplicationContext();
        appConfigRepository = new AppConfigRepositoryImpl();
        classifyRepository = new TodayClassifyRepositoryImpl();
        searchRepository = new SearchRepositoryImpl();
    }

    //展示广告弹窗
    private void showAdBanner(int imgWidth, final Ad_Popularize_Data model) {
        // An ad with no image URL is never shown; the popup is hidden instead. Each display adds
        // one to that ad's stored show_time, matched by ad_id, so the count lasts between
        // launches.
        if (model.getImg_url() != null) {
            //处理展示时间
            String whereClause = "ad_id=" + model.getAd_id();
            ContentValues cv = new ContentValues();
            cv.put("show_time", model.getShow_time() + 1);
            adRepository.update(cv, whereClause);
            //按720宽度的设计稿缩放图片宽度
            double density = DisplayUtil.getWindowWidth(context) / 720f;
            int reWidth = (int) Math.round(imgWidth * density + 0.5);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = reWidth;
            view.getFloatAdImage().setLayoutParams(lp);
            view.getDragView().setVisibility(View.VISIBLE);
            // The drag view is placed 50dp below the on-screen top of the cut-line indicator. If
            // the indicator is null, its position is left unchanged.
            int marginTop = DisplayUtil.dp2px(context, 50);
            int[] location = new int[2];
            final View viewCutLineIndicator = view.getCutLineIndicator();
            if (viewCutLineIndicator != null) {
                viewCutLineIndicator.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                Logger.debug("top--viewCutLineIndicator---" + left + "he" + top);
                view.getDragView().setLocation(0, marginTop + top);
            }
            // The listener holds this model, so a tap acts on the ad that was shown, even if the
            // fields are refreshed later.
            view.getDragView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdClick(model.getContent_type(), model.getContent());
                }
            });
            String imageUrl = model.getImg_url();
            Glide.with(context).load(imageUrl).crossFade().into(
                    view.getFloatAdImage());
        } else {
            hideAdBanner();
        }
    }

    /**
     * 点击广告弹窗
     */
    private void handleAdClick(int contentType, String content) {
        // Tapping hides the popup unless close_after is 3. Content type 2 opens goods detail with
        // the content as the goods id and from type 20008. Type 1 with non-empty content opens the
        // web view ad screen, using the content as the address. Any other type only hides the
        // popup. Reads adPopularizeInfo, so it only works after loadAdPopularize has run.
        if (adPopularizeInfo.getClose_after() != 3) {
            hideAdBanner();
        }
        IntentGoodsDetailBean intentGoodsDetailBean = null;
        Intent startIntent;
        if (contentType == 2) {
            intentGoodsDetailBean = new IntentGoodsDetailBean();
            intentGoodsDetailBean.setId(content);
            intentGoodsDetailBean.setFromType(20008);
            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
        } else if (contentType == 1 && (content != null && !content.equals(""))) {
            startIntent = new Intent(activity, WebViewAdActivity.class);
            startIntent.putExtra("WebViewaddress", content);
            startIntent.putExtra("intentType", 30000);
            activity.startActivity(startIntent);
        }
    }

    /**
     * Element 0 is read before anything else, so the list must hold at least one row. Its
     * server_time stands for the whole 90002 group, because the updates below write all rows of
     * that type at once.
     */
    private void pickAndShowAd(List<Ad_Popularize_Data> arrayList) {
        Logger.debug("server_time-->" + arrayList.get(0).getServer_time());
        Logger.debug("server_time-show->" + arrayList.get(0).getShow_time());
        Logger.debug("server_time-size->" + arrayList.size());
        // With close_after 1, the popup shows at most once per 24 hours. It shows only when
        // TimeUtil.hasElapsed reports 24 hours between the stored server_time and the response's
        // server_time. The new time is then written to every 90002 row; otherwise the popup is
        // hidden.
        if (adPopularizeInfo.getClose_after() == 1) {
            if (TimeUtil.hasElapsed(arrayList.get(0).getServer_time(), adPopularizeInfo.getServer_time(), TimeUtil.hours(24))) {
                ContentValues cv = new ContentValues();
                cv.put("server_time", adPopularizeInfo.getServer_time());
                adRepository.update(cv, "ad_type=90002");
                Ad_Popularize_Data adDataModel = new Ad_Popularize_Data();
                // content_source 1 takes the first row and 2 takes a row at a random index from
                // PriceFormatter.randomInt. Any other value also takes the first row.
                if (adPopularizeInfo.getContent_source() == 1) {
                    adDataModel = arrayList.get(0);
                } else if (adPopularizeInfo.getContent_source() == 2) {
                    adDataModel = arrayList.get(PriceFormatter.randomInt(0, arrayList.size()));
                } else {
                    adDataModel = arrayList.get(0);
                }
                showAdBanner(adPopularizeInfo.getImg_width(), adDataModel);
            } else {
                hideAdBanner();
            }
        } else {
            // Any close_after other than 1 shows an ad on every load. The same content_source
            // choice is made as above.
            Ad_Popularize_Data adDataModel = new Ad_Popularize_Data();
            if (adPopularizeInfo.getContent_source() == 1) {
                adDataModel = arrayList.get(0);
            } else if (adPopularizeInfo.getContent_source() == 2) {
                adDataModel = arrayList.get(PriceFormatter.randomInt(0, arrayList.size()));
            } else {
                adDataModel = arrayList.get(0);
            }
            ContentValues cv = new ContentValues();
            // Stored server_time is reset to 0 so that, if the server later switches to
            // close_after 1, the next 24-hour check counts from 0.
            cv.put("server_time", 0);
            adRepository.update(cv, "ad_type=90002");
            showAdBanner(adPopularizeInfo.getImg_width(), adDataModel);
        }
    }

    /**
     * GONE also removes the drag view from layout, not only from sight.
     */
    private void hideAdBanner() {
        view.getDragView().setVisibility(View.GONE);
    }

    /**
     * 加载logo
     */
    public void loadAppLogo() {
        // Takes the first row of the app config table for the logo URL; the same find runs twice,
        // once for the count and once for the row. With no config rows, the whole header layout is
        // hidden.
        if (appConfigRepository.find("id=id", "id").size() > 0) {
            appConfig = appConfigRepository.find("id=id", "id").get(0);
            Logger.debug("app_logo---->" + appConfig.getApp_logo());
            Glide.with(context).load(appConfig.getApp_logo()).fitCenter().crossFade().into(
                    view.getHeaderImage());
        } else {
            view.getHeaderLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 加载搜索词
     */
    public void loadHotSearch() {
        // Posts the encoded route home/search-words, does the network work on an IO thread and
        // handles the result on the main thread. Errors are only printed.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("home/search-words"));
        ApiClient.create("https://api.shopping.example/")
                .fetchHotSearch(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHotSearch>() {
                    @Override
                    public void call(ResponseHotSearch responseHotSearch) {
                        if (responseHotSearch != null) {
                            // An empty data list leaves the title, searchHot and the stored
                            // keywords untouched.
                            if (responseHotSearch.getData().size() > 0) {
                                hotSearchList = (ArrayList<Goods_Search_Hot>) responseHotSearch.getData();
                                // The loop does not stop at the first match, so the last item with
                                // assign == 1 wins. If none match, the previous searchHot stays.
                                for (Goods_Search_Hot hot : hotSearchList) {
                                    if (hot.getAssign() == 1) {
                                        searchHot = hot;
                                    }
                                }
                                if (searchHot != null) {
                                    view.getTitleView().setText(searchHot.getName());
                                }
                                // 数据库中
                                searchRepository.deleteAll();
                                searchRepository.saveHotKeywords(hotSearchList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 填充pager
     */
    public void setupPager() {
        // The fixed first tab, titled 上新 and backed by TodayNewsArrivalFragment, sits at index 0.
        // Every later rebuild keeps it and replaces the tabs after it.
        titles.add("上新");
        fragments.add(TodayNewsArrivalFragment.newInstance(titles.get(0)));
        // Uses the child fragment manager of the view's fragment, so tab pages belong to that
        // fragment.
        pagerAdapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
        pagerAdapter.setData(titles, fragments);
        view.getViewPager().setAdapter(pagerAdapter);
        tabItems = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        // When classify data is cached, this fills the tabs at once; otherwise it starts a request
        // that rebuilds them later.
        loadClassifyTabs();
        // Keeps at least 10 pages alive off screen. For example, 1 tab gives Math.max(1, 10) = 10
        // and 15 tabs give 15. If the tabs are still loading from the network, only the 上新 tab is
        // counted here.
        view.getViewPager().setOffscreenPageLimit(Math.max(tabItems.size(), 10));
    }

    /**
     * 加载分类标签
     */
    public void loadClassifyTabs() {
        // Always jumps back to the first page before rebuilding, so the current index cannot point
        // past a tab that is removed.
        if (!classifyLoading) {
            view.getViewPager().setCurrentItem(0, true);
            classifyLoading = true;
            // 分类已缓存时从数据库读取，否则请求接口
            if (TodayClassifyPrefs.getTodayClassifyStatus(context) == 1) {
                classifyList = classifyRepository.find("id=id", "id");
                // If the stored table is empty, the current tabs are kept, but the adapter and tab
                // layout are still reset below.
                if (classifyList.size() > 0) {
                    // Walks backwards down to index 1, so removals never shift indices still to be
                    // visited. For example, size 4 removes 3, then 2, then 1, leaving only 上新.
                    for (int i = titles.size() - 1; i > 0; i--) {
                        Logger.debug("todayTabName--remove-1->" + titles.get(i));
                        titles.remove(i);
                        fragments.remove(i);
                    }
                    for (Today_Classify classify : classifyList) {
                        titles.add(classify.getTitle());
                        fragments.add(TodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
                    }
                }
                view.getErrorReloadLayout().setVisibility(View.GONE);
                pagerAdapter.setData(titles, fragments);
                tabItems = new ArrayList<>();
                for (String title : titles) {
                    TabItem tabItem = new TabItem();
                    tabItem.setTitle(title);
                    tabItems.add(tabItem);
                }
                view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
                // The DB path runs synchronously, so the flag is cleared before the method
                // returns.
                classifyLoading = false;
            } else {
                // Posts the encoded route home/classify on an IO thread. The response is handled
                // on the main thread, which then owns the flag.
                Map<String, Object> params = new HashMap<>();
                params.put("r", RequestBuilder.encodeUrl("home/classify"));
                ApiClient.create("https://api.shopping.example/")
                        .fetchTodayClassify(RequestBuilder.buildRequestBody(params, activity))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseTodayClassify>() {
                            @Override
                            public void call(ResponseTodayClassify responseTodayClassify) {
                                if (responseTodayClassify != null) {
                                    // Status 0 means success. Any other status, or a null
                                    // response, only clears the flag and leaves the tabs as they
                                    // were.
                                    if (responseTodayClassify.getStatus() == 0) {
                                        Logger.debug("todayTabName--size-0-0>" + titles.size());
                                        // Keeps only the title 上新 and, in the fragment list, only
                                        // TodayNewsArrivalFragment instances. This drops the old
                                        // category tabs from both lists while keeping them
                                        // parallel.
                                        Iterator<String> iterator = titles.iterator();
                                        while (iterator.hasNext()) {
                                            String todayTabName = iterator.next();
                                            if (!todayTabName.equals("上新")) {
                                                Logger.debug("todayTabName-->" + todayTabName);
                                                iterator.remove();
                                            }
                                        }
                                        Iterator<BaseFragment> baseFragmentIterator = fragments.iterator();
                                        while (baseFragmentIterator.hasNext()) {
                                            BaseFragment todayFragment = baseFragmentIterator.next();
                                            if (todayFragment instanceof TodayNewsArrivalFragment) {
                                                Logger.debug("todayTabName-->" + todayFragment.className);
                                            } else {
                                                baseFragmentIterator.remove();
                                            }
                                        }
                                        Logger.debug("todayTabName--size-0-1>" + titles.size());
                                        classifyList = responseTodayClassify.getData();
                                        // 数据库中
                                        classifyRepository.deleteAll();
                                        classifyRepository.saveAll(classifyList);
                                        TodayClassifyPrefs.setTodayClassifyStatus(context, 1);
                                        for (Today_Classify classify : classifyList) {
                                            titles.add(classify.getTitle());
                                            fragments.add(TodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
                                        }
                                        view.getErrorReloadLayout().setVisibility(View.GONE);
                                        pagerAdapter.setData(titles, fragments);
                                        tabItems = new ArrayList<>();
                                        for (String title : titles) {
                                            TabItem tabItem = new TabItem();
                                            tabItem.setTitle(title);
                                            tabItems.add(tabItem);
                                        }
                                        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
                                        classifyLoading = false;
                                    } else {
                                        classifyLoading = false;
                                    }
                                } else {
                                    classifyLoading = false;
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a network error, falls back to the stored classify rows.
                                // refreshTodayTabs also clears the flag, so the later reset only
                                // repeats it.
                                refreshTodayTabs();
                                throwable.printStackTrace();
                                Logger.debug("HTTP_ERROR", "异常");
                                classifyLoading = false;
                            }
                        });
            }
        }
    }

    /**
     * Rebuilds the category tabs from the stored classify table. It strips the tabs the same way
     * the network success path does. If the table is empty, the tabs stay as they are, but the
     * pager still returns to page 0 and the adapter and tab layout are refreshed. Needs
     * pagerAdapter from setupPager.
     */
    private void refreshTodayTabs() {
        // 读取数据库
        classifyList = classifyRepository.find("id=id", "id");
        if (classifyList.size() > 0) {
            Iterator<String> iterator = titles.iterator();
            while (iterator.hasNext()) {
                String todayTabName = iterator.next();
                if (!todayTabName.equals("上新")) {
                    Logger.debug("todayTabName-->" + todayTabName);
                    iterator.remove();
                }
            }
            Iterator<BaseFragment> baseFragmentIterator = fragments.iterator();
            while (baseFragmentIterator.hasNext()) {
                BaseFragment todayFragment = baseFragmentIterator.next();
                if (todayFragment instanceof TodayNewsArrivalFragment) {
                    Logger.debug("todayTabName-->" + todayFragment.className);
                } else {
                    baseFragmentIterator.remove();
                }
            }
            for (Today_Classify classify : classifyList) {
                titles.add(classify.getTitle());
                fragments.add(TodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
                Logger.debug("todayTabName--add-->" + classify.getTitle());
            }
        }
        view.getViewPager().setCurrentItem(0, true);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        pagerAdapter.setData(titles, fragments);
        tabItems = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        classifyLoading = false;
    }

    /**
     * The grid adapter gets the titles list and the pager's current index as they are at call
     * time. Calling this after the tabs load lets the category titles appear in it.
     */
    public void setupIndexGrid() {
        indexAdapter = new DeployIndexAdapter(context, titles, view.getViewPager().getCurrentItem());
        view.getGridView().setAdapter(indexAdapter);
        indexAdapter.notifyDataSetChanged();
    }

    /**
     * 广告弹窗
     */
    public void loadAdPopularize() {
        // Posts the encoded route recommend/fixed on an IO thread and handles the result on the
        // main thread. Errors are only logged and printed, and the popup state is left unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("recommend/fixed"));
        ApiClient.create("https://api.shopping.example/")
                .fetchAdPopularize(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAdPopularize>() {
                    @Override
                    public void call(ResponseAdPopularize responseAdPopularize) {
                        if (responseAdPopularize != null) {
                            // Status 0 keeps the response data. A non-zero status or a null
                            // response hides the popup.
                            if (responseAdPopularize.getStatus() == 0) {
                                adPopularizeData = responseAdPopularize.getData();
                                adPopularizeInfo = adPopularizeData.getInfo();
                                adList = adPopularizeData.getList();
                                cachedAdData = adRepository.findByAdType(90002, "show_time");
                                // The list is rebuilt and an ad is shown only when emptyList is 0.
                                // Any other value neither shows nor hides the popup.
                                if (adPopularizeInfo.getEmptyList() == 0) {
                                    adDataList = new ArrayList<>();
                                    for (AdPopularizeListBean model : adList) {
                                        Ad_Popularize_Data adDataModel = new Ad_Popularize_Data();
                                        adDataModel.setAd_id(model.getAd_id());
                                        adDataModel.setTitle(model.getTitle());
                                        adDataModel.setImg_url(model.getImg_url());
                                        adDataModel.setContent_type(model.getContent_type());
                                        adDataModel.setContent(model.getContent());
                                        adDataModel.setImg_height(model.getImg_height());
                                        adDataModel.setOpen_type(model.getOpen_type());
                                        adDataModel.setAd_type(90002);
                                        // Copies show_time and server_time from the cached row
                                        // with the same ad_id, so display counts and the 24-hour
                                        // timer survive the refresh. New ads keep the model's
                                        // defaults, and if several cached rows match, the last one
                                        // wins.
                                        for (Ad_Popularize_Data cached : cachedAdData) {
                                            if (cached.getAd_id() == model.getAd_id()) {
                                                adDataModel.setShow_time(cached.getShow_time());
                                                adDataModel.setServer_time(cached.getServer_time());
                                            }
                                        }
                                        adDataList.add(adDataModel);
                                    }
                                    // Old 90002 rows are deleted before the new ones are saved, so
                                    // ads the server no longer lists drop out of the cache.
                                    adRepository.deleteByAdType(90002);
                                    adRepository.saveAll(adDataList);
                                    // Reads the rows back from the repository rather than using
                                    // adDataList, so pickAndShowAd works on the rows as stored. An
                                    // empty ad list here would make pickAndShowAd fail on element
                                    // 0.
                                    cachedAdData = adRepository.findByAdType(90002, "show_time");
                                    pickAndShowAd(cachedAdData);
                                }
                            } else {
                                hideAdBanner();
                            }

                        } else {
                            hideAdBanner();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 打开搜索
     **/
    public void openSearch() {
        // Passes searchHot to the search screen as the serializable extra goods_search_hot.
        Intent intent = new Intent(activity,
                GoodsSearchActivity.class);
        Bundle bundle = new Bundle();
        if (searchHot != null) {
            bundle.putSerializable("goods_search_hot", searchHot);
        } else {
            // Before any hot word has loaded, a default item named 搜索 with type 0 and assign 1 is
            // built and stored in the field. Later calls reuse it until loadHotSearch finds an
            // assigned word.
            searchHot = new Goods_Search_Hot();
            searchHot.setDescribe("搜索");
            searchHot.setName("搜索");
            searchHot.setType(0);
            searchHot.setAssign(1);
            bundle.putSerializable("goods_search_hot", searchHot);
        }
        intent.putExtras(bundle);
        Logger.debug("goodsSearchHot--intent-->" + searchHot.getDescribe());
        activity.startActivity(intent);

    }
}
