package com.zaldavan.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.zaldavan.shoppingguide.util.log.Logger;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * native 与 js 的桥：js 通过 prompt("jsbridge://名字/方法?{json参数}") 调用注册类的
 * public static 方法 (WebView, JSONObject)，返回值回传给 prompt
 */
public class JSBridge {

    private static final Map<String, Map<String, Method>> exposedMethods = new HashMap<>();

    /**
     * 注册 native 暴露给 js 的实现类
     *
     * @param activity 页面
     * @param name     js 调用时用的名字
     * @param clazz    实现类
     */
    public static void register(Activity activity, String name, Class<?> clazz) {
        Map<String, Method> methods = new HashMap<>();
        for (Method method : clazz.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                    && types.length == 2 && types[0] == WebView.class && types[1] == JSONObject.class) {
                methods.put(method.getName(), method);
            }
        }
        exposedMethods.put(name, methods);
    }

    /**
     * 执行 js 发来的调用，返回结果字符串（不是桥调用时返回 null）
     */
    public static String callJava(WebView webView, String message) {
        if (message == null || !message.startsWith("jsbridge://")) {
            return null;
        }
        Uri uri = Uri.parse(message);
        Map<String, Method> methods = exposedMethods.get(uri.getHost());
        String methodName = uri.getPath() == null ? "" : uri.getPath().replace("/", "");
        if (methods == null || !methods.containsKey(methodName)) {
            return "";
        }
        try {
            String query = uri.getQuery();
            Object result = methods.get(methodName).invoke(null, webView,
                    new JSONObject(query == null ? "{}" : query));
            return result == null ? "" : result.toString();
        } catch (Exception e) {
            Logger.error("JSBridge", e.toString());
            return "";
        }
    }
}
