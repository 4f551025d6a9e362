package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 网页（WebViewActivity 与 WebViewAdActivity）：按 intent 打开替身服务器的页面，应用的 UserAgent 与 JS 桥，
 * 页面标题与进度条；链接的去向；关闭、刷新、重新载入与页面内返回。Robolectric 下 WebView 不真的取页面，
 * 这里按页面加载的顺序调用页面注册的 WebViewClient/WebChromeClient
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** 两个网页界面：首页 banner/广告打开的 WebViewAdActivity，领券购买/客服打开的 WebViewActivity */
    private static final Class<?>[] PAGES = {WebViewAdActivity.class, WebViewActivity.class};

    @Test
    public void pageLoadsWithUserAgentBridgeTitleAndProgress() {
        for (Class<?> page : PAGES) {
            String url = TestGuideApplication.server.url() + "page/banner";
            Activity activity = open(page, url, 30000);
            WebView webView = webView(activity);
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getUserAgentString().contains(" shoppingguide/"));
            assertTrue(webView.getSettings().getJavaScriptEnabled());

            ProgressBar progress = (ProgressBar) activity.findViewById(progressId(activity));
            WebViewClient client = shadowOf(webView).getWebViewClient();
            WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
            client.onPageStarted(webView, url, null);
            assertEquals(View.VISIBLE, progress.getVisibility());
            chrome.onProgressChanged(webView, 40);
            assertEquals(40, progress.getProgress());
            chrome.onReceivedTitle(webView, "banner");
            assertEquals("banner", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());
            client.onPageFinished(webView, url);
            assertEquals(View.GONE, progress.getVisibility());

            final String[] answer = new String[1];
            JsPromptResult result = new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult());
            assertTrue(chrome.onJsPrompt(webView, url, "jsbridge://bridge/unknown?{}", "", result));
            assertEquals("", answer[0]);
            assertFalse(chrome.onJsPrompt(webView, url, "你的名字？", "", result));
        }
    }

    @Test
    public void linksStayOpenDialerOrGoToOtherApps() {
        for (Class<?> page : PAGES) {
            Activity activity = open(page, TestGuideApplication.server.url() + "page/banner", 30000);
            WebView webView = webView(activity);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            String next = TestGuideApplication.server.url() + "page/next";
            assertTrue(client.shouldOverrideUrlLoading(webView, next));
            assertEquals(next, shadowOf(webView).getLastLoadedUrl());

            assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4000000000"));
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4000000000", dial.getDataString());

            assertTrue(client.shouldOverrideUrlLoading(webView, "taobao://item.taobao.com/item.htm?id=1"));
            assertEquals("taobao", shadowOf(activity).getNextStartedActivity().getScheme());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(next, shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void closeRefreshReloadAndBack() {
        for (Class<?> page : PAGES) {
            String url = TestGuideApplication.server.url() + "page/cart";
            Activity activity = open(page, url, 30001);
            WebView webView = webView(activity);
            View reload = activity.findViewById(R.id.linear_web_reload);
            assertEquals(View.GONE, reload.getVisibility());
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageStarted(webView, TestGuideApplication.server.url() + "page/login", null);
            assertEquals(View.VISIBLE, reload.getVisibility());
            webView.loadUrl(TestGuideApplication.server.url() + "page/login");
            reload.performClick();
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.GONE, reload.getVisibility());

            activity.findViewById(R.id.linear_web_refresh).performClick();
            assertEquals(1, shadowOf(webView).getReloadInvocations());

            shadowOf(webView).pushEntryToHistory(url);
            shadowOf(webView).pushEntryToHistory(TestGuideApplication.server.url() + "page/next");
            pressBack(activity);
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            pressBack(activity);
            assertTrue(activity.isFinishing());

            Activity other = open(page, url, 30000);
            other.findViewById(R.id.linear_web_close).performClick();
            assertTrue(other.isFinishing());
        }
    }

    /** 像首页 banner 或领券购买那样带上地址和类型打开网页 */
    private static Activity open(Class<?> page, String url, int intentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("WebViewaddress", url);
        intent.putExtra("intentType", intentType);
        return (Activity) Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(activity instanceof WebViewAdActivity ? R.id.ad_webview_ad : R.id.ad_webview);
    }

    private static int progressId(Activity activity) {
        return activity instanceof WebViewAdActivity ? R.id.progress_webview_ad : R.id.progress_shop_car;
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
