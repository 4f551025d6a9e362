package com.zaldavan.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldavan.shoppingguide.util.web.UrlUtil;

import im.delight.android.webview.AdvancedWebView;

/**
 * H5页面开始加载时的处理
 */
public class WebPageHelper {

    /**
     * 个人中心的淘宝页面（30001-30004）被跳转到别的页面（如登录页）时，显示返回该页面的按钮，
     * 打开的正是该页面时隐藏
     *
     * @param activity   页面
     * @param url        开始加载的地址
     * @param intentType 页面类型，30000 为普通H5
     * @param webView    WebView
     * @param rootLayout 返回该页面的按钮
     */
    public static void handlePageStart(Activity activity, String url, int intentType,
                                       AdvancedWebView webView, LinearLayout rootLayout) {
        if (intentType < 30001 || intentType > 30004) {
            return;
        }
        String pageUrl = UrlUtil.buildUrl(activity, activity.getIntent().getStringExtra("WebViewaddress"));
        if (url.equals(pageUrl)) {
            rootLayout.setVisibility(View.GONE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
