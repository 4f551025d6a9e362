package com.zaldavan.shoppingguide.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把 js 的 prompt 桥调用转给 JSBridge 的 WebChromeClient
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        String value = JSBridge.callJava(view, message);
        if (value == null) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(value);
        return true;
    }
}
