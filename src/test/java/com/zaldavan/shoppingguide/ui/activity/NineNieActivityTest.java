package com.zaldavan.shoppingguide.ui.activity;

import static com.zaldavan.shoppingguide.ui.GoodsListScreens.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;
import com.zaldavan.shoppingguide.ui.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 9块9包邮页（导航 PriceRange）：两个价格区间，下拉刷新、加载更多、重试、打开商品、返回
 */
@RunWith(RobolectricTestRunner.class)
public class NineNieActivityTest {

    /** 切到第 tab 个价格区间，返回该区间的 Fragment */
    private static Object openTab(Object activity, int tab) {
        ViewPager pager = (ViewPager) ((NineNieActivity) activity).findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, tab);
    }

    /** 像导航那样打开页面（不带 extra） */
    private static Object open() {
        return Robolectric.buildActivity(NineNieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)).setup().get();
    }

    @Test
    public void priceRangesPageRefreshAndOpenGoods() throws Exception {
        final NineNieActivity activity = (NineNieActivity) open();
        final CategoryFragment nine = (CategoryFragment) openTab(activity, 0);
        TestGuideApplication.waitFor(() -> nine.getRecyclerView().getAdapter() != null);
        final Object list = nine.getRecyclerView();
        assertEquals("1003 1006 1010 1013 1016 1020 1023", ids(list));
        GoodsListScreens.reload(list, nine::onRefresh);
        assertEquals("1003 1006 1010 1013 1016 1020 1023", ids(list));
        GoodsListScreens.scrollToEnd(list, "— 已全部加载 —");
        GoodsListScreens.tap(list, 1);
        assertEquals(GoodsDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        final CategoryFragment nineteen = (CategoryFragment) openTab(activity, 1);
        TestGuideApplication.waitFor(() -> nineteen.getRecyclerView().getAdapter() != null);
        assertEquals("1002 1005 1009 1012 1015 1019 1022", ids(nineteen.getRecyclerView()));

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsRetry() throws Exception {
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        final CategoryFragment nine;
        try {
            nine = (CategoryFragment) openTab(open(), 0);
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
