/*
 * Opens a URL in the Taobao app when it is installed, and otherwise in the in-app web view. If
 * launching the app throws, the code falls back to the same web view, so the user still reaches
 * the page.
 */
package com.zaldavan.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaldavan.shoppingguide.ui.activity.WebViewActivity;
import com.zaldavan.shoppingguide.util.log.Logger;


public class TaobaoJumper {

    public static void openUrl(Activity activity,String url,int type) {
        if (AppInstallChecker.isAppInstalled("com.taobao.taobao")) {
            try {
                // Restricting the VIEW intent to the Taobao package keeps other apps from handling
                // the URL.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setPackage("com.taobao.taobao");
                activity.startActivity(intent);

            } catch (Throwable e) {
                Logger.error("throwable--->",e+"");
                Intent intent = new Intent(activity,WebViewActivity.class);
                intent.putExtra("WebViewaddress",url);
                // type goes only to the web view fallback, under "intentType"; the app path
                // ignores it.
                intent.putExtra("intentType",type);
                activity.startActivity(intent);
            }
        }else {
            Intent intent = new Intent(activity,WebViewActivity.class);
            intent.putExtra("WebViewaddress",url);
            intent.putExtra("intentType",type);
            activity.startActivity(intent);
        }
    }
}
