package com.zaldavan.shoppingguide.ui.fragment;

import static com.zaldavan.shoppingguide.ui.GoodsListScreens.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.TodayCategoryListAdapter;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.data.GoodsListOrderRepositoryImpl;
import com.zaldavan.shoppingguide.data.TodayClassifyRepositoryImpl;
import com.zaldavan.shoppingguide.model.db.Today_Classify;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;
import com.zaldavan.shoppingguide.ui.activity.GoodsDetailActivity;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import java.util.Arrays;

/**
 * 今日分类页（首页“上新”旁的分类标签）：分页、排序（按分类保存并恢复）、下拉刷新、加载更多、重试、打开商品
 */
@RunWith(RobolectricTestRunner.class)
public class TodayCategoryFragmentTest {

    /** 打开首页，等分类标签出来 */
    private static void openIndex() throws Exception {
        Robolectric.buildActivity(IndexActivity.class).setup();
        TestGuideApplication.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() > 2);
    }

    /** 切到第 tab 个分类标签，返回该页的 Fragment */
    private static Object openCategoryTab(int tab) {
        IndexTodayNewsFragment.viewPager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return IndexTodayNewsFragment.viewPager.getAdapter().instantiateItem(IndexTodayNewsFragment.viewPager, tab);
    }

    /** 列表表头排序栏中的一个排序按钮 */
    private static Object headerSort(Object list, int id) {
        ((RecyclerView) list).scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView.findViewById(id);
    }

    @Test
    public void categoryTabSortsPagesAndOpensGoods() throws Exception {
        openIndex();
        final TodayCategoryFragment fragment = (TodayCategoryFragment) openCategoryTab(1);
        final Object list = fragment.getRecyclerView();
        TestGuideApplication.waitFor(() -> fragment.getRecyclerView().getAdapter() != null);
        assertEquals("1001 1002 1003 1004 1005 1006", ids(list));

        //表头排序栏选“销量”：按销量重新加载，并按分类保存
        GoodsListScreens.reload(list, () -> ((RadioButton) headerSort(list, R.id.rbt_order_by_sell)).performClick());
        assertEquals("1006 1005 1004 1003 1002 1001", ids(list));
        assertEquals("sell", new GoodsListOrderRepositoryImpl().find("goods_list='cid_1'", "id").get(0).getListOrderBy());

        //下拉刷新仍按保存的排序，排序栏恢复为“销量”
        GoodsListScreens.reload(list, fragment::onRefresh);
        assertEquals("1006 1005 1004 1003 1002 1001", ids(list));
        assertTrue(((RadioButton) headerSort(list, R.id.rbt_order_by_sell)).isChecked());

        //滑到底加载第二页：没有更多
        GoodsListScreens.scrollToEnd(list, "— 已全部加载 —");
        final TodayCategoryListAdapter adapter = (TodayCategoryListAdapter) ((RecyclerView) list).getAdapter();
        GoodsListScreens.append(list, () -> adapter.appendGoods(Arrays.asList(adapter.getGoods(2), adapter.getGoods(3), adapter.getGoods(4))));
        assertEquals("1006 1005 1004 1003 1002 1001 1006 1005 1004", ids(list));
        GoodsListScreens.tap(list, 2);
        assertEquals(GoodsDetailActivity.class.getName(),
                shadowOf(fragment.getHostActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stickySortBarReloadsInNewOrder() throws Exception {
        openIndex();
        final TodayCategoryFragment fragment = (TodayCategoryFragment) openCategoryTab(1);
        final RecyclerView list = fragment.getRecyclerView();
        TestGuideApplication.waitFor(() -> list.getAdapter() != null);
        //列表上方悬浮的排序栏选“销量”：按销量重新加载
        final String[] reloaded = new String[1];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = reloaded[0] == null ? ids(list) : reloaded[0];
            }
        });
        ((RadioButton) fragment.getStickyHeader().findViewById(R.id.rbt_order_by_sell)).performClick();
        TestGuideApplication.waitFor(() -> reloaded[0] != null);
        assertEquals("1006 1005 1004 1003 1002 1001", reloaded[0]);
    }

    @Test
    public void categoryWithoutStoredClassifyStillLoads() throws Exception {
        openIndex();
        new TodayClassifyRepositoryImpl().deleteAll();
        final TodayCategoryFragment fragment = (TodayCategoryFragment) openCategoryTab(1);
        TestGuideApplication.waitFor(() -> fragment.getRecyclerView().getAdapter() != null);
        assertEquals("1001 1002 1003 1004 1005 1006", ids(fragment.getRecyclerView()));
    }

    @Test
    public void emptyCategoryHidesLoading() throws Exception {
        Today_Classify empty = new Today_Classify();
        empty.setCid("9");//替身服务器没有这个分类的商品
        empty.setTitle("家居");
        new TodayClassifyRepositoryImpl().saveAll(Collections.singletonList(empty));
        TodayClassifyPrefs.setTodayClassifyStatus(RuntimeEnvironment.getApplication(), 1);
        Robolectric.buildActivity(IndexActivity.class).setup();
        final int requests = Collections.frequency(TestGuideApplication.server.routes, "list/cid");
        final TodayCategoryFragment fragment = (TodayCategoryFragment) openCategoryTab(1);
        TestGuideApplication.waitFor(() -> Collections.frequency(TestGuideApplication.server.routes, "list/cid") > requests
                && fragment.getLoadingLayout().getVisibility() == View.GONE);
    }

    @Test
    public void failedFirstLoadShowsRetry() throws Exception {
        openIndex();
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        final TodayCategoryFragment fragment;
        try {
            fragment = (TodayCategoryFragment) openCategoryTab(2);
            TestGuideApplication.waitFor(() -> fragment.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        fragment.getReloadButton().performClick();
        TestGuideApplication.waitFor(() -> fragment.getRecyclerView().getAdapter() != null);
        assertEquals("1007 1008 1009 1010 1011 1012", ids(fragment.getRecyclerView()));
        assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());
    }
}
