package com.tracking.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 统计用的设备、用户与会话信息
 */
public class DeviceInfo {
    private static final String sessionId = UUID.randomUUID().toString();

    /** 设备标识（ANDROID_ID） */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** 当前网络类型（如 WIFI、MOBILE），无网络时为 none */
    public static String getNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    /** 用户标识：首次生成后保存在本地 */
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("stat_user", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        return userId;
    }

    /** 会话标识：每次进程启动生成一次 */
    public static String getSessionId(Context context) {
        return sessionId;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
