package com.zaldavan.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.TodayNewsArrivalAdapter;
import com.zaldavan.shoppingguide.config.SessionTimes;
import com.zaldavan.shoppingguide.data2.TodayBannerDaoImpl;
import com.zaldavan.shoppingguide.data2.TodayGoodsHotDaoImpl;
import com.zaldavan.shoppingguide.data2.TodayGoodsNewsDaoImpl;
import com.zaldavan.shoppingguide.data2.TodayNavigationDaoImpl;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Today_Goods_News;
import com.zaldavan.shoppingguide.prefs.AppConfigPrefs;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;
import com.zaldavan.shoppingguide.ui.activity.DdqActivity;
import com.zaldavan.shoppingguide.ui.activity.ForecastGoodsListActivity;
import com.zaldavan.shoppingguide.ui.activity.GoodsDetailActivity;
import com.zaldavan.shoppingguide.ui.activity.GoodsListActivity;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.NineNieActivity;
import com.zaldavan.shoppingguide.ui.activity.SnapUpGoodsListActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewAdActivity;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zaldavan.shoppingguide.ui.widget.CouponToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页“上新”页：先显示缓存再加载并保存各模块、下拉刷新（分类没取到时重建分类标签）、上新提示、加载到底、浮动位置/回顶部、各处点击
 * （IndexActivity.onDestroy 会结束进程，这里从不销毁它）
 */
@RunWith(RobolectricTestRunner.class)
public class TodayNewsArrivalFragmentTest {

    @Test
    public void offlineShowsCacheThenPullToRefreshLoadsAndStores() throws Exception {
        Today_Goods_News cached = new Today_Goods_News();
        cached.setG_id("999");
        cached.setTitle("缓存商品");
        cached.setPrice("9.90");
        cached.setCoupon_value("5");
        new TodayGoodsNewsDaoImpl().insertAll(Collections.singletonList(cached));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestGuideApplication.waitFor(() -> "网络连接错误".equals(toastText()));
        assertEquals(1, IndexTodayNewsFragment.viewPager.getAdapter().getCount());//分类没取到，只有“上新”
        TodayNewsArrivalAdapter adapter = adapter(index);
        assertEquals("缓存商品", adapter.getGoods(1).getTitle());
        assertEquals("1024", text(index, R.id.header_news_arrival_tv_total));

        shadowOf(cm).setActiveNetworkInfo(online);
        pullDown(index.findViewById(R.id.swipeToLoadLayout));
        waitLoaded(index);
        TestGuideApplication.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 5);//刷新时重建分类标签
        assertEquals(1, TodayClassifyPrefs.getTodayClassifyStatus(index));
        assertEquals("雪纺连衣裙", adapter.getGoods(1).getTitle());
        assertEquals("14", text(index, R.id.header_news_arrival_tv_total));
        assertEquals(14, new TodayGoodsNewsDaoImpl().query("id=id", "id").size());
        assertEquals("1001", new TodayBannerDaoImpl().query("id=id", "id").get(0).getUrl());
        assertEquals(7, ((GridView) index.findViewById(R.id.grid_news_arrival_navigation)).getChildCount());
        assertEquals(6, ((RecyclerView) index.findViewById(R.id.header_news_arrival_recycler_hot)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, index.findViewById(R.id.header_news_arrival_banner_ad_base).getVisibility());
    }

    @Test
    public void todayNewToastShownOncePerUpdateTime() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitLoaded(index);
        TestGuideApplication.waitFor(() -> index.getSharedPreferences("AppConfigFirst", Context.MODE_PRIVATE)
                .getInt("app_check_update_status", 0) == 1);//首页的升级检查已回来，记下了本次的更新时间
        int shown = couponToasts(index);
        AppConfigPrefs.setLastTime(index, 0);
        refreshAndWait(index);
        assertEquals(SessionTimes.updateCheckTime, AppConfigPrefs.getLastTime(index));
        assertEquals(shown + 1, couponToasts(index));
        refreshAndWait(index);
        assertEquals(shown + 1, couponToasts(index));
    }

    @Test
    public void couponToastShownTwiceOrAlreadyRemovedDoesNotCrash() {
        Context app = RuntimeEnvironment.getApplication();
        CouponToast toast = CouponToast.make(app, "3", 3);
        toast.show();
        toast.show();// 第二次显示不再添加
        assertEquals(1, toastViews(app).size());
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).removeView(toastViews(app).get(0));// 时长未到窗口已被移除
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        toast.show();
        assertEquals(1, toastViews(app).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, toastViews(app).size());
    }

    private static List<View> toastViews(Context app) {
        List<View> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("为您更新了3款优惠商品")) {
                found.add(view);
            }
        }
        return found;
    }

    @Test
    public void scrollingShowsPositionLoadsToTheEndAndBackToTop() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitLoaded(index);
        RecyclerView list = (RecyclerView) index.findViewById(R.id.swipe_target);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        list.smoothScrollBy(0, 10);
        TestGuideApplication.waitFor(() -> list.findViewById(R.id.tv_load_prompt) != null
                && "— 已全部加载 —".equals(text(index, R.id.tv_load_prompt)));
        assertEquals(View.VISIBLE, index.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals("14", text(index, R.id.tv_float_btn_num_current));//到底时不超过总数
        assertEquals("14", text(index, R.id.tv_float_btn_num_total));
        assertEquals(View.VISIBLE, index.findViewById(R.id.linear_float_btn_to_top).getVisibility());
        TodayNewsArrivalAdapter adapter = adapter(index);
        GoodsListScreens.append(list, () -> adapter.appendGoods(Arrays.asList(adapter.getGoods(1), adapter.getGoods(2), adapter.getGoods(3)), "14"));
        assertEquals("雪纺连衣裙", adapter.getGoods(15).getTitle());

        index.findViewById(R.id.linear_float_btn_to_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void shownAgainAfterItsViewIsDestroyedLoadsANewView() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitLoaded(index);
        ViewPager pager = IndexTodayNewsFragment.viewPager;
        Fragment news = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        news.getFragmentManager().beginTransaction().detach(news).commit();
        news.getFragmentManager().executePendingTransactions();
        news.setUserVisibleHint(true);// 视图已销毁、新视图未建好时再次可见
        news.getFragmentManager().beginTransaction().attach(news).commit();
        news.getFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) news.getView().findViewById(R.id.swipe_target);
        TestGuideApplication.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void goodsBannerFlashHotAndPosterTapsOpenTheirPages() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitLoaded(index);
        RecyclerView list = (RecyclerView) index.findViewById(R.id.swipe_target);
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        IntentGoodsDetailBean goods = detail(index);
        assertEquals("1001", goods.getId());
        assertEquals("雪纺连衣裙", goods.getGoodsName());
        assertEquals(20008, goods.getFromType());

        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) index.findViewById(R.id.header_news_arrival_banner)).getChildAt(0)).getChildAt(0);
        Set<String> opened = new HashSet<>();// 第一张打开商品 1001，第二张打开网页
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).findViewById(R.id.img_new_banner).performClick();
            Intent started = shadowOf(index).getNextStartedActivity();
            opened.add(started.hasExtra("intentBean") ? ((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId()
                    : started.getStringExtra("WebViewaddress"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1001", TestGuideApplication.server.url() + "page/banner")), opened);

        ViewGroup flash = (ViewGroup) index.findViewById(R.id.header_news_arrival_newsflash);
        flash.getChildAt(0).performClick();
        assertEquals("1001", detail(index).getId());
        flash.getChildAt(1).performClick();
        assertEquals(TestGuideApplication.server.url() + "page/news", shadowOf(index).getNextStartedActivity().getStringExtra("WebViewaddress"));

        ((RecyclerView) index.findViewById(R.id.header_news_arrival_recycler_hot)).getChildAt(1).performClick();
        assertEquals("百褶半身裙", detail(index).getGoodsName());

        View posterBase = index.findViewById(R.id.header_news_arrival_banner_ad_base);
        posterBase.findViewById(R.id.img_new_banner).performClick();
        assertEquals(TestGuideApplication.server.url() + "page/poster", shadowOf(index).getNextStartedActivity().getStringExtra("WebViewaddress"));
        assertEquals(View.GONE, posterBase.getVisibility());
    }

    @Test
    public void navigationEntriesOpenTheirScreens() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitLoaded(index);
        GridView grid = (GridView) index.findViewById(R.id.grid_news_arrival_navigation);
        Class<?>[] screens = {DdqActivity.class, SnapUpGoodsListActivity.class, ForecastGoodsListActivity.class,
                NineNieActivity.class, GoodsListActivity.class, GoodsDetailActivity.class, WebViewAdActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 0) {// 咚咚抢：五个场次的标签
                DdqActivity ddq = Robolectric.buildActivity(DdqActivity.class, started).setup().get();
                TestGuideApplication.waitFor(() -> ddq.getViewPager().getAdapter() != null);
                assertEquals(5, DdqActivity.getTabItems().size());
            } else if (i == 4) {
                assertEquals("nvzhuang", started.getStringExtra("intentTag"));
                assertEquals("女装", started.getStringExtra("title"));
            } else if (i == 5) {// 商品详情从替身服务器加载
                assertEquals("1005", ((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId());
                Activity goods = Robolectric.buildActivity(GoodsDetailActivity.class, started).setup().get();
                TestGuideApplication.waitFor(() -> "百褶半身裙".equals(text(goods, R.id.tv_title_goods_name)));
            } else if (i == 6) {// 网页在 WebViewAdActivity 中打开
                assertEquals(TestGuideApplication.server.url() + "page/nav", started.getStringExtra("WebViewaddress"));
                Activity web = Robolectric.buildActivity(WebViewAdActivity.class, started).setup().get();
                assertEquals(TestGuideApplication.server.url() + "page/nav",
                        shadowOf((WebView) web.findViewById(R.id.ad_webview_ad)).getLastLoadedUrl());
            }
        }
    }

    /** 等“上新”各模块都加载完并保存 */
    private static void waitLoaded(Activity index) throws Exception {
        TestGuideApplication.waitFor(() -> new TodayGoodsNewsDaoImpl().query("id=id", "id").size() == 14
                && new TodayBannerDaoImpl().query("id=id", "id").size() == 2
                && new TodayNavigationDaoImpl().query("id=id", "id").size() == 7
                && new TodayGoodsHotDaoImpl().query("id=id", "id").size() == 6
                && index.findViewById(R.id.header_news_arrival_newsflash_base).getVisibility() == View.VISIBLE
                && index.findViewById(R.id.header_news_arrival_banner_ad_base).getVisibility() == View.VISIBLE);
    }

    /** 下拉刷新并等到推荐商品重新加载 */
    private static void refreshAndWait(Activity index) throws Exception {
        int before = Collections.frequency(TestGuideApplication.server.routes, "home/recommend");
        pullDown(index.findViewById(R.id.swipeToLoadLayout));
        TestGuideApplication.waitFor(() -> Collections.frequency(TestGuideApplication.server.routes, "home/recommend") == before + 1
                && !adapter(index).getGoods(1).getId().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void pullDown(View swipeLayout) {
        long now = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 60, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 400, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** 窗口上显示过的“为您更新了…”上新提示数 */
    private static int couponToasts(Activity index) {
        int count = 0;
        ShadowWindowManagerImpl windowManager = Shadow.extract(index.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("为您更新了14款优惠商品")) {
                count++;
            }
        }
        return count;
    }

    private static TodayNewsArrivalAdapter adapter(Activity index) {
        return (TodayNewsArrivalAdapter) ((RecyclerView) index.findViewById(R.id.swipe_target)).getAdapter();
    }

    private static IntentGoodsDetailBean detail(Activity index) {
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        return (IntentGoodsDetailBean) started.getSerializableExtra("intentBean");
    }

    private static String text(Activity index, int id) {
        return ((TextView) index.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString();
    }
}
