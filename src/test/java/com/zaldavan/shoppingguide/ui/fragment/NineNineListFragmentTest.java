package com.zaldavan.shoppingguide.ui.fragment;

import static com.zaldavan.shoppingguide.ui.GoodsListScreens.ids;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;
import com.zaldavan.shoppingguide.ui.activity.GoodsDetailActivity;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * 首页“9.9包邮”标签：两个价格区间的列表，排序、下拉刷新、加载更多、重试、打开商品
 */
@RunWith(RobolectricTestRunner.class)
public class NineNineListFragmentTest {

    /** 打开首页，点底部“9.9包邮”，返回第 tab 个价格区间的 Fragment */
    private static Object openNineNineTab(int tab) {
        Object index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((IndexActivity) index).findViewById(R.id.index_radio2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object nineNine = IndexActivity.viewPager.getAdapter().instantiateItem(IndexActivity.viewPager, 1);
        ViewPager pager = (ViewPager) ((Fragment) nineNine).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, tab);
    }

    @Test
    public void priceRangesSortRefreshPageAndOpenGoods() throws Exception {
        final NineNineListFragment nine = (NineNineListFragment) openNineNineTab(0);
        final Object list = nine.getRecyclerView();
        TestGuideApplication.waitFor(() -> nine.getRecyclerView().getAdapter() != null);
        assertEquals("1003 1006 1010 1013 1016 1020 1023", ids(list));

        GoodsListScreens.reload(list, () -> nine.getView().findViewById(R.id.rbt_order_by_price).performClick());
        assertEquals("1010 1020 1003 1013 1023 1006 1016", ids(list));
        GoodsListScreens.reload(list, nine::onRefresh);
        assertEquals("1010 1020 1003 1013 1023 1006 1016", ids(list));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(list, "mScrollListeners")).size());//排序、刷新后仍只有一个滚动监听

        GoodsListScreens.scrollToEnd(list, "— 已全部加载 —");
        GoodsListScreens.tap(list, 0);
        assertEquals(GoodsDetailActivity.class.getName(),
                shadowOf(nine.getHostActivity()).getNextStartedActivity().getComponent().getClassName());

        final NineNineListFragment nineteen = (NineNineListFragment) openNineNineTab(1);
        TestGuideApplication.waitFor(() -> nineteen.getRecyclerView().getAdapter() != null);
        assertEquals("1002 1005 1009 1012 1015 1019 1022", ids(nineteen.getRecyclerView()));
    }

    @Test
    public void failedLoadShowsRetry() throws Exception {
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        final NineNineListFragment nine;
        try {
            nine = (NineNineListFragment) openNineNineTab(0);
            TestGuideApplication.waitFor(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        nine.getReloadButton().performClick();
        TestGuideApplication.waitFor(() -> nine.getRecyclerView().getAdapter() != null);
        assertEquals("1003 1006 1010 1013 1016 1020 1023", ids(nine.getRecyclerView()));
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
    }
}
