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
     * 辅助类实例
     */
    private HttpProxyCacheServer helper;

    /**
     * 获取应用上下文
     *
     * @return Context 应用上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取辅助类实例，首次调用时创建
     *
     * @param context 上下文
     * @return 辅助类实例
     */
    public static HttpProxyCacheServer getHelper(Context context) {
        // 获取对应的 GuideApplication
        GuideApplication application = (GuideApplication) context.getApplicationContext();
        // 初始化辅助类
        if (application.helper == null)
            application.helper = application.createHelper();
        return application.helper;
    }

    /**
     * 创建辅助类实例
     *
     * @return 辅助类实例
     */
    private HttpProxyCacheServer createHelper() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 应用上下文
        appContext = this;

        // 初始化 Toast 提示
        CustomToast.getInstance().init(appContext);

        // 用户统计
        StatSdk.init(this, AppInfo.getAppId(), Flags.debugEnabled, Flags.debugEnabled);
        StatSdk.setUploadPolicy(StatSdk.UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE, Flags.host("https://stats.example/batch"));
    }
}
