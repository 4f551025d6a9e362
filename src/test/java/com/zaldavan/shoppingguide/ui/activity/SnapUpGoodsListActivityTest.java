package com.zaldavan.shoppingguide.ui.activity;

import static com.zaldavan.shoppingguide.ui.GoodsListScreens.ids;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.SnapUpGoodsListAdapter;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 实时疯抢榜TOP100（导航 SnapUpList）：按销量排名的一页，下拉刷新、重试、打开商品
 */
@RunWith(RobolectricTestRunner.class)
public class SnapUpGoodsListActivityTest {

    private static final String RANKED = "1013 1005 1004 1017 1010 1016 1009 1022 1002 1008 1021 1001 1014 1020";

    /** 带着导航放的 extra 打开页面 */
    private static Object open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpGoodsListActivity.class);
        intent.putExtra("intentType", 20002);
        intent.putExtra("title", "实时疯抢榜TOP100");
        return Robolectric.buildActivity(SnapUpGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void rankedListRefreshesAndOpensGoods() throws Exception {
        final SnapUpGoodsListActivity activity = (SnapUpGoodsListActivity) open();
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        final Object list = activity.getRecyclerView();
        assertEquals("实时疯抢榜TOP100", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals(RANKED, ids(list));
        GoodsListScreens.tap(list, 1);
        assertEquals("2", ((TextView) ((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_snap_recycler_rank)).getText().toString());
        assertEquals(GoodsDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        GoodsListScreens.reload(list, activity::onRefresh);
        assertEquals(RANKED, ids(list));
        GoodsListScreens.scrollToEnd(list, "— 已全部加载 —");
        final SnapUpGoodsListAdapter adapter = (SnapUpGoodsListAdapter) ((RecyclerView) list).getAdapter();
        GoodsListScreens.append(list, () -> adapter.addGoods(Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2))));
        assertEquals(RANKED + " 1013 1005 1004", ids(list));
    }

    @Test
    public void failedLoadShowsRetry() throws Exception {
        SnapUpGoodsListActivity activity = openShowingRetry("http://127.0.0.1:1/");
        activity.getRetryButton().performClick();
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        assertEquals(RANKED, ids(activity.getRecyclerView()));
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());
    }

    @Test
    public void refusedLoadShowsRetry() throws Exception {
        MockWebServer refusing = new MockWebServer();
        refusing.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":-1}");
            }
        });
        refusing.start();
        SnapUpGoodsListActivity activity;
        try {
            activity = openShowingRetry(refusing.url("/").toString());
        } finally {
            refusing.shutdown();
        }
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
    }

    /** 请求发到 host（连不上或回非 0 状态）打开页面，等到显示重试 */
    private static SnapUpGoodsListActivity openShowingRetry(String host) throws Exception {
        String apiHost = Flags.apiHost;
        Flags.apiHost = host;
        try {
            final SnapUpGoodsListActivity activity = (SnapUpGoodsListActivity) open();
            TestGuideApplication.waitFor(() -> activity.getErrorLayout().getVisibility() == View.VISIBLE);
            return activity;
        } finally {
            Flags.apiHost = apiHost;
        }
    }
}
