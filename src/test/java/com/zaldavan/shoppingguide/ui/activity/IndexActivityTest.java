package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.data.UpdateInfoRepositoryImpl;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * 首页：弹窗广告（展示、关闭、点击）、检查更新弹窗与“不再提示”、访问上报、开屏页链接、底部导航、返回键
 * （IndexActivity.onDestroy 会结束进程，这里从不销毁它）
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /** 从欢迎页点跳过进入首页 */
    private static Activity open() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.findViewById(R.id.linear_launcher_skip).performClick();
        return Robolectric.buildActivity(IndexActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void popupAdShownAndClosed() throws Exception {
        Activity index = open();
        View popup = index.findViewById(R.id.relative_index_ad_base);
        TestGuideApplication.waitFor(() -> popup.getVisibility() == View.VISIBLE);
        index.findViewById(R.id.linear_index_ad_close).performClick();

        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(1, index.getSharedPreferences("IndexPopHelper", Context.MODE_PRIVATE).getInt("index_pop_close_status", 0));
    }

    @Test
    public void popupAdTapOpensItsGoods() throws Exception {
        Activity index = open();
        View popup = index.findViewById(R.id.relative_index_ad_base);
        TestGuideApplication.waitFor(() -> popup.getVisibility() == View.VISIBLE);
        popup.performClick();

        assertEquals(View.GONE, popup.getVisibility());
        Intent toDetail = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("1002", ((IntentGoodsDetailBean) toDetail.getSerializableExtra("intentBean")).getId());
    }

    @Test
    public void updateDialogRemembersChoice() throws Exception {
        open();
        TestGuideApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        assertEquals("最新版本：v6.6\n修复若干问题", ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString());
        dialog.findViewById(R.id.custom_dialog_linear_cbx_remember_click).performClick();
        dialog.findViewById(R.id.custom_dialog_negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, new UpdateInfoRepositoryImpl().find("id=id", "id").get(0).getIs_remember());

        open();
        TestGuideApplication.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("AppConfigFirst",
                Context.MODE_PRIVATE).getInt("app_check_update_status", 0) == 1);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void visitReported() throws Exception {
        final List<String> routes = TestGuideApplication.server.routes;
        final int visits = Collections.frequency(routes, "center/user-visit");
        open();
        TestGuideApplication.waitFor(() -> Collections.frequency(routes, "center/user-visit") == visits + 1);
    }

    @Test
    public void startPageWebLinkOpensWebPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
        intent.putExtra("from_type", 1);
        intent.putExtra("to_type", 2);
        intent.putExtra("to_url", TestGuideApplication.server.url() + "page/start");
        Activity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();

        Intent toWeb = shadowOf(index).getNextStartedActivity();
        assertEquals(WebViewAdActivity.class.getName(), toWeb.getComponent().getClassName());
        assertEquals(TestGuideApplication.server.url() + "page/start", toWeb.getStringExtra("WebViewaddress"));
    }

    @Test
    public void bottomTabsSwitchPages() {
        Activity index = open();
        ViewPager pager = (ViewPager) index.findViewById(R.id.index_view_pager);
        index.findViewById(R.id.index_radio2).performClick();
        assertEquals(1, pager.getCurrentItem());
        index.findViewById(R.id.index_radio5).performClick();
        assertEquals(2, pager.getCurrentItem());
        index.findViewById(R.id.index_radio1).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backReturnsToTodayThenTwiceExits() {
        Activity index = open();
        ViewPager pager = (ViewPager) index.findViewById(R.id.index_view_pager);
        index.findViewById(R.id.index_radio5).performClick();
        back(index);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) index.findViewById(R.id.index_radio1)).isChecked());

        back(index);
        assertFalse(index.isFinishing());
        assertEquals("再按一次就退出", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_toast_custom)).getText().toString());
        back(index);
        assertTrue(index.isFinishing());
    }

    @Test
    public void otherKeysAreLeftToTheSystem() {
        Activity index = open();
        ViewPager pager = (ViewPager) index.findViewById(R.id.index_view_pager);
        for (int tab : new int[]{R.id.index_radio1, R.id.index_radio2, R.id.index_radio5}) {
            index.findViewById(tab).performClick();
            int page = pager.getCurrentItem();
            assertFalse(index.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertEquals(page, pager.getCurrentItem());
        }
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
