/*
 * Exposes a web page screen to a presenter: AdvancedWebView, progress bar, title, reload image and
 * layout, activity and launching intent. It declares the same methods as WebViewView, but neither
 * extends the other.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

public interface WebViewAdView
{
  Activity getActivity();

  ProgressBar getProgressBar();

  ImageView getReloadImage();

  TextView getTitleText();

  LinearLayout getReloadLayout();

  AdvancedWebView getWebView();

  Intent getPageIntent();
}
