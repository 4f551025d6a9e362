/*
 * Binds the five views of the ad web page screen (the close, refresh and reload layouts, the
 * reload image and the progress bar) to its activity's fields, and nulls them on unbind. Every
 * lookup is required, so a layout lacking one of these ids makes bind fail rather than leave the
 * field null.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class WebViewAdActivity$$ViewBinder<T extends WebViewAdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_web_close, "field 'linearWebClose'");
    target.linearWebClose = finder.castView(view, R.id.linear_web_close, "field 'linearWebClose'");
    view = finder.findRequiredView(source, R.id.linear_web_refresh, "field 'linearWebRefresh'");
    target.linearWebRefresh = finder.castView(view, R.id.linear_web_refresh, "field 'linearWebRefresh'");
    view = finder.findRequiredView(source, R.id.linear_web_reload, "field 'linearWebReload'");
    target.linearWebReload = finder.castView(view, R.id.linear_web_reload, "field 'linearWebReload'");
    view = finder.findRequiredView(source, R.id.image_web_reload, "field 'imageWebReload'");
    target.imageWebReload = finder.castView(view, R.id.image_web_reload, "field 'imageWebReload'");
    // The progress bar field comes from the progress_webview_ad id, which differs from the id the
    // plain web view screen's binder uses.
    view = finder.findRequiredView(source, R.id.progress_webview_ad, "field 'progressWebViewAd'");
    target.progressWebViewAd = finder.castView(view, R.id.progress_webview_ad, "field 'progressWebViewAd'");
  }

  @Override
  public void unbind(T target) {
    target.linearWebClose = null;
    target.linearWebRefresh = null;
    target.linearWebReload = null;
    target.imageWebReload = null;
    target.progressWebViewAd = null;
  }
}
