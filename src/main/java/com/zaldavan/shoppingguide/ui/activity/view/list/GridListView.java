/*
 * Base contract for paged grid screens, extended by AddressAddView, GoodsListView, GoodsSearchView
 * and SnapUpGoodsListView. It exposes the RecyclerView with its GridLayoutManager and two
 * SpaceItemDecorations, the swipe-to-load container, and an error layout with retry. It also
 * exposes a back-to-top layout and a floating layout with current and total number texts.
 */
package com.zaldavan.shoppingguide.ui.activity.view.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

public interface GridListView
{
  LinearLayout getFloatNumLayout();

  RelativeLayout getFloatButton();

  LinearLayout getToTopLayout();

  Activity getActivity();

  Button getRetryButton();

  SpaceItemDecoration getItemDecoration();

  TextView getTotalNumText();

  TextView getCurrentNumText();

  SwipeToLoadLayout getSwipeLayout();

  SpaceItemDecoration getSecondItemDecoration();

  RecyclerView getRecyclerView();

  GridLayoutManager getGridLayoutManager();

  LinearLayout getErrorLayout();

  Intent getPageIntent();
}
