/*
 * Lets a presenter reach a paging view, its container and loading layouts, and the hosting screen
 * typed as BaseActivity.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.widget.HackyViewPager;

public interface DdqView
{
  HackyViewPager getViewPager();

  FrameLayout getContainerLayout();

  LinearLayout getLoadingLayout();

  BaseActivity getHostActivity();

}
