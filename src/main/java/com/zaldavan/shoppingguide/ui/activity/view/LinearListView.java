/*
 * Counterpart of GridListView for vertical lists: it exposes the RecyclerView with a
 * LinearLayoutManager and the swipe-to-load container. It also covers loading, error and empty
 * states with retry and shopping buttons, a recommendation list, a clear layout and a fixed-width
 * text.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface LinearListView
{
  LinearLayout getLoadingLayout();

  TextView getLoadingText();

  Activity getActivity();

  RecyclerView getRecyclerView();

  Intent getPageIntent();

  SwipeToLoadLayout getSwipeLayout();

  LinearLayout getErrorLayout();

  Button getRetryButton();

  LinearLayout getClearLayout();

  TextView getFixWidthText();

  RelativeLayout getEmptyLayout();

  Button getToShoppingButton();

  RecyclerView getRecommendRecyclerView();

  LinearLayoutManager getLayoutManager();
}
