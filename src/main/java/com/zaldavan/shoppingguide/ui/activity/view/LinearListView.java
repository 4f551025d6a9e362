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
  LinearLayout getBottomLayout();

  TextView getBottomText();

  Activity getActivity();

  RecyclerView getRecyclerView();

  Intent getPageIntent();

  SwipeToLoadLayout getSwipeLayout();

  LinearLayout getHeadLayout();

  Button getTopButton();

  LinearLayout getBodyLayout();

  TextView getCountText();

  RelativeLayout getToolbarLayout();

  Button getActionButton();

  RecyclerView getSecondRecyclerView();

  LinearLayoutManager getLayoutManager();
}
