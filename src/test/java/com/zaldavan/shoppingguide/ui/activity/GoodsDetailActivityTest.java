package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.data2.FootGoodsDaoImpl;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.App_Config;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 商品详情：传入的概要立即显示，再从替身服务器载入详情并记入足迹；推荐商品、领券购买、图文详情、视频、
 * 更多菜单与分享、加载失败重试、标题栏渐变与返回顶部、返回
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Test
    public void summaryShownAtOnceAndRetryLoadsDetail() throws Exception {
        String host = Flags.apiHost;
        Flags.apiHost = "http://127.0.0.1:1/";
        GoodsDetailActivity activity;
        IntentGoodsDetailBean summary = bean("1001", "雪纺连衣裙", "咚咚抢");
        summary.setBrandName("优衣库");
        summary.setBrandImage(TestGuideApplication.server.url() + "img/brand1.png");
        summary.setGoodsTagNew("爆款,限时");
        try {
            activity = open(summary);
            TestGuideApplication.waitFor(() -> activity.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        } finally {
            Flags.apiHost = host;
        }
        assertEquals("　　　\t雪纺连衣裙", text(activity, R.id.tv_top_goods_name));
        assertEquals("咚咚抢", text(activity, R.id.tv_top_goods_from_tag));
        assertEquals("39.00", text(activity, R.id.tv_top_goods_price));
        assertEquals("5", text(activity, R.id.tv_top_goods_coupon));
        assertEquals("237", text(activity, R.id.tv_top_sales_volume));
        assertEquals("优衣库", text(activity, R.id.tv_top_goods_brand));
        assertTrue(activity.getBrandLogo().isShown());
        assertEquals(2, activity.getNewTagFlowLayout().getChildCount());

        activity.findViewById(R.id.btn_error_reload).performClick();
        TestGuideApplication.waitFor(() -> activity.findViewById(R.id.linear_error_reload).getVisibility() == View.GONE
                && "雪纺连衣裙".equals(text(activity, R.id.tv_title_goods_name)));
    }

    @Test
    public void detailShownAndStoredInFootprint() throws Exception {
        Foot_Goods_Local seen = new Foot_Goods_Local();
        seen.setDetail_id("1002");
        seen.setBrowsing_time("2017-07-14 10:00:00");
        new FootGoodsDaoImpl().insert(seen);

        GoodsDetailActivity activity = openLoaded(bean("1001", "雪纺连衣裙", null));
        assertEquals("雪纺连衣裙", text(activity, R.id.tv_title_goods_name));
        assertEquals("优衣库 雪纺连衣裙，领券立减5元", text(activity, R.id.tv_top_editor));
        assertEquals(2, activity.getGoodsTagFlowLayout().getChildCount());
        assertTrue(activity.findViewById(R.id.linear_bottom_to_buy_coupon).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_top_show_video_details).getVisibility());
        List<Foot_Goods_Local> stored = new FootGoodsDaoImpl().query("detail_id=1001", "browsing_time");
        assertEquals(1, stored.size());
        assertEquals("雪纺连衣裙", stored.get(0).getTitle());

        openLoaded(bean("1002", "高腰牛仔裤", null));
        stored = new FootGoodsDaoImpl().query("detail_id=1002", "browsing_time");
        assertEquals(1, stored.size());
        assertNotEquals("2017-07-14 10:00:00", stored.get(0).getBrowsing_time());
    }

    @Test
    public void buyButtonFollowsGoodsState() throws Exception {
        assertEquals("2小时0分 后开始", buyText(bean("1003", "针织开衫", null)));
        assertEquals("商品已失效", buyText(bean("1011", "加绒夹克", null)));
        IntentGoodsDetailBean ddq = bean("1022", "手机支架", "咚咚抢");
        ddq.setFromType(20011);
        assertEquals("已抢完", buyText(ddq));
        assertEquals("商品已失效", buyText(bean("9999", "不存在", null)));
    }

    @Test
    public void recommendationsShownAndTapOpensDetail() throws Exception {
        GoodsDetailActivity activity = openLoaded(bean("1001", "雪纺连衣裙", null));
        RecyclerView recommend = activity.getRecommendRecyclerView();
        TestGuideApplication.waitFor(() -> recommend.getAdapter() != null && recommend.getChildCount() > 0);
        assertEquals(5, recommend.getAdapter().getItemCount());
        assertEquals("高腰牛仔裤", ((TextView) recommend.getChildAt(0)
                .findViewById(R.id.item_normal_recycler_tv_goods_name)).getText().toString());

        recommend.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", ((IntentGoodsDetailBean) next.getSerializableExtra("intentBean")).getId());
    }

    @Test
    public void buyWithCouponOpensCouponPage() throws Exception {
        GoodsDetailActivity activity = openLoaded(bean("1001", "雪纺连衣裙", null));
        activity.findViewById(R.id.linear_bottom_to_buy_coupon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestGuideApplication.server.url() + "page/coupon?id=1001", next.getStringExtra("WebViewaddress"));
        assertEquals(30000, next.getIntExtra("intentType", 0));
    }

    @Test
    public void pictureDetailsFetchedOnceAndToggled() throws Exception {
        GoodsDetailActivity activity = openLoaded(bean("1001", "雪纺连衣裙", null));
        int requests = descRequests();
        View toggle = activity.findViewById(R.id.linear_top_show_graphic_details);
        toggle.performClick();
        TestGuideApplication.waitFor(() -> shadowOf(activity.getDetailWebView()).getLastLoadData() != null);
        assertEquals(View.VISIBLE, activity.getDetailWebView().getVisibility());
        assertTrue(shadowOf(activity.getDetailWebView()).getLastLoadData().data.contains(
                "<img src=\"" + TestGuideApplication.server.url() + "img/desc_520000000001_1.png\""));

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.getDetailWebView().getVisibility());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.getDetailWebView().getVisibility());
        assertEquals(requests + 1, descRequests());
    }

    @Test
    public void videoPlaysThroughCacheProxyWithControls() throws Exception {
        GoodsDetailActivity activity = openLoaded(bean("1005", "百褶半身裙", null));
        assertEquals(View.VISIBLE, activity.getVideoEntry().getVisibility());
        activity.getVideoEntry().performClick();
        VideoView video = activity.getVideoView();
        AudioManager audio = activity.getAudioManager();
        assertEquals(View.VISIBLE, activity.getVideoLayer().getVisibility());
        assertTrue(shadowOf(video).getVideoPath().startsWith("http://127.0.0.1:"));
        assertTrue(shadowOf(video).getVideoPath().endsWith("%2Fvideo%2F1005.mp4"));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        shadowOf(video).setDuration(10000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        SeekBar seekBar = activity.getSeekBar();
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 5000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:05", text(activity, R.id.tv_current_time));
        assertEquals("00:10", text(activity, R.id.tv_current_duration));

        activity.getPlayControlLayout().performClick();
        assertFalse(video.isPlaying());
        activity.getPlayControlLayout().performClick();
        assertTrue(video.isPlaying());
        activity.getAudioControlLayout().performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        activity.getVideoBackLayout().performClick();
        assertEquals(View.GONE, activity.getVideoLayer().getVisibility());
        assertFalse(video.isPlaying());
    }

    @Test
    public void moreMenuOpensHomeSearchHistoryAndService() throws Exception {
        saveConfig();
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        GoodsDetailActivity activity = openLoaded(index, bean("1001", "雪纺连衣裙", null));
        assertEquals(GoodsSearchActivity.class.getName(), moreItem(activity, 1).getComponent().getClassName());
        assertEquals(BrowseGoodsActivity.class.getName(), moreItem(activity, 2).getComponent().getClassName());
        Intent service = moreItem(activity, 3);
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(TestGuideApplication.server.url() + "page/service", service.getStringExtra("WebViewaddress"));

        Intent home = moreItem(activity, 0);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(index.isFinishing());
    }

    @Test
    public void shareToAppsOrCopyLink() throws Exception {
        saveConfig();
        GoodsDetailActivity activity = openLoaded(bean("1001", "雪纺连衣裙", null));
        String shareText = "省钱购物指南，领券再下单 " + TestGuideApplication.server.url() + "page/download";
        assertEquals("未安装QQ", share(activity, 1));
        assertEquals("未安装新浪微博", share(activity, 2));
        assertEquals("分享内容已复制到粘贴板，粘贴分享", share(activity, 3));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shareText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clipboard.setText("");
        assertEquals("未安装微信", share(activity, 0));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        share(activity, 0);
        assertEquals(shareText, clipboard.getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleBarFadesAndBackToTopOnScroll() throws Exception {
        GoodsDetailActivity activity = openLoaded(bean("1001", "雪纺连衣裙", null));
        RecyclerView recommend = activity.getRecommendRecyclerView();
        TestGuideApplication.waitFor(() -> recommend.getChildCount() > 0);
        View titleBar = activity.findViewById(R.id.linear_title_bac);
        View toTop = activity.findViewById(R.id.linear_float_btn_to_top);

        activity.getScrollView().scrollTo(0, 100);
        assertTrue(titleBar.getAlpha() > 0 && titleBar.getAlpha() < 1);
        assertEquals(View.GONE, toTop.getVisibility());
        activity.getScrollView().scrollTo(0, activity.getScrollView().getHeight() + 10);
        assertEquals(1f, titleBar.getAlpha(), 0f);
        assertEquals(View.VISIBLE, toTop.getVisibility());

        toTop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.getScrollView().getScrollY());
        assertEquals(View.GONE, toTop.getVisibility());
    }

    @Test
    public void backClosesVideoThenPage() throws Exception {
        GoodsDetailActivity activity = openLoaded(bean("1005", "百褶半身裙", null));
        activity.getVideoEntry().performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, activity.getVideoLayer().getVisibility());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());

        GoodsDetailActivity other = openLoaded(bean("1001", "雪纺连衣裙", null));
        other.findViewById(R.id.linear_title_left).performClick();
        assertTrue(other.isFinishing());
    }

    /** 像首页商品列表那样组织的概要 */
    private static IntentGoodsDetailBean bean(String id, String name, String fromTag) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setImage(TestGuideApplication.server.url() + "img/goods" + id + ".png");
        bean.setGoodsName(name);
        bean.setPrice("39.00");
        bean.setCoupon_value("5");
        bean.setSell_num("237");
        bean.setFromTag(fromTag);
        return bean;
    }

    /** 经 GoodsDetailNavigator 从列表页打开详情 */
    private static GoodsDetailActivity open(Activity list, IntentGoodsDetailBean bean) {
        GoodsDetailNavigator.openGoodsDetail(list, bean);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    private static GoodsDetailActivity open(IntentGoodsDetailBean bean) {
        return open(Robolectric.buildActivity(Activity.class).setup().get(), bean);
    }

    /** 打开详情并等到详情载入（购买按钮有了文字） */
    private static GoodsDetailActivity openLoaded(Activity list, IntentGoodsDetailBean bean) throws Exception {
        GoodsDetailActivity activity = open(list, bean);
        TestGuideApplication.waitFor(() -> !text(activity, R.id.tv_bottom_buy_coupon).equals("领券购买")
                || activity.getBuyLayout().hasOnClickListeners());
        return activity;
    }

    private static GoodsDetailActivity openLoaded(IntentGoodsDetailBean bean) throws Exception {
        return openLoaded(Robolectric.buildActivity(Activity.class).setup().get(), bean);
    }

    private static String buyText(IntentGoodsDetailBean bean) throws Exception {
        GoodsDetailActivity activity = openLoaded(bean);
        assertFalse(activity.getBuyLayout().isEnabled());
        return text(activity, R.id.tv_bottom_buy_coupon);
    }

    private static int descRequests() {
        int count = 0;
        for (String route : TestGuideApplication.server.routes) {
            if (route.equals("mtop.wdetail.getItemDescx")) {
                count++;
            }
        }
        return count;
    }

    /** 启动页保存的应用配置（客服地址、分享文案） */
    private static void saveConfig() {
        App_Config config = new App_Config();
        config.setApp_server(TestGuideApplication.server.url() + "page/service");
        config.setApp_share_model("省钱购物指南，领券再下单 " + TestGuideApplication.server.url() + "page/download");
        config.save();
    }

    /** 点标题栏“更多”，再点菜单的第 position 项，返回由此打开的页面 */
    private static Intent moreItem(GoodsDetailActivity activity, int position) {
        activity.findViewById(R.id.linear_title_right).performClick();
        AdapterView<?> list = latestPopup().getContentView().findViewById(R.id.list_view_more_pop);
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 更多菜单→分享，再点分享框的第 position 项，返回提示文字 */
    private static String share(GoodsDetailActivity activity, int position) {
        activity.findViewById(R.id.linear_title_right).performClick();
        AdapterView<?> list = latestPopup().getContentView().findViewById(R.id.list_view_more_pop);
        list.performItemClick(null, 4, 4);
        AdapterView<?> grid = latestPopup().getContentView().findViewById(R.id.grid_pop_share);
        grid.performItemClick(null, position, position);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
