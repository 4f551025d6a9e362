/*
 * Keeps one pending analytics hit of each kind in static fields and saves them to StatLogStore.
 * init must run first, because every save method returns early until app, device and user info all
 * exist. The start methods create a hit and, except startEvent, stamp it with the current time.
 * The matching save method copies the same ten shared fields into the hit, turns its time into a
 * duration and stores it. The app timing stays one record: it is inserted once and then updated
 * through lastSavedId.
 */
package com.c.a.a.note.tracker;

import android.content.Context;

import com.analytics.stat.lib.storage.local.StatLogStore;
import com.analytics.stat.lib.util.Logger;
import com.tracking.sdk.core.hit.EventHit;
import com.tracking.sdk.core.hit.ExceptionHit;
import com.tracking.sdk.core.hit.TimingHit;
import com.tracking.sdk.core.hit.info.AppInfo;
import com.tracking.sdk.core.hit.info.SystemInfo;
import com.tracking.sdk.core.hit.info.UserInfo;
import com.tracking.sdk.core.util.Clock;
import com.tracking.sdk.core.util.DeviceInfo;

public class StatRecorderStore {
    /**
     * -1 means the app timing has not been stored yet; after that, this holds what
     * StatLogStore.insert returned and is used for each later update.
     */
    public static long lastSavedId = -1;
    private static AppInfo clientInfo = null;
    private static SystemInfo deviceInfo = null;
    private static UserInfo userInfo = null;
    private static TimingHit appTiming = null;
    private static TimingHit appPageTiming = null;
    private static TimingHit pageTiming = null;
    private static TimingHit spareTiming = null;
    private static EventHit eventHit = null;
    private static ExceptionHit exceptionHit = null;
    /**
     * Must be set before init reads it; if it is null, the key becomes "xc-dtk-app-null".
     */
    public static String appKey;

    /**
     * Must run before saveApp, which uses appTiming without a null check.
     */
    public static void startApp() {
        appTiming = new TimingHit();
        appTiming.setType("timing");
        appTiming.setAction("app_action");
        appTiming.setLabel("app_action");
        appTiming.setTime(Clock.now());
    }


    /**
     * Reads device and user details once; every later save reuses these values until init runs
     * again.
     */
    public static void init(Context context) {
        clientInfo = new AppInfo();
        clientInfo.setType(2);
        clientInfo.setAppKey("xc-dtk-app-" + appKey);
        clientInfo.setChannel("app-android");
        deviceInfo = new SystemInfo();
        deviceInfo.setDeviceId(DeviceInfo.getDeviceId(context));
        deviceInfo.setOsVersion(DeviceInfo.getOsVersion());
        deviceInfo.setBrand(DeviceInfo.getBrand(context));
        deviceInfo.setModel(DeviceInfo.getModel());
        deviceInfo.setNetwork(DeviceInfo.getNetwork(context));

        userInfo = new UserInfo();
        userInfo.setUserId(DeviceInfo.getUserId(context));
        userInfo.setSessionId(DeviceInfo.getSessionId(context));
        userInfo.setVersionCode(DeviceInfo.getVersionCode(context) + "");
    }


    public static void startPageAction(String page) {
        appPageTiming = new TimingHit();
        appPageTiming.setType("timing");
        appPageTiming.setAction("app_page_action");
        appPageTiming.setLabel(page);
        appPageTiming.setTime(Clock.now());

    }

    /**
     * Sets only what to send and stamps no time; sendEvent adds the shared fields and saves the
     * event.
     */
    public static void startEvent(String category, String action, String label) {
        eventHit = new EventHit();
        eventHit.setType("event");
        eventHit.setCategory(category);
        eventHit.setAction(action);
        eventHit.setLabel(label);
    }


    public static void saveApp() {
        if (clientInfo == null || deviceInfo == null || userInfo == null) {
            return;
        }

        // Every save method in this class fills the ten slots in the same way, for example brand
        // into the sixth slot, model into the fifth, session id into the eighth and user id into
        // the ninth.
        appTiming.setFirst(clientInfo.getAppKey());
        appTiming.setSecond(clientInfo.getVersion());
        appTiming.setThird(deviceInfo.getDeviceId());
        appTiming.setFourth(deviceInfo.getOsVersion());
        appTiming.setSixth(deviceInfo.getBrand());
        appTiming.setFifth(deviceInfo.getModel());
        appTiming.setSeventh(deviceInfo.getNetwork());
        appTiming.setNinth(userInfo.getUserId());
        appTiming.setEighth(userInfo.getSessionId());
        appTiming.setTenth(userInfo.getVersionCode());

        // 计算时间差（已保存过时 time 已是时长，开始时间 = 结束时间 - 时长）
        long startTime = appTiming.getEndTime() == 0 ? appTiming.getTime() : appTiming.getEndTime() - appTiming.getTime();
        long endTime = Clock.now();
        appTiming.setTime(endTime - startTime);
        appTiming.setEndTime(endTime);

        // The first save inserts a record; later saves overwrite that same record with the growing
        // duration.
        if (lastSavedId == -1) {
            lastSavedId = StatLogStore.insert(appTiming);
            Logger.log("T_Note--id" + lastSavedId);
        } else {
            StatLogStore.update(lastSavedId, appTiming);
            Logger.log("T_Note--id" + lastSavedId);
        }
    }

    /**
     * Uses a field separate from appPageTiming, so this timing and a page action can run at the
     * same time and be saved independently.
     */
    public static void startPageTiming(String page) {
        pageTiming = new TimingHit();
        pageTiming.setType("timing");
        pageTiming.setAction("app_page_action");
        pageTiming.setLabel(page);
        // 记录当前时间
        pageTiming.setTime(Clock.now());
    }

    /**
     * 页面打点
     */
    public static void savePageAction() {
        // Requires startPageAction to have run first, because appPageTiming is used without a null
        // check.
        if (clientInfo == null || deviceInfo == null || userInfo == null) {
            return;
        }

        appPageTiming.setFirst(clientInfo.getAppKey());
        appPageTiming.setSecond(clientInfo.getVersion());
        appPageTiming.setThird(deviceInfo.getDeviceId());
        appPageTiming.setFourth(deviceInfo.getOsVersion());
        appPageTiming.setSixth(deviceInfo.getBrand());
        appPageTiming.setFifth(deviceInfo.getModel());
        appPageTiming.setSeventh(deviceInfo.getNetwork());
        appPageTiming.setNinth(userInfo.getUserId());
        appPageTiming.setEighth(userInfo.getSessionId());
        appPageTiming.setTenth(userInfo.getVersionCode());

        // 计算时间差
        long startTime = appPageTiming.getTime();
        long endTime = Clock.now();
        appPageTiming.setTime(endTime - startTime);
        appPageTiming.setEndTime(endTime);

        // Only visits longer than five seconds are stored. Starting at 10000 and ending at 16000
        // gives 6000, which is saved; ending at 13000 gives 3000, and the hit is discarded.
        if (appPageTiming.getTime() > 5000L) {
            StatLogStore.save(appPageTiming);
        } else {
            // 元素回收
            appPageTiming = new TimingHit();
        }
    }

    /**
     * 记录异常情况
     */
    public static void logException(String message) {
        if (clientInfo == null || deviceInfo == null || userInfo == null) {
            return;
        }
        // Needs no start call: the hit is built and saved in one step, and its time is the current
        // moment, not a duration.
        exceptionHit = new ExceptionHit();
        exceptionHit.setFirst(clientInfo.getAppKey());
        exceptionHit.setSecond(clientInfo.getVersion());
        exceptionHit.setThird(deviceInfo.getDeviceId());
        exceptionHit.setFourth(deviceInfo.getOsVersion());
        exceptionHit.setSixth(deviceInfo.getBrand());
        exceptionHit.setFifth(deviceInfo.getModel());
        exceptionHit.setSeventh(deviceInfo.getNetwork());
        exceptionHit.setNinth(userInfo.getUserId());
        exceptionHit.setEighth(userInfo.getSessionId());
        exceptionHit.setTenth(userInfo.getVersionCode());

        exceptionHit.setType("exception");
        exceptionHit.setAction(message);
        exceptionHit.setTime(Clock.now());
        StatLogStore.save(exceptionHit);
    }

    /**
     * Works like savePageAction, with the same five-second rule, but for the hit that
     * startPageTiming began.
     */
    public static void savePageTiming() {
        if (clientInfo == null || deviceInfo == null || userInfo == null) {
            return;
        }
        pageTiming.setFirst(clientInfo.getAppKey());
        pageTiming.setSecond(clientInfo.getVersion());
        pageTiming.setThird(deviceInfo.getDeviceId());
        pageTiming.setFourth(deviceInfo.getOsVersion());
        pageTiming.setSixth(deviceInfo.getBrand());
        pageTiming.setFifth(deviceInfo.getModel());
        pageTiming.setSeventh(deviceInfo.getNetwork());
        pageTiming.setNinth(userInfo.getUserId());
        pageTiming.setEighth(userInfo.getSessionId());
        pageTiming.setTenth(userInfo.getVersionCode());
        // 计算时间差
        long startTime = pageTiming.getTime();
        long endTime = Clock.now();
        pageTiming.setTime(endTime - startTime);
        pageTiming.setEndTime(endTime);
        if (pageTiming.getTime() > 5000L) {
            StatLogStore.save(pageTiming);
        } else {
            // 元素回收
            pageTiming = new TimingHit();
        }
    }

    public static void sendEvent() {
        // eventHit stays set after it is saved, so calling this again without startEvent saves the
        // same event again.
        if (clientInfo == null || deviceInfo == null || userInfo == null || eventHit == null) {
            return;
        }

        eventHit.setFirst(clientInfo.getAppKey());
        eventHit.setSecond(clientInfo.getVersion());
        eventHit.setThird(deviceInfo.getDeviceId());
        eventHit.setFourth(deviceInfo.getOsVersion());
        eventHit.setSixth(deviceInfo.getBrand());
        eventHit.setFifth(deviceInfo.getModel());
        eventHit.setSeventh(deviceInfo.getNetwork());
        eventHit.setNinth(userInfo.getUserId());
        eventHit.setEighth(userInfo.getSessionId());
        eventHit.setTenth(userInfo.getVersionCode());

        if (eventHit != null) {
            StatLogStore.save(eventHit);
        }
    }
}
