package com.c.a.a.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;

import com.c.a.a.note.Note;
import com.c.a.a.note.db.DbHelper;
import com.c.a.a.note.db.NoteReader;
import com.c.a.a.note.db.NoteWriter;
import com.c.a.a.note.tracker.StatRecorderStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zaldavan.shoppingguide.TestGuideApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 统计SDK：GuideApplication 启动SDK；打点存入 T_Note；启动时整批上传，回答 success 才清除；崩溃先记录再交给默认处理器
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tracking.sdk.core.util")
public class StatSdkTest {
    private static final Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();
    // 本机上回答 error 的上传接收端，记下收到的请求体
    private static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private static final String uploadUrl = startServer();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
        // 下一个用例如同新进程：清掉绑定了本用例 Context 的单例
        for (Class<?> c : new Class<?>[]{StatManager.class, UploadManager.class, NoteWriter.class, DbHelper.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        StatRecorderStore.lastSavedId = -1;
    }

    /** 与 GuideApplication.onCreate 相同的启动方式，上传到本机的接收端 */
    private void init() {
        StatSdk.init(app, "289434", false, false);
        StatSdk.setUploadPolicy(StatSdk.UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE, uploadUrl);
        idleStat();
    }

    @Test
    @Config(application = TestGuideApplication.class)
    public void guideApplicationStartsSdkAndAppStartSendsRowsToStandIn() throws Exception {
        idleStat();
        StatSdk.recordEvent(app, "btn_click_coupon_buy", "领券");
        StatSdk.recordAppStart();
        idleStat();
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.statBatches.toString().contains("\"third\":\"领券\""));
        // 替身回答 success：已上传的行被清除
        TestGuideApplication.waitFor(() -> countRows("btn_click_coupon_buy") == 0);
    }

    @Test
    public void storesAppPageEventAndEndAsRows() {
        init();
        StatSdk.recordAppStart();
        StatSdk.recordPageStart("GoodsListActivity-tag");
        idleStat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        StatSdk.recordPageStop();
        StatSdk.recordPageEnd("CategoryFragment_categoryTag=1");
        idleStat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        StatSdk.flushOnExit();
        StatSdk.recordEvent(app, "btn_click_coupon_buy", "http://item");
        StatSdk.recordAppEnd();
        idleStat();

        List<String> rows = new ArrayList<>();
        for (Note note : NoteReader.getInstance(app).loadAll().getNotes()) {
            rows.add(note.getFirst() + "|" + note.getSecond() + "|" + note.getThird());
            assertTrue(note.getFourth(), note.getFourth().contains("\"first\":\"xc-dtk-app-289434\""));// AppKey 存在 first
        }
        assertTrue(rows.toString(), rows.contains("timing|app_page_action|GoodsListActivity-tag"));
        assertTrue(rows.toString(), rows.contains("timing|app_page_action|CategoryFragment_categoryTag=1"));
        assertTrue(rows.toString(), rows.contains("event|btn_click_coupon_buy|http://item"));
        assertTrue(rows.toString(), rows.contains("timing|app_action|app_action"));
    }

    @Test
    public void rowsAreKeptAndResentUnlessAnsweredSuccess() throws Exception {
        received.clear();// 别的用例启动时上传的批次
        init();
        StatSdk.recordEvent(app, "upload_check", "x");
        StatSdk.recordAppStart();
        idleStat();
        assertTrue(received.poll(10, TimeUnit.SECONDS).contains("upload_check"));
        // 回答 error：等回调处理完，日志仍在库中，下次启动再次上传
        for (int i = 0; i < 20 && countRows("upload_check") > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, countRows("upload_check"));
        StatSdk.recordAppStart();
        assertTrue(received.poll(10, TimeUnit.SECONDS).contains("upload_check"));
    }

    @Test
    public void crashIsRecordedBeforeDefaultHandler() {
        final int[] rowsAtDefault = {-1};
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                rowsAtDefault[0] = countRows("crash_boom");
            }
        });
        init();

        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new RuntimeException("crash_boom"));
        assertEquals(1, rowsAtDefault[0]);
    }

    private int countRows(String action) {
        int count = 0;
        for (Note note : NoteReader.getInstance(app).loadAll().getNotes()) {
            if (note.getSecond() != null && note.getSecond().startsWith(action)) {
                count++;
            }
        }
        return count;
    }

    /** 让 TcStat 线程处理完已投递的任务（页面计时也在其上执行），并等新开的线程结束 */
    private static void idleStat() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("TcStat") && t instanceof HandlerThread) {
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Thread-")) {
                try {
                    t.join(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static String startServer() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/batch", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws java.io.IOException {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = exchange.getRequestBody();
                    for (int b; (b = in.read()) != -1; ) {
                        body.write(b);
                    }
                    byte[] reply = "error".getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, reply.length);
                    exchange.getResponseBody().write(reply);
                    exchange.close();
                    received.add(body.toString("UTF-8"));
                }
            });
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/batch";
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
