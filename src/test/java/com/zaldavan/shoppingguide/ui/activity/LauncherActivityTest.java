package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.data.AppConfigRepositoryImpl;
import com.zaldavan.shoppingguide.data.StartPageRepositoryImpl;
import com.zaldavan.shoppingguide.data.TodayClassifyRepositoryImpl;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Today_Classify;
import com.zaldavan.shoppingguide.prefs.PostAppInfoPrefs;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.util.log.AppInfo;
import com.zaldavan.shoppingguide.util.log.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 欢迎页：应用名动画、倒计时进入首页、跳过、开屏广告及点击、APP配置和今日分类的预取、设备信息按版本上报一次、
 * 没有读取手机状态的权限也能启动
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final List<Activity> launchers = new ArrayList<>();

    /** 点跳过，停掉还在走的倒计时 */
    @After
    public void skipCountdowns() {
        for (Activity launcher : launchers) {
            launcher.findViewById(R.id.linear_launcher_skip).performClick();
        }
    }

    private Activity launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launchers.add(launcher);
        return launcher;
    }

    @Test
    public void appNameScalesIn() {
        Activity launcher = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView animated = (TextView) launcher.findViewById(R.id.htv_app_name);
        assertEquals("省钱购物指南", animated.getText().toString());
        Spanned text = (Spanned) animated.getText();
        RelativeSizeSpan[] scales = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(text.length(), scales.length);
        assertEquals(1f, scales[scales.length - 1].getSizeChange(), 0f);
        assertEquals("省钱购物指南", ((TextView) launcher.findViewById(R.id.tv_launcher_app_name)).getText().toString());
    }

    @Test
    public void countdownOpensIndex() throws Exception {
        long start = System.currentTimeMillis();
        Activity launcher = launch();
        TestGuideApplication.waitFor(launcher::isFinishing);

        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals("1", ((TextView) launcher.findViewById(R.id.tv_launcher_display_second)).getText().toString());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("from_type", -1));
    }

    @Test
    public void skipOpensIndexAtOnce() {
        Activity launcher = launch();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        launcher.findViewById(R.id.linear_launcher_skip).performClick();

        assertTrue(launcher.isFinishing());
        assertEquals(IndexActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startPageAdTapOpensItsGoods() throws Exception {
        Activity launcher = launch();
        TestGuideApplication.waitFor(() -> launcher.findViewById(R.id.image_launcher_goods).hasOnClickListeners());
        assertEquals(1, new StartPageRepositoryImpl().find("page_id = 4", "id").get(0).getShow_times());
        launcher.findViewById(R.id.image_launcher_goods).performClick();

        assertTrue(launcher.isFinishing());
        assertEquals(1, new StartPageRepositoryImpl().find("page_id = 4", "id").get(0).getClick_times());
        Intent toIndex = shadowOf(launcher).getNextStartedActivity();
        assertEquals(1, toIndex.getIntExtra("from_type", 0));
        Activity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        Intent toDetail = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("1001", ((IntentGoodsDetailBean) toDetail.getSerializableExtra("intentBean")).getId());
    }

    @Test
    public void appConfigFetchedAndStored() throws Exception {
        launch();
        TestGuideApplication.waitFor(() -> appConfigPrefs().getInt("app_config_status", 0) == 1);

        assertEquals(0, appConfigPrefs().getInt("app_check_update_status", -1));
        assertEquals("省钱购物指南", new AppConfigRepositoryImpl().find("id=id", "id").get(0).getApp_name());
    }

    private static android.content.SharedPreferences appConfigPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppConfigFirst", Context.MODE_PRIVATE);
    }

    @Test
    public void categoriesPrefetchedAndStored() throws Exception {
        launch();
        TestGuideApplication.waitFor(() -> TodayClassifyPrefs.getTodayClassifyStatus(RuntimeEnvironment.getApplication()) == 1);

        List<String> titles = new ArrayList<>();
        for (Today_Classify classify : new TodayClassifyRepositoryImpl().find("id=id", "id")) {
            titles.add(classify.getTitle());
        }
        assertEquals("[女装, 男装, 美食, 数码]", titles.toString());
    }

    @Test
    public void deviceReportSentOncePerVersion() throws Exception {
        final List<String> routes = TestGuideApplication.server.routes;
        int reports = Collections.frequency(routes, "center/count");
        launch();
        TestGuideApplication.waitFor(() -> PostAppInfoPrefs.getCurrentVersionCode(RuntimeEnvironment.getApplication())
                == AppInfo.getVersionCode());
        assertEquals(reports + 1, Collections.frequency(routes, "center/count"));

        final int configs = Collections.frequency(routes, "center/initial-config");
        launch();
        TestGuideApplication.waitFor(() -> Collections.frequency(routes, "center/initial-config") > configs);
        assertEquals(reports + 1, Collections.frequency(routes, "center/count"));
    }

    @Test
    public void startsWithoutPhoneStatePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = Arrays.stream(info.requestedPermissions)
                .filter(p -> !p.equals(Manifest.permission.READ_PHONE_STATE)).toArray(String[]::new);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Field instance = DeviceInfo.class.getDeclaredField("instance");// 如同新进程，重新读取设备信息
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            Activity launcher = launch();
            launcher.findViewById(R.id.linear_launcher_skip).performClick();
            assertEquals(IndexActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        } finally {
            instance.set(null, null);// 之后的用例重新读取有权限时的设备信息
        }
    }
}
