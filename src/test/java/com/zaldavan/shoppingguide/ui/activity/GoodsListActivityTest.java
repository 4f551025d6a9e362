package com.zaldavan.shoppingguide.ui.activity;

import static com.zaldavan.shoppingguide.ui.GoodsListScreens.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.NormalGoodsListAdapter;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * 导航分类列表（导航类型 3）：按最新排的商品，下拉刷新、加载更多、重试、打开商品、返回
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    /** 带着导航放的 extra 打开页面 */
    private static Object open(String tag, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        intent.putExtra("intentTag", tag);
        intent.putExtra("title", name);
        return Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void navigationListPagesRefreshesAndOpensGoods() throws Exception {
        final GoodsListActivity activity = (GoodsListActivity) open("nvzhuang", "女装");
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        final Object list = activity.getRecyclerView();
        assertEquals("女装", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals("1006 1003 1002 1001 1005 1004", ids(list));
        GoodsListScreens.reload(list, activity::onRefresh);
        assertEquals("1006 1003 1002 1001 1005 1004", ids(list));
        GoodsListScreens.scrollToEnd(list, "— 已全部加载 —");
        final NormalGoodsListAdapter adapter = (NormalGoodsListAdapter) ((RecyclerView) list).getAdapter();
        GoodsListScreens.append(list, () -> adapter.appendGoods(Arrays.asList(adapter.getGoodsAt(0), adapter.getGoodsAt(1), adapter.getGoodsAt(2))));
        assertEquals("1006 1003 1002 1001 1005 1004 1006 1003 1002", ids(list));
        GoodsListScreens.tap(list, 0);
        assertEquals(GoodsDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFirstPageAndFailedLoad() throws Exception {
        final GoodsListActivity empty = (GoodsListActivity) open("none", "空");
        TestGuideApplication.waitFor(() -> empty.getRecyclerView().getAdapter() != null);
        assertEquals("", ids(empty.getRecyclerView()));
        assertEquals(View.GONE, empty.getTipLayout().getVisibility());

        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        final GoodsListActivity activity;
        try {
            activity = (GoodsListActivity) open("nvzhuang", "女装");
            TestGuideApplication.waitFor(() -> activity.getErrorLayout().getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        activity.getRetryButton().performClick();
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        assertEquals("1006 1003 1002 1001 1005 1004", ids(activity.getRecyclerView()));
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());
    }
}
