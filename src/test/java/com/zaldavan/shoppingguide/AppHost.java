package com.zaldavan.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.LauncherActivity;
import com.zaldavan.shoppingguide.ui.fragment.index.ShadowPlatformDependent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 启动命令（宿主）：mvn -q test -Dtest=AppHost。
 * 像用户点开图标一样在 Robolectric 下启动应用（TestGuideApplication 先启动替身服务器），
 * 打开 LauncherActivity，等 4 秒倒计时进入 IndexActivity，并打印每个画面上看得见的文字
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = ShadowPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class AppHost {

    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.contains("home/classify"));
        print("启动页", launcher);
        TestGuideApplication.waitFor(launcher::isFinishing);
        print("启动页（倒计时结束）", launcher);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.contains("home/recommend"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("首页", index);
    }

    /** 打印画面标题和看得见的文字 */
    private static void print(String title, Activity activity) {
        System.out.println("== " + title + "（" + activity.getClass().getSimpleName() + "）");
        walk(activity.getWindow().getDecorView(), "");
    }

    /** 按视图树的顺序打印每个可见 TextView 的文字，列表里的一项打在一行 */
    private static void walk(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                System.out.println(indent + text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), indent);
            }
        }
    }
}
