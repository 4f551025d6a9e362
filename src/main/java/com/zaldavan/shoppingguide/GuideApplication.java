/*
 * Sets up process-wide state at startup: onCreate runs the LitePal base setup, publishes the
 * application as a static context, initialises the custom toast with it and configures the
 * statistics SDK with the app id and debug flag. A video cache proxy is stored on the application
 * object and built lazily on the first getProxy call.
 */
package com.zaldavan.shoppingguide;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.c.a.a.stats.StatSdk;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.ui.widget.CustomToast;
import com.zaldavan.shoppingguide.util.log.AppInfo;

import org.litepal.LitePalApplication;

/**
 * 应用全局Application
 */
public class GuideApplication extends LitePalApplication {

    /**
     * 应用上下文
     */
    public static Context appContext;
    /**
     * 视频缓存代理实例
     */
    private HttpProxyCacheServer proxy;

    /**
     * 获取应用上下文
     *
     * @return Context 应用上下文
     */
    public static Context getAppContext() {
        // Null until onCreate assigns it.
        return appContext;
    }

    /**
     * 获取视频缓存代理实例，首次调用时创建
     *
     * @param context 上下文
     * @return 视频缓存代理实例
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // 获取对应的 GuideApplication
        GuideApplication application = (GuideApplication) context.getApplicationContext();
        // 初始化视频缓存代理
        if (application.proxy == null)
            application.proxy = application.newProxy();
        // The application context is cast to GuideApplication, so a context from an app with a
        // different Application class fails the cast.
        return application.proxy;
    }

    /**
     * 创建视频缓存代理实例
     *
     * @return 视频缓存代理实例
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onCreate() {
        // Runs the LitePal base class setup before any of the app's own initialisation.
        super.onCreate();
        // 应用上下文
        appContext = this;

        // 初始化 Toast 提示
        CustomToast.getInstance().init(appContext);

        // 用户统计
        StatSdk.init(this, AppInfo.getAppId(), Flags.debugEnabled, Flags.debugEnabled);
        // Sets the upload policy to send while initialising, to the endpoint resolved through
        // Flags.host.
        StatSdk.setUploadPolicy(StatSdk.UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE, Flags.host("https://stats.example/batch"));
    }
}
