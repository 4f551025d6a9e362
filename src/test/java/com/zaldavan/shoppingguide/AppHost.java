package com.zaldavan.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * 启动命令（宿主）：mvn -q test -Dtest=AppHost。
 * 像用户点开图标一样在 Robolectric 下启动应用（TestGuideApplication 先启动替身服务器），
 * 打开 LauncherActivity，等 4 秒倒计时进入 IndexActivity，并打印每个画面上看得见的文字
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppHost {

    private final long start = System.currentTimeMillis();

    @Test
    public void start() throws Exception {
        warmUp();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String shown = "";
        while (true) {
            String screen = screen(launcher);
            if (!screen.equals(shown)) {
                System.out.print(title(launcher) + screen);
                shown = screen;
            }
            if (launcher.isFinishing()) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        Activity index = Robolectric.buildActivity(IndexActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
        waitQuiet();
        System.out.print(title(index) + screen(index));
    }

    /**
     * 预热 Robolectric：先显示一个只有一行字的空白画面。Robolectric 首次用到 Android 的类时要当场加载并插桩，
     * 头一个画面因此要好几秒才显示出来，不预热的话欢迎页 4 秒的倒计时在画面出现前就走完了
     */
    private static void warmUp() {
        ActivityController<Activity> blank = Robolectric.buildActivity(Activity.class).create();
        TextView text = new TextView(blank.get());
        text.setText("0");
        blank.get().setContentView(text);
        blank.start().resume().visible();
    }

    /** 等应用不再发请求（1 秒内没有新请求），期间让主线程照常运行 */
    private static void waitQuiet() throws Exception {
        List<String> routes = TestGuideApplication.server.routes;
        int seen = -1;
        long quietSince = 0;
        while (seen != routes.size() || System.currentTimeMillis() - quietSince < 1000) {
            if (seen != routes.size()) {
                seen = routes.size();
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private String title(Activity activity) {
        return String.format("== %s（%.1f 秒）%n", activity.getClass().getSimpleName(),
                (System.currentTimeMillis() - start) / 1000.0);
    }

    /** 画面上看得见的文字：窗口和它上面显示着的弹窗 */
    private static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        walk(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- 弹窗\n");
            walk(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** 按视图树的顺序取每个看得见的 TextView 的文字，一行一个；列表里的一项（内部不再有列表时）合成一行 */
    private static void walk(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        boolean listItem = view.getParent() instanceof RecyclerView || view.getParent() instanceof AbsListView;
        if (listItem && view instanceof ViewGroup && !hasList(view)) {
            StringBuilder item = new StringBuilder();
            walk((ViewGroup) view, item);
            if (item.length() > 0) {
                out.append("  · ").append(item.toString().trim().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.append(text.replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            walk((ViewGroup) view, out);
        }
    }

    private static void walk(ViewGroup group, StringBuilder out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            walk(group.getChildAt(i), out);
        }
    }

    private static boolean hasList(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
