// 替身（stand-in）：代替 LitePal 1.x 的 org.litepal.LitePalApplication（该库无可用的仓库），只保留本项目用到的部分。
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * LitePal 的 Application 基类：保存应用上下文，供数据库操作时使用
 */
public class LitePalApplication extends Application {

    /**
     * 应用上下文
     */
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * 获取应用上下文
     *
     * @return Context 应用上下文
     */
    public static Context getContext() {
        return sContext;
    }
}
