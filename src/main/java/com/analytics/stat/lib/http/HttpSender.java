package com.analytics.stat.lib.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * 统计日志的 HTTP 发送（android-async-http）
 */
public class HttpSender {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    /** 以 POST 发送请求体 */
    public static void post(Context context, String url, HttpEntity entity, String contentType,
                            ResponseHandlerInterface handler) {
        client.post(context, url, entity, contentType, handler);
    }

    /**
     * 重发日志：日志在上传成功前一直留在本地库中，下次启动时随新的一批一起重发，这里无需再做处理
     */
    public static void resend(String logPath, boolean retry) {
    }
}
