package com.zaldavan.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.c.a.a.note.db.DbHelper;
import com.c.a.a.note.db.NoteWriter;
import com.c.a.a.note.tracker.StatRecorderStore;
import com.c.a.a.stats.StatManager;
import com.c.a.a.stats.UploadManager;
import com.zaldavan.shoppingguide.config.Flags;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Robolectric 按名字找到的测试用 Application：先在 127.0.0.1 上启动替身服务器，让应用指向它，再照常启动应用
 */
public class TestGuideApplication extends GuideApplication {

    /** 替身服务器（每个 Robolectric 沙箱一个） */
    public static StandInServer server;

    /** JVM 原来的未捕获异常处理器 */
    private static final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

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
        // 每个用例如同一个新进程：统计 SDK 的单例与崩溃处理器重新来过
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        for (Class<?> c : new Class<?>[]{StatManager.class, UploadManager.class, NoteWriter.class, DbHelper.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        StatRecorderStore.lastSavedId = -1;
        shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId("865000000000001");//设备的 IMEI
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
