package com.zaldavan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.data.AppConfigRepositoryImpl;
import com.zaldavan.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.zaldavan.shoppingguide.ui.activity.FeedbackActivity;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.LauncherActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewActivity;
import com.zaldavan.shoppingguide.ui.widget.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * “我的”页：缓存大小和版本号；淘宝页面、足迹、意见反馈、客服、关于我们；清空缓存；分享好友；检查更新
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    @Test
    public void showsCacheSizeAndVersion() throws Exception {
        plantCache();
        IndexActivity index = openMine();
        assertEquals("3.00MB", text(index, R.id.tv_personal_cache_size));
        assertEquals("v1.0", text(index, R.id.tv_personal_version_name));
    }

    @Test
    public void taobaoEntriesOpenTheirPagesInWebView() throws Exception {
        IndexActivity index = openMine();
        int[] entries = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale};
        for (int i = 0; i < entries.length; i++) {
            index.findViewById(entries[i]).performClick();
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(30001 + i, next.getIntExtra("intentType", 0));
            assertTrue(next.getStringExtra("WebViewaddress").startsWith("//h5.m.taobao.com/"));
        }
    }

    @Test
    public void otherEntriesOpenScreensAndConfiguredPages() throws Exception {
        IndexActivity index = openMine();
        assertEquals(BrowseGoodsActivity.class.getName(), started(index, R.id.linear_personal_foot).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), started(index, R.id.linear_personal_suggestion).getComponent().getClassName());
        Intent service = started(index, R.id.linear_personal_service);
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(TestGuideApplication.server.url() + "page/service", service.getStringExtra("WebViewaddress"));
        assertEquals(TestGuideApplication.server.url() + "page/about",
                started(index, R.id.linear_personal_about_us).getStringExtra("WebViewaddress"));
    }

    @Test
    public void clearCacheShowsProgressAndNewSize() throws Exception {
        File planted = plantCache();
        IndexActivity index = openMine();
        index.findViewById(R.id.linear_personal_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestGuideApplication.waitFor(() -> !dialog.isShowing());
        NumberProgressBar progress = (NumberProgressBar) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(100, progress.getProgress());
        assertFalse(planted.exists());
        assertEquals("0KB", text(index, R.id.tv_personal_cache_size));
    }

    @Test
    public void shareOpensSheetWithConfiguredText() throws Exception {
        IndexActivity index = openMine();
        index.findViewById(R.id.linear_personal_share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        GridView grid = (GridView) sheet.getContentView().findViewById(R.id.grid_pop_share);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 3, 3);//复制连接
        ClipboardManager clipboard = (ClipboardManager) index.getSystemService(Context.CLIPBOARD_SERVICE);
        String host = TestGuideApplication.server.url();
        assertEquals("省钱购物指南，领券再下单 " + host + "page/download", clipboard.getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void checkUpdateWithoutNewVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 60010;
        IndexActivity index = openMine();
        Dialog checking = clickUpdate(index);
        TestGuideApplication.waitFor(() -> !checking.isShowing());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("已是最新版本", ((TextView) toast.findViewById(R.id.tv_toast_custom)).getText().toString());
    }

    @Test
    public void checkUpdateOffersNewVersionAndUpdateOpensDownload() throws Exception {
        IndexActivity index = openMine();
        Dialog checking = clickUpdate(index);
        TestGuideApplication.waitFor(() -> ShadowDialog.getLatestDialog() != checking);
        assertFalse(checking.isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.custom_dialog_title)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.custom_dialog_message)).getText().toString().contains("v6.6"));

        offer.findViewById(R.id.custom_dialog_positiveButton).performClick();
        assertFalse(offer.isShowing());
        Intent download = shadowOf(index).getNextStartedActivity();//SDK 24 起不用 DownloadManager，交给浏览器下载
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(TestGuideApplication.server.url() + "download/app.apk", download.getDataString());
    }

    /**
     * 从启动页（取到应用配置后点跳过）进入首页，等首页自己的检查更新结束，再点底部“我的”
     */
    private static IndexActivity openMine() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestGuideApplication.waitFor(() -> !new AppConfigRepositoryImpl().find("id=id", "id").isEmpty());
        launcher.findViewById(R.id.linear_launcher_skip).performClick();
        Intent toIndex = shadowOf(launcher).getNextStartedActivity();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        TestGuideApplication.waitFor(() -> index.getSharedPreferences("AppConfigFirst", Context.MODE_PRIVATE)
                .getInt("app_check_update_status", 0) == 1);
        index.findViewById(R.id.index_radio5).performClick();
        return index;
    }

    /** 在 HttpCache 缓存目录放一个 3MB 的文件 */
    private static File plantCache() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "HttpCache");
        dir.mkdirs();
        File file = new File(dir, "planted");
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.setLength(3 * 1024 * 1024);
        raf.close();
        return file;
    }

    /** 点“检查更新”，返回显示“正在检测...”的进度框 */
    private static Dialog clickUpdate(IndexActivity index) {
        index.findViewById(R.id.linear_personal_update).performClick();
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        TextView message = (TextView) checking.findViewById(R.id.custom_dialog_progress_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("正在检测...", message.getText().toString());
        return checking;
    }

    private static Intent started(Activity activity, int entry) {
        activity.findViewById(entry).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
