package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.data.FootGoodsRepositoryImpl;
import com.zaldavan.shoppingguide.model.GoodsDetailBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 我的足迹：打开过的商品按浏览时间倒序，经替身服务器刷新成有效、失效两段（中间“清空失效”）；
 * 下拉刷新；点有效商品进详情；确认后清空全部、清空失效；没有足迹时显示推荐和“去逛逛”
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest {

    private final FootGoodsRepositoryImpl footprints = new FootGoodsRepositoryImpl();

    /** 先后打开了 1001、1011（服务器上已失效）、1005 的详情 */
    @Before
    public void openSomeGoods() {
        footprints.deleteAll();
        opened("1001", "雪纺连衣裙", 1500000000L);
        opened("1011", "加绒夹克", 1500000100L);
        opened("1005", "百褶半身裙", 1500000200L);
    }

    @Test
    public void openedGoodsNewestFirstInLiveAndEndedSections() throws Exception {
        RecyclerView list = open().getRecyclerView();
        assertEquals(5, list.getAdapter().getItemCount());
        View newest = holderAt(list, 0);
        assertEquals("百褶半身裙", text(newest, R.id.item_recycler_goods_name));
        assertEquals("19.9", text(newest, R.id.item_recycler_goods_price1));
        assertEquals("5", text(newest, R.id.item_recycler_goods_price_coupon));
        assertEquals("785", text(newest, R.id.item_recycler_goods_volume));
        assertEquals(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(1500000200000L)),
                text(newest, R.id.item_recycler_browse_time));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.item_browse_recycler_linear_video_tag).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.item_linear_status_failure).getVisibility());
        assertEquals("雪纺连衣裙", text(holderAt(list, 1), R.id.item_recycler_goods_name));
        assertEquals(View.VISIBLE, holderAt(list, 2).findViewById(R.id.item_browse_btn_clear_failure).getVisibility());
        View ended = holderAt(list, 3);
        assertEquals("加绒夹克", text(ended, R.id.item_recycler_goods_name));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.item_linear_status_failure).getVisibility());
    }

    @Test
    public void pullToRefreshShowsNewlyOpenedGoods() throws Exception {
        BrowseGoodsActivity activity = open();
        opened("1013", "坚果礼盒", 1500000300L);
        int requests = TestGuideApplication.server.routes.size();
        DdqActivityTest.pull(activity.getSwipeLayout());
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter().getItemCount() == 6);
        assertEquals("list/browsing", TestGuideApplication.server.routes.get(requests));
        assertEquals("坚果礼盒", text(holderAt(activity.getRecyclerView(), 0), R.id.item_recycler_goods_name));
    }

    @Test
    public void tapLiveGoodsOpensDetailEndedDoesNot() throws Exception {
        BrowseGoodsActivity activity = open();
        holderAt(activity.getRecyclerView(), 3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        holderAt(activity.getRecyclerView(), 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", ((IntentGoodsDetailBean) next.getSerializableExtra("intentBean")).getId());
    }

    @Test
    public void clearEndedAfterConfirmation() throws Exception {
        BrowseGoodsActivity activity = open();
        holderAt(activity.getRecyclerView(), 2).findViewById(R.id.item_browse_btn_clear_failure).performClick();
        confirm("确定清空失效商品记录？");
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter().getItemCount() == 4);
        assertEquals("删除成功", latestToast());
        assertEquals(View.GONE, holderAt(activity.getRecyclerView(), 2).findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
        assertEquals(2, footprints.findPage("id = id", "browsing_time DESC", 100, 0).size());
    }

    @Test
    public void clearAllAfterConfirmationShowsRecommendations() throws Exception {
        BrowseGoodsActivity activity = open();
        activity.findViewById(R.id.linear_foot_goods_clear).performClick();
        confirm("确定清除浏览记录？");
        assertEquals("删除成功", latestToast());
        assertEquals(0, footprints.findPage("id = id", "browsing_time DESC", 100, 0).size());
        assertEquals(2, activity.getRecyclerView().getAdapter().getItemCount());//只剩隐藏的“清空失效”和表尾，没有商品行
        assertRecommendations(activity);
    }

    @Test
    public void emptyHistoryShowsRecommendationsAndGoShopping() throws Exception {
        footprints.deleteAll();
        BrowseGoodsActivity activity = Robolectric.buildActivity(BrowseGoodsActivity.class,
                fromMineTab(R.id.linear_personal_foot, BrowseGoodsActivity.class)).setup().get();
        assertRecommendations(activity);
        activity.findViewById(R.id.btn_empty_to_shopping).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("from_type", 0));
    }

    /** 像详情页那样记下打开过的商品 */
    private void opened(String id, String title, long serverTime) {
        GoodsDetailBean detail = new GoodsDetailBean();
        detail.setId(id);
        detail.setTitle(title);
        detail.setServer_time(serverTime);
        detail.setOverdue(1);
        footprints.saveBrowsing(detail, new IntentGoodsDetailBean());
    }

    /** 首页点“我的”Tab，再点其中的一项，返回打开 screen 的 Intent */
    static Intent fromMineTab(int entryId, Class<?> screen) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.index_radio5).performClick();
        TestGuideApplication.waitFor(() -> index.findViewById(entryId) != null && index.findViewById(entryId).isShown());
        index.findViewById(entryId).performClick();
        Intent next;
        do {
            next = shadowOf(index).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** 像“我的”页那样打开足迹，等服务器刷新的列表出来 */
    private static BrowseGoodsActivity open() throws Exception {
        BrowseGoodsActivity activity = Robolectric.buildActivity(BrowseGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowseGoodsActivity.class)).setup().get();
        TestGuideApplication.waitFor(() -> activity.getRecyclerView().getAdapter() != null);
        return activity;
    }

    private static void assertRecommendations(BrowseGoodsActivity activity) throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_empty_base).getVisibility());
        RecyclerView recommend = (RecyclerView) activity.findViewById(R.id.recycler_empty_recommend);
        TestGuideApplication.waitFor(() -> recommend.getAdapter() != null);
        assertTrue(recommend.getAdapter().getItemCount() >= 6);
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.custom_dialog_message));
        dialog.findViewById(R.id.custom_dialog_positiveButton).performClick();
    }

    private static String latestToast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_custom);
    }

    static View holderAt(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestGuideApplication.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
