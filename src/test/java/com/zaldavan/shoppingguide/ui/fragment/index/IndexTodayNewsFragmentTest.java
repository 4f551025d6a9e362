package com.zaldavan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.google.gson.JsonObject;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.data.AdPopularizeRepositoryImpl;
import com.zaldavan.shoppingguide.data.SearchRepositoryImpl;
import com.zaldavan.shoppingguide.data.TodayClassifyRepositoryImpl;
import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;
import com.zaldavan.shoppingguide.model.db.App_Config;
import com.zaldavan.shoppingguide.model.db.Goods_Search_Hot;
import com.zaldavan.shoppingguide.model.db.Today_Classify;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 首页“今日”标签：标题 logo 与热搜词、打开搜索、分类标签（接口/已存/断网时重建）、分类弹出网格、悬浮广告
 * （IndexActivity.onDestroy 会结束进程，这里从不销毁它）
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    @Test
    public void titleShowsStoredLogoAndHotWordAndOpensSearch() throws Exception {
        App_Config config = new App_Config();
        config.setApp_logo(TestGuideApplication.server.url() + "img/logo.png");
        config.save();
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ImageView logo = (ImageView) index.findViewById(R.id.image_title_today_logo);
        TextView hotWord = (TextView) index.findViewById(R.id.tv_title_today_hot_search_desc);
        TestGuideApplication.waitFor(() -> "连衣裙".equals(hotWord.getText().toString()) && logo.getDrawable() != null);
        assertEquals(View.VISIBLE, index.findViewById(R.id.linear_index_title_logo).getVisibility());
        assertEquals(3, new SearchRepositoryImpl().findHotKeywords("id").size());

        index.findViewById(R.id.linear_title_search_rec).performClick();
        Intent search = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("大家都在搜 连衣裙", ((Goods_Search_Hot) search.getSerializableExtra("goods_search_hot")).getDescribe());
    }

    @Test
    public void hotWordsWithoutAssignedOneKeepDefaultTitleAndAreStored() throws Exception {
        JsonObject word = catalog().getAsJsonArray("searchWords").get(0).getAsJsonObject();
        word.addProperty("assign", 0);//没有指定显示在标题的词
        try {
            Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
            TestGuideApplication.waitFor(() -> new SearchRepositoryImpl().findHotKeywords("id").size() == 3);
            assertEquals("搜索商品", ((TextView) index.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        } finally {
            word.addProperty("assign", 1);
        }
    }

    @Test
    public void categoryTabsFetchedAndStoredAndPopupGridJumpsToTab() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestGuideApplication.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("上新", "女装", "男装", "美食", "数码"), titles());
        assertEquals(4, new TodayClassifyRepositoryImpl().find("id=id", "id").size());
        assertEquals(1, TodayClassifyPrefs.getTodayClassifyStatus(index));

        View popup = index.findViewById(R.id.layout_today_pop);
        index.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, popup.getVisibility());

        index.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) index.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void storedCategoriesShownWithoutFetching() throws Exception {
        storeCategory("家居");
        TodayClassifyPrefs.setTodayClassifyStatus(RuntimeEnvironment.getApplication(), 1);
        int fetches = Collections.frequency(TestGuideApplication.server.routes, "home/classify");
        Robolectric.buildActivity(IndexActivity.class).setup();
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.contains("home/recommend"));
        assertEquals(Arrays.asList("上新", "家居"), titles());
        assertEquals(fetches, Collections.frequency(TestGuideApplication.server.routes, "home/classify"));
    }

    @Test
    public void offlineRebuildsTabsFromStoreAndHidesLogoWithoutConfig() throws Exception {
        storeCategory("家居");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestGuideApplication.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("上新", "家居"), titles());
        assertEquals(View.GONE, index.findViewById(R.id.linear_index_title_logo).getVisibility());
    }

    @Test
    public void floatingAdShownAndOpensItsPage() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View floatAd = index.findViewById(R.id.drag_float_view_index_ad);
        TestGuideApplication.waitFor(() -> floatAd.getVisibility() == View.VISIBLE);
        assertEquals(21, new AdPopularizeRepositoryImpl().findByAdType(90002, "show_time").get(0).getAd_id());

        floatAd.performClick();
        Intent web = shadowOf(index).getNextStartedActivity();
        assertEquals(WebViewAdActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestGuideApplication.server.url() + "page/activity", web.getStringExtra("WebViewaddress"));
        assertEquals(View.VISIBLE, floatAd.getVisibility());
    }

    @Test
    public void oncePerDayAdShownAgainADayAfterLastShown() throws Exception {
        JsonObject info = catalog().getAsJsonObject("ads").getAsJsonObject("recommend/fixed").getAsJsonObject("info");
        info.addProperty("close_after", 1);//每天只弹一次
        try {
            Ad_Popularize_Data shown = new Ad_Popularize_Data();
            shown.setAd_id(21);
            shown.setAd_type(90002);
            shown.setTitle("上次");
            shown.setServer_time(System.currentTimeMillis() / 1000 - 13 * 3600);//13 小时前弹出过
            new AdPopularizeRepositoryImpl().saveAll(Collections.singletonList(shown));
            Robolectric.buildActivity(IndexActivity.class).setup();
            TestGuideApplication.waitFor(() -> !"上次".equals(new AdPopularizeRepositoryImpl().findByAdType(90002, "show_time").get(0).getTitle()));

            TestGuideApplication.server.clockOffset = 12 * 3600;//12 小时后再打开：距上次弹出已过 25 小时
            View floatAd = Robolectric.buildActivity(IndexActivity.class).setup().get().findViewById(R.id.drag_float_view_index_ad);
            TestGuideApplication.waitFor(() -> floatAd.getVisibility() == View.VISIBLE);
        } finally {
            info.addProperty("close_after", 3);
            TestGuideApplication.server.clockOffset = 0;
        }
    }

    private static void storeCategory(String title) {
        Today_Classify classify = new Today_Classify();
        classify.setCid("9");
        classify.setTitle(title);
        new TodayClassifyRepositoryImpl().saveAll(Collections.singletonList(classify));
    }

    /** 替身服务器的商品目录（改动后须在 finally 里改回） */
    private static JsonObject catalog() {
        return ReflectionHelpers.getField(TestGuideApplication.server, "catalog");
    }

    private static List<String> titles() {
        PagerAdapter adapter = IndexTodayNewsFragment.viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }
}
