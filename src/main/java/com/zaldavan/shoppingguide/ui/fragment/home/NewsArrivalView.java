/*
 * Implemented by TodayNewsArrivalFragment, this contract exposes the grid, swipe layout,
 * floating-button widgets and divider view, and lets a caller ask the view to reset its header
 * through resetHeader.
 */
package com.zaldavan.shoppingguide.ui.fragment.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getCutLineView();

    LinearLayout getErrorReloadLayout();

    void resetHeader();

    GridLayoutManager getLayoutManager();
}
