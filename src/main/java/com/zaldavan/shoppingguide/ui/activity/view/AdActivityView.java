/*
 * Contract an ad screen implements so a presenter can reach its pager, activity, launching intent,
 * ad image, and the layouts that hold and close the ad.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldavan.shoppingguide.ui.widget.NoScrollViewPager;

public interface AdActivityView
{
  NoScrollViewPager getPager();

  Activity getActivity();

  LinearLayout getAdCloseLayout();

  Intent getPageIntent();

  ImageView getAdImage();

  RelativeLayout getAdLayout();
}
