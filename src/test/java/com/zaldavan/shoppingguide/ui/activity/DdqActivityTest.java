package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.BaseFragmentAdapter;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.model.GoodsTagNewBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;
import com.zaldavan.shoppingguide.ui.fragment.DdqGoodsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 咚咚抢：从首页导航“DdqList”进入，五个场次 Tab 按替身服务器的当前场次标状态并选中；
 * 各场次列表（banner、商品行、状态、轮播标签、空场次）；下拉刷新、重试、返回、点商品进详情
 */
@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {

    /** 昨日、预告两场与当前时刻无关：昨日已开始，预告未开始 */
    private static final int TAB_YESTERDAY = 0;
    private static final int TAB_13 = 2;
    private static final int TAB_ADVANCE = 4;

    @Test
    public void sessionTabsMarkedFromCurrentSession() throws Exception {
        open().finish();//退出后再次进入，场次 Tab 不重复
        DdqActivity activity = open();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int current = hour >= 19 ? 3 : hour >= 13 ? 2 : hour >= 9 ? 1 : 4;

        assertEquals("咚咚抢-每日三场 限时疯抢", ((TextView) activity.findViewById(R.id.tv_ddq_list_title)).getText().toString());
        String[] titles = {"昨日", "09:00", "13:00", "19:00", "预告"};
        assertEquals(5, ((ViewGroup) DdqActivity.getTabLayout().getChildAt(0)).getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabText(i, 0).getText().toString());
        }
        for (int i = 1; i <= 3; i++) {
            assertEquals(current != 4 && i <= current ? "正在抢购" : "即将开始", tabText(i, 1).getText().toString());
        }
        assertEquals(View.GONE, tabText(0, 1).getVisibility());
        int selected = current == 4 ? 0 : current;
        assertEquals(selected, activity.getViewPager().getCurrentItem());
        assertEquals(0xfffc3d6c, tabText(selected, 0).getCurrentTextColor());
    }

    @Test
    public void sessionListShowsBannerGoodsStatusesAndTags() throws Exception {
        DdqActivity activity = open();
        RecyclerView list = session(activity, TAB_YESTERDAY);
        assertNotNull(list.getChildAt(0).findViewById(R.id.img_new_banner));
        View soldOut = row(list, "手工牛肉干");
        assertEquals("三只松鼠", text(soldOut, R.id.item_recycler_tv_goods_brand));
        assertTrue(soldOut.findViewById(R.id.item_recycler_image_goods_brand).isShown());//有品牌图时显示品牌图
        assertEquals("10", text(soldOut, R.id.item_recycler_tv_goods_price_coupon));
        assertEquals("59", text(soldOut, R.id.item_recycler_tv_goods_price));
        assertEquals("218", text(soldOut, R.id.item_recycler_tv_goods_volume));
        assertEquals("已抢完", text(soldOut, R.id.item_recycler_tv_goods_status));

        View onSale = row(list, "智能手环");
        assertEquals(View.GONE, onSale.findViewById(R.id.item_recycler_linear_goods_status).getVisibility());
        final ListView tags = (ListView) onSale.findViewById(R.id.list_goods_tag);
        final int shown = tags.getCount();
        assertTrue(shown >= 4);
        TestGuideApplication.waitFor(() -> tags.getCount() > shown);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(onSale);
        list.getAdapter().bindViewHolder(holder, holder.getAdapterPosition());//同一行再次绑定：轮播从第一个标签重新开始
        TestGuideApplication.waitFor(() -> tags.getCount() > 4);
        assertEquals(((GoodsTagNewBean) tags.getItemAtPosition(0)).getGoodsTagNewTv(), ((GoodsTagNewBean) tags.getItemAtPosition(4)).getGoodsTagNewTv());

        View coming = row(session(activity, TAB_ADVANCE), "印花T恤");
        assertEquals("即将开始", text(coming, R.id.item_recycler_tv_goods_status));
        assertEquals(View.GONE, coming.findViewById(R.id.list_goods_tag).getVisibility());
    }

    @Test
    public void emptySessionShowsEmptyView() throws Exception {
        DdqActivity activity = open();
        RecyclerView list = session(activity, TAB_13);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, BrowseGoodsActivityTest.holderAt(list, 1).findViewById(R.id.relative_empty_base).getVisibility());
        assertEquals("再逛逛其他场次吧~", text(BrowseGoodsActivityTest.holderAt(list, 2), R.id.tv_load_prompt));
    }

    @Test
    public void pullToRefreshReloadsSession() throws Exception {
        DdqActivity activity = open();
        RecyclerView list = session(activity, TAB_YESTERDAY);
        int requests = TestGuideApplication.server.routes.size();
        DdqGoodsListFragment fragment = fragment(activity, TAB_YESTERDAY);
        pull(fragment.getSwipeLayout());
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.size() > requests);
        assertEquals("ddq/list", TestGuideApplication.server.routes.get(requests));
        assertNotNull(row(list, "智能手环"));
    }

    @Test
    public void refreshesKeepOneScrollListener() throws Exception {
        DdqActivity activity = open();
        RecyclerView list = session(activity, TAB_YESTERDAY);
        DdqGoodsListFragment fragment = fragment(activity, TAB_YESTERDAY);
        GoodsListScreens.reload(list, () -> pull(fragment.getSwipeLayout()));
        GoodsListScreens.reload(list, () -> pull(fragment.getSwipeLayout()));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(list, "mScrollListeners")).size());
    }

    @Test
    public void failedSessionRetries() throws Exception {
        DdqActivity activity = open();
        DdqGoodsListFragment fragment = fragment(activity, TAB_ADVANCE);
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        try {
            tab(TAB_ADVANCE).performClick();
            TestGuideApplication.waitFor(() -> fragment.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        fragment.getReloadButton().performClick();
        TestGuideApplication.waitFor(() -> fragment.getRecyclerView().getAdapter() != null);
        assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());
        assertNotNull(row(fragment.getRecyclerView(), "印花T恤"));
    }

    @Test
    public void goodsTapOpensDetailAndBackCloses() throws Exception {
        Set<Thread> timers = timerThreads();
        DdqActivity activity = open();
        row(session(activity, TAB_YESTERDAY), "智能手环").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) next.getSerializableExtra("intentBean");
        assertEquals("1024", bean.getId());
        assertEquals("咚咚抢", bean.getFromTag());
        assertEquals(20011, bean.getFromType());
        assertEquals("小米", bean.getBrandName());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        TestGuideApplication.waitFor(() -> timers.containsAll(timerThreads()));//关闭后标签轮播的计时线程都已停下
    }

    /** 像首页导航 DdqList 那样打开，等到场次 Tab 建好 */
    private static DdqActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DdqActivity.class);
        intent.putExtra("currentType", 80000);
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class, intent).setup().get();
        TestGuideApplication.waitFor(() -> activity.getViewPager().getAdapter() != null);
        return activity;
    }

    private static ViewGroup tab(int index) {
        return (ViewGroup) ((ViewGroup) DdqActivity.getTabLayout().getChildAt(0)).getChildAt(index);
    }

    private static TextView tabText(int index, int line) {
        return (TextView) tab(index).getChildAt(line);
    }

    private static DdqGoodsListFragment fragment(DdqActivity activity, int index) {
        return (DdqGoodsListFragment) ((BaseFragmentAdapter) activity.getViewPager().getAdapter()).getItem(index);
    }

    /** 点场次 Tab，等该场列表加载出来 */
    private static RecyclerView session(DdqActivity activity, int index) throws Exception {
        tab(index).performClick();
        RecyclerView list = fragment(activity, index).getRecyclerView();
        TestGuideApplication.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** 滚到标题为 title 的商品行 */
    private static View row(RecyclerView list, String title) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestGuideApplication.waitFor(() -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View name = holder == null ? null : holder.itemView.findViewById(R.id.item_recycler_tv_goods_name);
            if (name != null && title.equals(((TextView) name).getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** 在跑的 java.util.Timer 线程（标签轮播用） */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 在下拉刷新布局上下拉并松手 */
    static void pull(View swipeLayout) {
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 50, e[1], 0));
        }
    }
}
