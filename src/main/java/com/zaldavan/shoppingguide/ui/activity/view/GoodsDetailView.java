/*
 * Hands a presenter every widget of a goods detail screen: name, price, sales and coupon texts,
 * tag flows, a brand area, a web view for details, a recommendation list, and error and retry
 * controls. It also exposes a video player with seek bar, time texts and audio controls. Besides
 * widgets it supplies non-view collaborators: the system AudioManager, a video cache proxy server
 * and the screen's CompositeSubscription.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaldavan.shoppingguide.ui.widget.NotifyingScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

import im.delight.android.webview.AdvancedWebView;

public interface GoodsDetailView
{
  AudioManager getAudioManager();

  /**
   * Returns the screen's own subscription container, so work the presenter adds to it shares the
   * screen's container instead of a separate one.
   */
  rx.subscriptions.CompositeSubscription getCompositeSubscription();

  LinearLayout getBuyButtonBackground();

  LinearLayout getDetailToggleLayout();

  /**
   * Proxy from the videocache library that serves video URLs through a local cache.
   */
  com.danikula.videocache.HttpProxyCacheServer getProxyServer();

  TextView getGoodsDescText();

  ImageView getLoadingImage();

  ImageView getGoodsImage();

  LinearLayout getTitleRightLayout();

  LinearLayout getAudioControlLayout();

  Activity getActivity();

  TextView getFromTagText();

  Button getRetryButton();

  Button getPlayIcon();

  RecyclerView getRecommendRecyclerView();

  LinearLayout getBrandDefaultIcon();

  Button getAudioIcon();

  TextView getGoodsNameText();

  NotifyingScrollView getScrollView();

  RelativeLayout getBrandLayout();

  TextView getBrandNameText();

  ProgressBar getDetailLoadingView();

  LinearLayout getFromTagLayout();

  TextView getCurrentTimeText();

  ImageView getDetailArrow();

  TextView getTotalTimeText();

  LinearLayout getBuyLayout();

  ImageView getBrandLogo();

  RelativeLayout getVideoLayer();

  LinearLayout getVideoEntry();

  TextView getBuyText();

  VideoView getVideoView();

  LinearLayout getPlayControlLayout();

  AdvancedWebView getDetailWebView();

  TagFlowLayout getGoodsTagFlowLayout();

  TagFlowLayout getNewTagFlowLayout();

  SeekBar getSeekBar();

  TextView getPriceText();

  TextView getSellNumText();



  LinearLayout getErrorLayout();

  Intent getPageIntent();

  TextView getCouponValueText();

  TextView getTitleText();

  LinearLayout getVideoBackLayout();
}
