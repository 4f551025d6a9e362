package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.SearchGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.SearchRecommendGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.data.SearchRepositoryImpl;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Goods_Search_History;
import com.zaldavan.shoppingguide.prefs.RecyclerLayoutPrefs;
import com.zaldavan.shoppingguide.ui.GoodsListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * 商品搜索：从首页标题栏进入，热词提示、热门/历史标签；按输入、热词、历史搜索；无结果推荐；
 * 排序、网格/列表切换、加载更多、刷新、重试、点结果进详情、重新编辑、清空历史、返回
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

    @Test
    public void opensWithHotWordHintAndTags() throws Exception {
        new SearchRepositoryImpl().saveKeyword("耳机");
        GoodsSearchActivity activity = openSearch();
        assertEquals("大家都在搜 连衣裙", activity.getKeywordInput().getHint().toString());
        assertEquals(3, activity.getHotTagLayout().getChildCount());
        assertEquals("坚果", tag(activity.getHotTagLayout(), 2).getText().toString());
        assertEquals(View.VISIBLE, activity.getHistoryLayout().getVisibility());
        assertEquals("耳机", tag(activity.getHistoryTagLayout(), 0).getText().toString());
    }

    @Test
    public void searchesTypedKeyword() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "连衣裙");
        assertEquals("搜索1件相关商品", activity.getResultNumText().getText().toString());
        assertEquals("连衣裙", activity.getKeywordText().getText().toString());
        assertEquals(View.VISIBLE, activity.getResultLayout().getVisibility());
        assertEquals("雪纺连衣裙", adapter(activity).getItem(0).getTitle());
        assertEquals("连衣裙", history().get(0).getKeyword());
    }

    @Test
    public void searchesHotTag() throws Exception {
        GoodsSearchActivity activity = openSearch();
        tag(activity.getHotTagLayout(), 1).performClick();
        awaitResult(activity);
        assertEquals("搜索1件相关商品", activity.getResultNumText().getText().toString());
        assertEquals("蓝牙耳机", adapter(activity).getItem(0).getTitle());
        assertEquals("耳机", history().get(0).getKeyword());
    }

    @Test
    public void searchesHistoryTagAndUpdatesItsTime() throws Exception {
        new SearchRepositoryImpl().saveKeyword("坚果");
        String searchedAt = history().get(0).getSearch_time();
        GoodsSearchActivity activity = openSearch();
        tag(activity.getHistoryTagLayout(), 0).performClick();
        awaitResult(activity);
        assertEquals("坚果礼盒", adapter(activity).getItem(0).getTitle());
        assertEquals(1, history().size());
        assertNotEquals(searchedAt, history().get(0).getSearch_time());
    }

    @Test
    public void keywordWithoutMatchShowsRecommendedGoods() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "帐篷");
        assertEquals("搜索0件相关商品", activity.getResultNumText().getText().toString());
        TestGuideApplication.waitFor(() -> activity.getRecommendRecyclerView().getAdapter() != null);
        assertEquals(View.VISIBLE, activity.getRecommendLayout().getVisibility());
        assertEquals(View.GONE, activity.getResultLayout().getVisibility());
        SearchRecommendGoodsListAdapter recommend = (SearchRecommendGoodsListAdapter) activity.getRecommendRecyclerView().getAdapter();
        assertEquals(6, recommend.getItemCount());
    }

    @Test
    public void sortReordersResults() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "裤");
        assertEquals("高腰牛仔裤", adapter(activity).getItem(0).getTitle());
        activity.findViewById(R.id.rbt_order_by_sell).performClick();
        TestGuideApplication.waitFor(() -> "速干短裤".equals(adapter(activity).getItem(0).getTitle()));
        activity.findViewById(R.id.rbt_order_by_average).performClick();
        TestGuideApplication.waitFor(() -> "高腰牛仔裤".equals(adapter(activity).getItem(0).getTitle()));
    }

    @Test
    public void gridListToggleIsKept() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "裤");
        assertFalse(activity.getListGridToggle().isChecked());
        assertEquals(5, adapter(activity).getItemCount());//网格：3 件 + 补位 + 底部
        activity.getListGridToggle().performClick();
        assertEquals(50001, RecyclerLayoutPrefs.getLayoutManagerModel(activity));
        assertEquals(4, adapter(activity).getItemCount());
        TestGuideApplication.waitFor(() -> true);
        assertTrue(activity.getRecyclerView().findViewHolderForAdapterPosition(0) instanceof GoodsListLinearVH);

        GoodsSearchActivity again = Robolectric.buildActivity(GoodsSearchActivity.class, activity.getIntent()).setup().get();
        assertTrue(again.getListGridToggle().isChecked());
    }

    @Test
    public void scrollToEndLoadsMore() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "裤");
        int requests = TestGuideApplication.server.routes.size();
        drag(activity.getRecyclerView());
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.size() > requests);
        assertEquals("search/goods", TestGuideApplication.server.routes.get(requests));
        TestGuideApplication.waitFor(() -> adapter(activity).getFooterStatus() == 2);//第 2 页为空：已全部加载
        TestGuideApplication.waitFor(() -> true);
        View footer = activity.getRecyclerView().findViewHolderForAdapterPosition(3).itemView;
        assertEquals("— 已全部加载 —", ((TextView) footer.findViewById(R.id.tv_load_prompt)).getText().toString());
        SearchGoodsListAdapter adapter = adapter(activity);
        GoodsListScreens.append(activity.getRecyclerView(), () -> adapter.addGoods(Arrays.asList(adapter.getItem(0), adapter.getItem(1))));
        assertEquals(7, adapter.getItemCount());//网格：5 件 + 补位 + 底部
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "裤");
        int requests = TestGuideApplication.server.routes.size();
        activity.getSwipeLayout().setRefreshing(true);
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.size() > requests);
        assertEquals("search/goods", TestGuideApplication.server.routes.get(requests));
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        TestGuideApplication.waitFor(() -> adapter(activity).getFooterStatus() == 3);
        assertEquals("搜索3件相关商品", activity.getResultNumText().getText().toString());
    }

    @Test
    public void failedSearchRetries() throws Exception {
        GoodsSearchActivity activity = openSearch();
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        try {
            activity.getKeywordInput().setText("裤");
            activity.findViewById(R.id.linear_right_search).performClick();
            TestGuideApplication.waitFor(() -> activity.getErrorLayout().getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        activity.getRetryButton().performClick();
        awaitResult(activity);
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());
        assertEquals("搜索3件相关商品", activity.getResultNumText().getText().toString());
    }

    @Test
    public void resultTapOpensDetailAndBackCloses() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "连衣裙");
        TestGuideApplication.waitFor(() -> true);
        activity.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) next.getSerializableExtra("intentBean");
        assertEquals("1001", bean.getId());
        assertEquals("雪纺连衣裙", bean.getGoodsName());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editKeywordAgainShowsInputAndTags() throws Exception {
        GoodsSearchActivity activity = openSearch();
        search(activity, "连衣裙");
        activity.getKeywordResultLayout().performClick();
        assertEquals(View.VISIBLE, activity.getKeywordInput().getVisibility());
        assertEquals("连衣裙", activity.getKeywordInput().getText().toString());
        assertEquals(View.GONE, activity.getResultLayout().getVisibility());
        assertEquals(View.VISIBLE, activity.getHotLayout().getVisibility());
        assertEquals("连衣裙", tag(activity.getHistoryTagLayout(), 0).getText().toString());
    }

    @Test
    public void clearHistoryHidesIt() throws Exception {
        new SearchRepositoryImpl().saveKeyword("耳机");
        GoodsSearchActivity activity = openSearch();
        activity.getClearHistoryLayout().performClick();
        assertEquals(View.GONE, activity.getHistoryLayout().getVisibility());
        assertTrue(history().isEmpty());
    }

    /** 从首页“今日上新”标题栏的搜索框进入搜索页 */
    private static GoodsSearchActivity openSearch() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final TextView hotDesc = (TextView) index.findViewById(R.id.tv_title_today_hot_search_desc);
        TestGuideApplication.waitFor(() -> "连衣裙".equals(hotDesc.getText().toString()));
        index.findViewById(R.id.linear_title_search_rec).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
    }

    /** 输入关键字，点“搜索”，等到结果数 */
    private static void search(GoodsSearchActivity activity, String keyword) throws Exception {
        activity.getKeywordInput().setText(keyword);
        activity.findViewById(R.id.linear_right_search).performClick();
        awaitResult(activity);
    }

    private static void awaitResult(GoodsSearchActivity activity) throws Exception {
        TestGuideApplication.waitFor(() -> activity.getResultNumText().getText().length() > 0);
    }

    private static SearchGoodsListAdapter adapter(GoodsSearchActivity activity) {
        return (SearchGoodsListAdapter) activity.getRecyclerView().getAdapter();
    }

    private static TextView tag(View flowLayout, int index) {
        return (TextView) ((android.view.ViewGroup) flowLayout).getChildAt(index);
    }

    private static List<Goods_Search_History> history() {
        return new SearchRepositoryImpl().findHistory("search_time desc");
    }

    /** 在列表上向上拖动后松手（停下时列表检查是否到底） */
    private static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 100, 0));
    }
}
