/*
 * Shows a web page in an AdvancedWebView with close, refresh and reload controls and a progress
 * bar. onCreate binds the annotated fields. initData finds the title and web views, registers the
 * click listeners, and has a WebPageLoadPresenter set up the web view and load the page. The
 * presenter reaches the screen through the WebViewView getters. Clicks and the back key are routed
 * either to the presenter or to the web view's history.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.WebPageLoadPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.WebLoadContract;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.WebViewView;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends BaseActivity implements WebViewView,
        View.OnClickListener {
    private WebLoadContract presenter;
    private AdvancedWebView webView;
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;
    /**
     * Found by hand in initData rather than bound, as webView is; both stay null until initData
     * runs.
     */
    private TextView titleView;

    @Bind(R.id.linear_web_close)
    LinearLayout linearWebClose;
    @Bind(R.id.linear_web_refresh)
    LinearLayout linearWebRefresh;

    @Bind(R.id.linear_web_reload)
    LinearLayout linearWebReload;
    @Bind(R.id.image_web_reload)
    ImageView imageWebReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initPreview() {
        // Builds the page tag from the "WebViewaddress" extra: an address "abc" gives "_abc", and
        // a missing extra gives "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("WebViewaddress");
    }

    @Override
    public void initView() {
        presenter = new WebPageLoadPresenter(this);
    }

    public void closePage() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_web_title);
        webView = (AdvancedWebView) findViewById(R.id.ad_webview);

        linearWebClose.setOnClickListener(this);
        linearWebReload.setOnClickListener(this);
        linearWebRefresh.setOnClickListener(this);

        // Setup runs before the first load, so the page opens in an already configured web view.
        presenter.setupWebView();
        presenter.loadPage();
    }

    // 觸發 click 事件的監聽
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_web_close:
                closePage();
                break;
            // Refresh calls presenter.reload while the reload layout calls loadPage, so the two
            // buttons go through different presenter methods.
            case R.id.linear_web_refresh:
                presenter.reload();
                break;
            case R.id.linear_web_reload:
                presenter.loadPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate returns is what fills this class's @Bind fields.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base teardown; webView is set only by initData, so this
        // relies on initData having run.
        webView.destroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressShopCar;
    }

    @Override
    public TextView getTitleText() {
        return titleView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed only when the web view has history, stepping back one page;
        // otherwise it goes to the default activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBackOrClose();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Steps back in web history when there is any, otherwise finishes the activity.
     */
    private void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    @Override
    public LinearLayout getReloadLayout() {
        return linearWebReload;
    }

    @Override
    public ImageView getReloadImage() {
        return imageWebReload;
    }
}
