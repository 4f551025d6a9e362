package com.c.a.a.stats;

import android.content.Context;

import com.c.a.a.note.tracker.StatRecorderStore;
import com.analytics.stat.lib.util.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;//可能是系统预制的，也可能是用户定义的，唯一目的就是处理异常
    private Context context;
    public static CrashHandler instance;

    private CrashHandler() {
    }

    /* 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /* 初始化 */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            StackTraceElement[] stackTraceElements = ex.getStackTrace();
            Logger.error("uncaughtException", stackTraceElements.length+"---");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(ex.getMessage()).append("\n");
            for (int i = stackTraceElements.length-1 ;i >= 0; i--) {

                stringBuffer.append(stackTraceElements[i].getFileName()).append(":")
                        .append(stackTraceElements[i].getClassName())
                        .append(stackTraceElements[i].getMethodName())
                        .append("(")
                        .append(stackTraceElements[i].getLineNumber())
                        .append(")")
                        .append("\n");
            }
            Logger.error("uncaughtException", stringBuffer.toString());
            StatRecorderStore.logException(stringBuffer.toString());

        }
        // 交还给原来的处理器
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
