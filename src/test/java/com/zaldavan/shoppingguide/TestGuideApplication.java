package com.zaldavan.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldavan.shoppingguide.config.Flags;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Robolectric 按名字找到的测试用 Application：先在 127.0.0.1 上启动替身服务器，让应用指向它，再照常启动应用
 */
public class TestGuideApplication extends GuideApplication {

    /** 替身服务器（每个 Robolectric 沙箱一个） */
    public static StandInServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = StandInServer.start(0, "k289434shoppingguide");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Flags.apiHost = server.url();
        super.onCreate();
    }

    /**
     * 一边让主线程的 Looper 空转，一边等后台请求的结果，直到条件成立（最多 10 秒）
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
