package com.zaldavan.shoppingguide.ui.activity;

import static com.zaldavan.shoppingguide.ui.GoodsListScreens.ids;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.ForecastGoodsListAdapter;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * 上线预告（导航 AdvanceList）：未开始的商品，下拉刷新、加载更多、重试、打开商品；没有预告时显示推荐，“去逛逛”回到首页
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastGoodsListActivityTest {

    private static final String UPCOMING = "1003 1006 1007 1011 1012 1015 1018 1019 1023 1024";

    /** 带着导航放的 extra 打开页面 */
    private static Object open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForecastGoodsListActivity.class);
        intent.putExtra("intentType", 20004);
        intent.putExtra("title", "上线预告");
        return Robolectric.buildActivity(ForecastGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void upcomingGoodsPageRefreshAndOpen() throws Exception {
        final ForecastGoodsListActivity activity = (ForecastGoodsListActivity) open();
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        final Object list = activity.getRecyclerView();
        assertEquals(UPCOMING, ids(list));
        GoodsListScreens.reload(list, activity::onRefresh);
        assertEquals(UPCOMING, ids(list));
        GoodsListScreens.scrollToEnd(list, "— 已全部加载 —");
        final ForecastGoodsListAdapter adapter = (ForecastGoodsListAdapter) ((RecyclerView) list).getAdapter();
        GoodsListScreens.append(list, () -> adapter.addGoods(Arrays.asList(adapter.getGoodsAt(0), adapter.getGoodsAt(1), adapter.getGoodsAt(2))));
        assertEquals(UPCOMING + " 1003 1006 1007", ids(list));
        GoodsListScreens.tap(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20009, ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getFromType());
    }

    @Test
    public void noUpcomingGoodsShowsRecommendationsAndGoesShopping() throws Exception {
        Object index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((IndexActivity) index).findViewById(R.id.index_radio2).performClick();
        TestGuideApplication.server.clockOffset = 3 * 24 * 3600;//三天后，预告的商品都已开始
        final ForecastGoodsListActivity activity;
        try {
            activity = (ForecastGoodsListActivity) open();
            TestGuideApplication.waitFor(() -> activity.getEmptyRecommendRecycler().getAdapter() != null);
        } finally {
            TestGuideApplication.server.clockOffset = 0;
        }
        assertEquals(View.VISIBLE, activity.getEmptyLayout().getVisibility());
        assertEquals("什么也没有找到", activity.getEmptyReminderText().getText().toString());
        assertEquals(6, ids(activity.getEmptyRecommendRecycler()).split(" ").length);

        activity.findViewById(R.id.btn_empty_to_shopping).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("from_type", 0));
        assertEquals(0, IndexActivity.viewPager.getCurrentItem());
    }

    @Test
    public void failedLoadShowsRetry() throws Exception {
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        final ForecastGoodsListActivity activity;
        try {
            activity = (ForecastGoodsListActivity) open();
            TestGuideApplication.waitFor(() -> activity.getErrorLayout().getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        activity.getRetryButton().performClick();
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        assertEquals(UPCOMING, ids(activity.getRecyclerView()));
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());
    }
}
