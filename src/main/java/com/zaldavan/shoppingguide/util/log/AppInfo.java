/*
 * Reads identity and version data for the running app from the package manager, using the
 * application context held by GuideApplication. The app id and key come from manifest meta-data,
 * with one character stripped from each end. Version code, version name and label come from the
 * package's own PackageInfo and ApplicationInfo. Each method looks up the package afresh, and the
 * version and name methods also log what they return.
 */
package com.zaldavan.shoppingguide.util.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zaldavan.shoppingguide.GuideApplication;

/**
 * 获取项目版本信息utils
 */
public class AppInfo {

    /**
     * 获取AppId（去掉首尾各一个字符）
     */
    public static String getAppId() {
        String value = "";
        Context context = GuideApplication.getAppContext();
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed so that metaData is filled in; without it the bundle read
            // below is not populated.
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        value = appInfo.metaData.getString("DTK_APPID");
        // An empty value is returned unchanged.
        if (value.length() < 1) {
            return value;
        }
        // Keeps the characters between the first and the last, so a 5-character value yields its
        // middle 3.
        value = value.substring(1, value.length() - 1);

        return value;
    }

    /**
     * 获取AppKey（去掉首尾各一个字符）
     */
    public static String getAppKey() {
        String value = "";
        Context context = GuideApplication.getAppContext();
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        value = appInfo.metaData.getString("DTK_APPKEY");
        // Unlike getAppId, a one-character value also returns an empty string here, since
        // stripping both ends would leave nothing.
        if (value.length() <= 1) {
            return "";
        }
        value = value.substring(1, value.length() - 1);

        return value;
    }


    /**
     * 获取当前版本号
     */
    public static int getVersionCode() {
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        Context context = GuideApplication.getAppContext();
        try {
            // Context.getPackageName()即当前应用的包名
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        Logger.info("versionCode--->" + versionCode);

        return versionCode;

    }

    /**
     * 获取当前版本名称
     */
    public static String getVersionName() {
        Context context = GuideApplication.getAppContext();
        // Because versionName is appended to an empty string, a null versionName comes back as the
        // text "null", while a failed lookup leaves the result empty.
        String version = "";
        try {
            // Context.getPackageName()即当前应用的包名
            version += context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        Logger.info("versionCode--->" + version);

        return version;
    }

    /**
     * 获取当前应用名称
     */
    public static String getAppName() {
        ApplicationInfo applicationInfo = null;
        Context context = GuideApplication.getAppContext();
        PackageManager pm = null;
        try {
            pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // getApplicationLabel returns a CharSequence, so it is turned into a String for the
        // caller.
        final String applicationName = pm.getApplicationLabel(applicationInfo)
                .toString();

        Logger.info("applicationName--->" + applicationName);
        return applicationName;
    }
}
