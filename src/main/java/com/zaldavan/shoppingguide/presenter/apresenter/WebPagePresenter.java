/*
 * Runs a web page screen for a WebViewAdView. It reads the address and an int intentType from the
 * screen's intent and configures the WebView and its two clients in setupWebView. loadPage then
 * sets a reload image by intentType, hides the reload layout and loads the URL built by UrlUtil.
 * The clients keep the progress bar and title text in step with the page and route every link
 * through shouldOverrideUrlLoading.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.WebContract;
import com.zaldavan.shoppingguide.ui.activity.view.WebViewAdView;
import com.zaldavan.shoppingguide.util.WebPageHelper;
import com.zaldavan.shoppingguide.util.jsbridge.JSBridge;
import com.zaldavan.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.zaldavan.shoppingguide.util.jsbridge.impl.BridgeImpl;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.web.UrlUtil;
import com.zaldavan.shoppingguide.util.web.UserAgentUtil;

/**
 * 描述：H5页面
 */
public class WebPagePresenter implements WebContract {

    private WebViewAdView view;
    private WebSettings webSettings;
    private String url;//H5地址
    /**
     * Defaults to 30000 when the extra is absent; loadPage and WebPageHelper.handlePageStart both
     * read it.
     */
    private int intentType;//格式化模式的类型识别
    private Activity activity;
    private Context context;

    public WebPagePresenter(WebViewAdView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.context = view.getActivity().getApplicationContext();
        this.url = view.getPageIntent().getStringExtra("WebViewaddress");
        this.intentType = view.getPageIntent().getIntExtra("intentType", 30000);
    }

    /**
     * 描述：WebView参数构造和设置
     */
    @Override
    public void setupWebView() {
        // 设置WebView属性
        webSettings = view.getWebView().getSettings();
        webSettings.setUserAgentString(UserAgentUtil.getUserAgent(
                webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);    // 支持js
        // Registers BridgeImpl with JSBridge under the name "bridge" for this activity.
        JSBridge.register(activity, "bridge", BridgeImpl.class);// 注册native和js的实现类
        view.getWebView().setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The parameter named view shadows the presenter's field inside these callbacks,
                // hence WebPagePresenter.this.view; the logged agent is the one set above.
                Logger.debug("UserAgentString--->" +
                        WebPagePresenter.this.view.getWebView().getSettings().getUserAgentString());
                // Pairs with onPageStarted: the bar shows on each start and hides on each finish.
                WebPagePresenter.this.view.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebPagePresenter.this.view.getProgressBar().setVisibility(View.VISIBLE);
                WebPagePresenter.this.view.getTitleText().setText(view.getTitle());
                WebPageHelper.handlePageStart(activity, url, intentType,
                        WebPagePresenter.this.view.getWebView(),
                        WebPagePresenter.this.view.getReloadLayout());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // A tel: link followed by a number opens the dialer with the number prefilled;
                // ACTION_DIAL places no call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    try {
                        // Throws if no app handles the intent; the catch logs it and the WebView
                        // stays on its page.
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        Logger.error(e.toString());
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // http: and https: links are loaded into this WebView by hand and reported as
                    // handled.
                    webView.loadUrl(url);
                    return true;
                } else {
                    // Other schemes go to whatever app handles ACTION_VIEW for them; the scheme is
                    // logged first.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    Logger.debug("intent.getScheme()-->" + intent.getScheme());
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        Logger.error(e.toString());
                    }
                }
                // Reached by the tel: and other-scheme branches, so no link is ever left for the
                // WebView to load itself.
                return true;
            }
        });

        view.getWebView().setWebChromeClient(new JSBridgeWebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebPagePresenter.this.view.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                WebPagePresenter.this.view.getTitleText().setText(title);
            }
        });
    }

    //加载页面
    @Override
    public void loadPage() {
        // Only intentType 30001 to 30004 set a reload image, each with its own drawable, e.g.
        // 30004 gives mine_return; the default 30000 sets none.
        if (intentType == 30001) {
            Glide.with(context)
                    .load(R.drawable.mine_cart)
                    .fitCenter()
                    .crossFade()
                    .into(view.getReloadImage());
        } else if (intentType == 30002) {
            Glide.with(context)
                    .load(R.drawable.mine_order)
                    .fitCenter()
                    .crossFade()
                    .into(view.getReloadImage());
        } else if (intentType == 30003) {
            Glide.with(context)
                    .load(R.drawable.mine_logistics)
                    .fitCenter()
                    .crossFade()
                    .into(view.getReloadImage());
        } else if (intentType == 30004) {
            Glide.with(context)
                    .load(R.drawable.mine_return)
                    .fitCenter()
                    .crossFade()
                    .into(view.getReloadImage());
        }
        // Hidden before each load; WebPageHelper gets the same layout at each page start.
        view.getReloadLayout().setVisibility(View.GONE);
        // The stored address goes through UrlUtil.buildUrl with the application context before
        // loading; a null address is passed on as is.
        view.getWebView().loadUrl(UrlUtil.buildUrl(context, url));
    }

    //刷新页面
    @Override
    public void reload() {
        // Reloads whatever page the WebView now shows, which may differ from the built URL after
        // in-page navigation.
        view.getWebView().reload();
    }
}
