/*
 * Fills the header row of a RecyclerView list from the data passed to bindData: a top banner
 * carousel, a grid of navigation shortcuts, a scrolling news flash strip, a horizontal hot goods
 * list and a popularize ad banner. bindData stores its arguments in fields, reads the previously
 * saved ad rows of type 90003 from the repository, then calls one setup method per section. The ad
 * path runs as a chain: loadAdData, checkAdValidity, chooseAdContent, then setupAdBanner. Click
 * handlers in each section read the holder's fields or adapters at click time and open a goods
 * detail page, a web view or a list activity through the held Activity.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.c.a.a.stats.StatSdk;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.NavigationAdapter;
import com.zaldavan.shoppingguide.adapter.NewsArrivalHotGoodsAdapter;
import com.zaldavan.shoppingguide.data.AdPopularizeRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.AdPopularizeRepository;
import com.zaldavan.shoppingguide.model.AdNewsFlashBean;
import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;
import com.zaldavan.shoppingguide.model.AdPopularizeListBean;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.TodayNewBannerBean;
import com.zaldavan.shoppingguide.model.TodayNewNavigationBean;
import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;
import com.zaldavan.shoppingguide.model.response.ResponseAdNewsFlash;
import com.zaldavan.shoppingguide.ui.activity.DdqActivity;
import com.zaldavan.shoppingguide.ui.activity.ForecastGoodsListActivity;
import com.zaldavan.shoppingguide.ui.activity.GoodsListActivity;
import com.zaldavan.shoppingguide.ui.activity.NineNieActivity;
import com.zaldavan.shoppingguide.ui.activity.SnapUpGoodsListActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewAdActivity;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zaldavan.shoppingguide.ui.widget.NoScrollGridView;
import com.zaldavan.shoppingguide.ui.widget.newsflash.NewsFlashItem;
import com.zaldavan.shoppingguide.ui.widget.newsflash.NewsFlashView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.time.TimeUtil;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.List;

public class NewsArrivalHeaderVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.grid_news_arrival_navigation)
    NoScrollGridView grid_news_arrival_navigation;
    @Bind(R.id.linear_news_arrival_navigation)
    LinearLayout linear_news_arrival_navigation;

    @Bind(R.id.header_news_arrival_newsflash_base)
    LinearLayout header_news_arrival_newsflash_base;
    @Bind(R.id.header_news_arrival_newsflash)
    NewsFlashView header_news_arrival_newsflash;

    @Bind(R.id.header_news_arrival_banner_ad_base)
    LinearLayout header_news_arrival_banner_ad_base;
    /**
     * Static, so every instance shares it; each constructor call overwrites it with that holder's
     * view, which leaves the most recently built header as the one referenced.
     */
    public static ConvenientBanner adBanner;

    @Bind(R.id.header_news_arrival_recycler_hot)
    RecyclerView mRecyclerViewHot;
    @Bind(R.id.header_news_arrival_tv_total)
    TextView mTvTotal;

    private Activity activity;
    /**
     * Static like adBanner, and overwritten by each constructor call in the same way.
     */
    public static ConvenientBanner topBanner;

    private NavigationAdapter navAdapter;
    private NewsArrivalHotGoodsAdapter hotAdapter;

    private Context appContext;
    private List<TodayNewBannerBean> bannerList;
    private List<TodayNewNavigationBean> navigationList;
    private ResponseAdNewsFlash newsFlashResponse;
    private AdPopularizeInfoBean newsFlashInfo;
    private LinearLayoutManager hotLayoutManager;
    private List<GoodsNormalBean> hotGoods;


    /**
     * Starts empty, but setupNewsFlash replaces it with the response's list; the news flash click
     * handler indexes this list, so its order must match the items handed to the view.
     */
    private List<AdNewsFlashBean> newsFlashList = new ArrayList<>();

    /**
     * bindData may set this to null, and then loadAdData skips the whole ad path; the later ad
     * methods read it without a check and rely on that.
     */
    private AdPopularizeInfoBean popularizeInfo = new AdPopularizeInfoBean();
    private List<AdPopularizeListBean> popularizeList = new ArrayList<>();
    private List<Ad_Popularize_Data> adDataList = new ArrayList<>();
    /**
     * Holds the ad rows of type 90003 as read from the repository. bindData loads the earlier rows
     * here first so that loadAdData can copy their show and server times onto the fresh rows;
     * loadAdData then reloads it after saving.
     */
    private List<Ad_Popularize_Data> cachedAdData = new ArrayList<>();
    /**
     * Holds the rows the ad banner pages through: either the whole cached list or one randomly
     * picked entry, as chosen by chooseAdContent.
     */
    private List<Ad_Popularize_Data> adDisplayList = new ArrayList<>();

    private AdPopularizeRepository adDbHelper;

    /**
     * The Activity is kept for starting activities and recording stat events; its application
     * context is used for the adapters and for size conversion.
     */
    public NewsArrivalHeaderVH(View view, Activity mActivity) {
        super(view);
        ButterKnife.bind(this, view);
        topBanner = (ConvenientBanner) view.findViewById(R.id.header_news_arrival_banner);
        adBanner = (ConvenientBanner) view.findViewById(R.id.header_news_arrival_banner_ad);
        this.appContext = mActivity.getApplicationContext();

        this.activity = mActivity;
        adDbHelper = new AdPopularizeRepositoryImpl();
    }


    /**
     * 初始化顶部无限滚动广告
     */

    private void setupTopBanner() {
        // An empty list leaves the banner untouched with whatever pages it had, and bannerList
        // must be non-null. Looping and the page indicator are switched on only with two or more
        // banners, so a single banner does not cycle.
        if (bannerList.size() > 0) {
            if (bannerList.size() > 1) {
                topBanner.setCanLoop(true);
                topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});

            } else {
                topBanner.setCanLoop(false);
            }
            topBanner.setPages(new CBViewHolderCreator<TodayNewBannerHolder>() {
                @Override
                public TodayNewBannerHolder createHolder() {
                    TodayNewBannerHolder holder = new TodayNewBannerHolder();
                    holder.setClickListener(new TodayNewBannerHolder.OnNewBannerClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // position indexes bannerList. Type 1 opens goods detail using the url
                            // as the goods id, type 2 opens the url in WebViewAdActivity, and any
                            // other type only records the event through StatSdk.
                            StatSdk.recordEvent(activity, "image_click_banner_top", bannerList.get(position).getUrl());

                            if (bannerList.get(position).getType() == 1) {
                                IntentGoodsDetailBean intentData = new IntentGoodsDetailBean();
                                intentData.setId(bannerList.get(position).getUrl());
                                intentData.setFromType(20008);
                                GoodsDetailNavigator.openGoodsDetail(activity, intentData);
                            } else if (bannerList.get(position).getType() == 2) {
                                //H5
                                Intent intent = new Intent(activity, WebViewAdActivity.class);
                                intent.putExtra("WebViewaddress", bannerList.get(position).getUrl());
                                intent.putExtra("intentType", 30000);
                                activity.startActivity(intent);
                            }
                        }
                    });
                    return holder;
                }
            }, bannerList);

        }
    }

    /**
     * 初始化移动通栏
     */


    private void setupNavigation() {
        // An empty list does nothing, so a previous adapter stays in place. The grid height is set
        // by hand at four items per row: for example, 6 items give re = 1.5, and the value from
        // PriceFormatter.roundUp multiplied by 90 dp becomes the height.
        if (navigationList.size() > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) grid_news_arrival_navigation.getLayoutParams(); //取控件当前的布局参数
            double re = navigationList.size() / 4.0;

            linearParams.height = DisplayUtil.dp2px(appContext, (PriceFormatter.roundUp(re)) * 90.00);// 控件的高按行数计算
            // -1 is MATCH_PARENT.
            linearParams.width = -1;
            grid_news_arrival_navigation.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            navAdapter = new NavigationAdapter(appContext, navigationList);
            grid_news_arrival_navigation.setAdapter(navAdapter);
            grid_news_arrival_navigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Looks the item up through navAdapter rather than navigationList, then routes
                    // it through onNavigationClick.
                    onNavigationClick(navAdapter.getNavigation(i));
                }
            });
        }
    }


    private void setupNewsFlash() {
        // If the response has no data or no info, neither newsFlashList nor the strip's visibility
        // changes; only an empty list hides the strip.
        if (newsFlashResponse.getData() != null) {
            // newsFlashInfo must be set before showNewsFlash runs, because that method takes the
            // switch interval from it.
            newsFlashInfo = newsFlashResponse.getData().getInfo();
            if (newsFlashInfo != null) {
                newsFlashList = newsFlashResponse.getData().getList();
                Logger.debug("content_source--size--local" + newsFlashList.size());
                if (newsFlashList.size() > 0) {
                    header_news_arrival_newsflash_base.setVisibility(View.VISIBLE);
                    List<NewsFlashItem> newsList = new ArrayList<>();
                    // Items are built in list order, so position pos in the view maps to
                    // newsFlashList.get(pos) in the click handler.
                    for (AdNewsFlashBean bean : newsFlashList
                            ) {
                        NewsFlashItem item = new NewsFlashItem();
                        item.setTitle(bean.getFlash_title());
                        item.setContent(bean.getFlash_content());
                        newsList.add(item);
                    }
                    //新闻滚动
                    showNewsFlash(newsList);
                } else {
                    header_news_arrival_newsflash_base.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * 初始化热销商品列表
     */

    private void setupHotGoods() {

        // Requires a non-null goods list; an empty one leaves the hot list as it was. The layout
        // manager is recreated on every bind, but the spacing decoration, the click listener and
        // the touch listener are added only when the adapter is first created, so repeated binds
        // do not stack them.
        if (hotGoods.size() > 0) {
            hotLayoutManager = new LinearLayoutManager(activity);
            hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewHot.setLayoutManager(hotLayoutManager);
            if (hotAdapter == null) {
                mRecyclerViewHot.addItemDecoration(new SpaceItemDecoration(10005, 8));
            }
            if (hotAdapter != null) {
                // Later binds only swap the data inside the existing adapter.
                hotAdapter.replaceGoods(hotGoods);
            } else {
                hotAdapter = new NewsArrivalHotGoodsAdapter(appContext, hotGoods);
                hotAdapter.setOnItemClickListener(
                        new NewsArrivalHotGoodsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //跳转到商品详情页
                                StatSdk.recordEvent(activity, "item_click_goods_hot", hotAdapter.getGoodsAt(position).getId());
                                // Each click reads the goods from hotAdapter, so after
                                // replaceGoods it reflects the current data; the title, image,
                                // price, coupon value and sales count are passed along with the
                                // id.
                                IntentGoodsDetailBean intentData = new IntentGoodsDetailBean();
                                intentData.setId(hotAdapter.getGoodsAt(position).getId());
                                intentData.setImage(hotAdapter.getGoodsAt(position).getImage());
                                intentData.setFromType(20008);
                                intentData.setGoodsName(hotAdapter.getGoodsAt(position).getTitle());
                                intentData.setPrice(hotAdapter.getGoodsAt(position).getPrice());
                                intentData.setCoupon_value(hotAdapter.getGoodsAt(position).getCoupon_value());
                                intentData.setSell_num(hotAdapter.getGoodsAt(position).getSell_num());
                                GoodsDetailNavigator.openGoodsDetail(activity, intentData);
                            }
                        }
                );
                mRecyclerViewHot.setAdapter(hotAdapter);
                setHotScrollListener();
            }
        }
    }

    private void loadAdData() {
        // Skipped when popularizeInfo is null, which leaves the ad banner's visibility unchanged.
        if (popularizeInfo != null) {
            adDataList = new ArrayList<>();
            for (AdPopularizeListBean bean :
                    popularizeList) {
                Ad_Popularize_Data popData = new Ad_Popularize_Data();
                popData.setAd_id(bean.getAd_id());
                popData.setTitle(bean.getTitle());
                popData.setImg_url(bean.getImg_url());
                popData.setContent_type(bean.getContent_type());
                popData.setContent(bean.getContent());
                popData.setImg_height(bean.getImg_height());
                popData.setOpen_type(bean.getOpen_type());
                popData.setAd_type(90003);
                // Copies show_time and server_time from any cached row with the same ad_id onto
                // the new row; if several cached rows share the id, the last one wins. New ads
                // keep the defaults of a fresh Ad_Popularize_Data.
                for (Ad_Popularize_Data dataInitial :
                        cachedAdData) {
                    if (dataInitial.getAd_id() == bean.getAd_id()) {
                        popData.setShow_time(dataInitial.getShow_time());
                        popData.setServer_time(dataInitial.getServer_time());
                    }
                }
                adDataList.add(popData);
            }
            // All stored rows of type 90003 are replaced by the new set, then reread with the
            // "show_time" argument, so checkAdValidity sees the stored order. An empty
            // popularizeList leaves no rows, and the banner is then hidden.
            adDbHelper.deleteByAdType(90003);
            adDbHelper.saveAll(adDataList);
            cachedAdData = adDbHelper.findByAdType(90003, "show_time");
            //检查广告有效期
            checkAdValidity(cachedAdData);
        }
    }


    private void chooseAdContent() {
        // Runs only with a non-empty cachedAdData, which checkAdValidity ensures. Content source 2
        // shows one entry picked by PriceFormatter.randomInt with bounds 0 and the list size; 1
        // and any other value show every cached entry.
        if (popularizeInfo.getContent_source() == 1) {
            //依次展示
            adDisplayList = cachedAdData;
        } else if (popularizeInfo.getContent_source() == 2) {
            //随机展示
            adDisplayList = new ArrayList<>();
            adDisplayList.add(cachedAdData.get(PriceFormatter.randomInt(0, cachedAdData.size())));
        } else {
            adDisplayList = cachedAdData;
        }
        setupAdBanner();
    }

    private void setupAdBanner() {
        Logger.debug("content_source--size" + adDisplayList.size());
        // The banner base is made visible on every call, which undoes an earlier hideAdBanner.
        header_news_arrival_banner_ad_base.setVisibility(View.VISIBLE);
        // adDisplayList always has at least one entry here, so get(0) is reached only with exactly
        // one. With several ads, the height comes from popularizeInfo and pages turn automatically
        // every switch_time; with one ad, its own img_height is used and looping stays off.
        if (adDisplayList.size() > 1) {
            //使用自定义比例
            adjustBannerHeight(popularizeInfo.getImg_height());
            adBanner.setCanLoop(true);
            adBanner.startTurning(popularizeInfo.getSwitch_time());
        } else {
            //使用原比例
            adjustBannerHeight(adDisplayList.get(0).getImg_height());
            adBanner.setCanLoop(false);
        }
        adBanner.setPages(new CBViewHolderCreator<AdPopularizeBannerHolder>() {
            @Override
            public AdPopularizeBannerHolder createHolder() {
                AdPopularizeBannerHolder holder = new AdPopularizeBannerHolder();
                holder.setClickListener(new AdPopularizeBannerHolder.OnAdBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Any close_after value other than 3 hides the banner as soon as an ad is
                        // tapped, before navigation starts.
                        if (popularizeInfo.getClose_after() != 3) {
                            hideAdBanner();
                        }
                        // Content type 2 treats content as a goods id and type 1 as a web address;
                        // other types do nothing beyond the hide.
                        if (adDisplayList.get(position).getContent_type() == 2) {
                            IntentGoodsDetailBean intentData = new IntentGoodsDetailBean();
                            intentData.setId(adDisplayList.get(position).getContent());
                            intentData.setFromType(20008);
                            GoodsDetailNavigator.openGoodsDetail(activity, intentData);
                        } else if (adDisplayList.get(position).getContent_type() == 1) {
                            Intent intent = new Intent(activity, WebViewAdActivity.class);
                            intent.putExtra("WebViewaddress", adDisplayList.get(position).getContent());
                            intent.putExtra("intentType", 30000);
                            activity.startActivity(intent);
                        }
                    }
                });
                return holder;
            }
        }, adDisplayList);
    }

    private void hideAdBanner() {
        header_news_arrival_banner_ad_base.setVisibility(View.GONE);
    }

    /**
     * The four list openers below are reached only from the type 4 branch of onNavigationClick.
     */
    private void openForecastList() {
        Intent intent = new Intent(activity, ForecastGoodsListActivity.class);
        intent.putExtra("intentType", 20004);
        intent.putExtra("title", "上线预告");
        activity.startActivity(intent);
    }

    private void openNineNieList() {
        Intent intent = new Intent(activity, NineNieActivity.class);
        activity.startActivity(intent);
    }

    private void openSnapUpList() {
        Intent intent = new Intent(activity, SnapUpGoodsListActivity.class);
        intent.putExtra("intentType", 20002);
        intent.putExtra("title", "实时疯抢榜TOP100");
        activity.startActivity(intent);
    }

    private void openDdqList() {
        Intent intent = new Intent(activity, DdqActivity.class);
        intent.putExtra("currentType", 80000);
        activity.startActivity(intent);
    }


    private void onNavigationClick(TodayNewNavigationBean bean) {
        // The event is recorded before dispatch, so it is logged even for unknown types. Type 1
        // uses url as a goods id, 2 as a web address, 3 as the intentTag of a category list titled
        // with the name, and 4 as a key for one of the fixed list screens; unmatched types or keys
        // do nothing.
        StatSdk.recordEvent(activity, "btn_click_navigation", bean.getUrl());
        switch (bean.getType()) {
            case 1:
                //商品详情
                IntentGoodsDetailBean intentData = new IntentGoodsDetailBean();
                intentData.setId(bean.getUrl());
                intentData.setFromType(20008);
                GoodsDetailNavigator.openGoodsDetail(activity, intentData);
                break;
            case 2:
                //H5
                Intent intent = new Intent(activity, WebViewAdActivity.class);
                intent.putExtra("WebViewaddress", bean.getUrl());
                intent.putExtra("intentType", 30000);
                activity.startActivity(intent);
                break;
            case 3:
                //分类
                Intent intentClass = new Intent(activity, GoodsListActivity.class);
                intentClass.putExtra("intentTag", bean.getUrl());
                intentClass.putExtra("title", bean.getName());
                activity.startActivity(intentClass);
                break;
            case 4:
                //特殊类
                switch (bean.getUrl()) {
                    case "SnapUpList":
                        openSnapUpList();
                        break;
                    case "DdqList":
                        openDdqList();
                        break;
                    case "AdvanceList":
                        openForecastList();
                        break;
                    case "PriceRange":
                        openNineNieList();
                        break;
                }
                break;
        }
    }


    private void showNewsFlash(List<NewsFlashItem> newsList) {
        header_news_arrival_newsflash.setInterval(newsFlashInfo.getSwitch_time());
        header_news_arrival_newsflash.setData(newsList);
        header_news_arrival_newsflash.setOnItemClickListener(new NewsFlashView.NewsFlashClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The event carries the item's content rather than its title. Content type 2 opens
                // goods detail with content as the id, and type 1 opens content in the web view.
                StatSdk.recordEvent(activity, "news_flash_click", newsFlashList.get(pos).getContent());
                if (newsFlashList.get(pos).getContent_type() == 2) {
                    IntentGoodsDetailBean intentData = new IntentGoodsDetailBean();
                    intentData.setId(newsFlashList.get(pos).getContent());
                    intentData.setFromType(20008);
                    GoodsDetailNavigator.openGoodsDetail(activity, intentData);
                } else if (newsFlashList.get(pos).getContent_type() == 1) {
                    Intent intent = new Intent(activity, WebViewAdActivity.class);
                    intent.putExtra("WebViewaddress", newsFlashList.get(pos).getContent());
                    intent.putExtra("intentType", 30000);
                    activity.startActivity(intent);
                }
            }
        });
    }

    private void checkAdValidity(List<Ad_Popularize_Data> cached) {
        Logger.debug("content_source--size--local" + cached.size());
        // An empty cache hides the banner. Otherwise, close_after 1 gates display on
        // TimeUtil.hasElapsed over 24 hours between the first stored row's server_time and
        // popularizeInfo's server time. When that check passes, the stored server_time of every
        // type 90003 row is set to popularizeInfo's value before content is chosen; when it fails,
        // the banner is hidden.
        if (cached.size() > 0) {
            Logger.debug("content_source--time--local" + cached.get(0).getServer_time());
            Logger.debug("content_source--time--server" + popularizeInfo.getServer_time());
            if (popularizeInfo.getClose_after() == 1) {
                //表示当天关闭
                Logger.debug("content_source--time--server" + "getClose_after() == 1");
                if (TimeUtil.hasElapsed(cached.get(0).getServer_time(),
                        popularizeInfo.getServer_time(), TimeUtil.hours(24))) {
                    //广告有效
                    ContentValues values = new ContentValues();
                    values.put("server_time", Long.valueOf(popularizeInfo.getServer_time()));
                    adDbHelper.update(values, "ad_type=90003");
                    chooseAdContent();
                } else {
                    hideAdBanner();
                }
            } else {
                // Any other close_after value resets the stored server_time of type 90003 rows to
                // 0 and always goes on to show the banner.
                ContentValues values = new ContentValues();
                values.put("server_time", 0);
                adDbHelper.update(values, "ad_type=90003");
                chooseAdContent();
            }
        } else {
            hideAdBanner();
        }
    }


    /**
     * 设置图片比例
     */

    private void adjustBannerHeight(int origin_height) {
        // Scales the height by the window width divided by 720. For a 1080-wide window, multiples
        // is 1.5; an origin height of 300 gives 450.0, adding 0.5 makes 450.5, and Math.round
        // yields 451.
        double multiples = DisplayUtil.getWindowWidth(appContext) / 720.00f;
        Logger.debug("img_height--mul-->" + origin_height + "xxx" + multiples);
        int fit_height = (int) Math.round((origin_height * multiples) + 0.5);
        Logger.debug("img_height--width-->" + DisplayUtil.getWindowWidth(appContext) + "xxx" + DisplayUtil.getScreenWidth(appContext));
        // Both dimensions start as MATCH_PARENT (-1), and only the height is then overwritten.
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(-1, -1);
        cp.height = fit_height;
        Logger.debug("img_height--height-->" + origin_height + "xxx" + fit_height);
        adBanner.setLayoutParams(cp);
    }


    /**
     * 绑定头部数据
     */

    public void bindData(String title, List<TodayNewBannerBean> banners, List<TodayNewNavigationBean> navigations, ResponseAdNewsFlash newsFlash, List<GoodsNormalBean> goods, List<AdPopularizeListBean> popularizeList, AdPopularizeInfoBean popularizeInfo) {
        // Every list argument and newsFlash must be non-null, because each setup method reads them
        // without a null check.
        this.bannerList = banners;
        this.navigationList = navigations;
        this.newsFlashResponse = newsFlash;
        this.hotGoods = goods;
        this.popularizeInfo = popularizeInfo;
        this.popularizeList = popularizeList;

        // Read before loadAdData deletes and rewrites the rows, so the previous show and server
        // times are still available to copy.
        cachedAdData = adDbHelper.findByAdType(90003, "show_time");
        //初始化顶部无限滚动广告
        setupTopBanner();
        //初始化移动通栏
        setupNavigation();
        //初始化新品速递
        setupNewsFlash();
        //初始化热销商品列表
        setupHotGoods();

        // The ad path runs last and may show or hide the ad banner base, depending on the cached
        // rows and close_after.
        loadAdData();

        mTvTotal.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    public void setHotScrollListener() {
        // Each call adds another listener; it is called only once per holder, when the hot adapter
        // is first created.
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                if (IndexTodayNewsFragment.viewPager != null) {
                }
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Asking the fragment's ViewPager not to intercept keeps horizontal drags on the
                // hot list from being taken as page swipes; returning false leaves normal touch
                // handling to the RecyclerView.
                if (IndexTodayNewsFragment.viewPager != null) {
                    IndexTodayNewsFragment.viewPager.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (IndexTodayNewsFragment.viewPager != null) {
                }
            }
        });
    }
}
