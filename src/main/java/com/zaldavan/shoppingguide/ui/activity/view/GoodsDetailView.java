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

  d.h.b_2 getPageParams();

  LinearLayout getRecommendLayout();

  LinearLayout getCommentLayout();

  com.a.a.f getImageLoader();

  TextView getSalesText();

  ImageView getFavImage();

  ImageView getBackImage();

  LinearLayout getTopLayout();

  LinearLayout getSpecLayout();

  Activity getActivity();

  TextView getPriceLabel();

  Button getCartButton();

  Button getBuyButton();

  RecyclerView getRecyclerView();

  LinearLayout getInfoLayout();

  Button getCollectButton();

  TextView getOriginalPriceText();

  NotifyingScrollView getScrollView();

  RelativeLayout getMainLayout();

  TextView getNameText();

  ProgressBar getProgressBar();

  LinearLayout getHeaderLayout();

  TextView getVideoTitle();

  ImageView getShareImage();

  TextView getVideoDuration();

  LinearLayout getReviewLayout();

  ImageView getCoverImage();

  RelativeLayout getVideoLayout();

  LinearLayout getWebContainer();

  TextView getMoreText();

  VideoView getVideoView();

  LinearLayout getParamLayout();

  AdvancedWebView getWebView();

  TagFlowLayout getTagLayout();

  TagFlowLayout getCouponTagLayout();

  SeekBar getSeekBar();

  TextView getShopText();

  TextView getStockText();



  LinearLayout getServiceLayout();

  Intent getPageIntent();

  TextView getDescText();

  TextView getTitleLabelText();

  LinearLayout getBottomBar();
}
