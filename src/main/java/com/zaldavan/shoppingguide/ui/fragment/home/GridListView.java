/*
 * Declares what a grid screen must expose: its host Activity, recycler, grid layout manager, swipe
 * layout, tag text, and its floating-button, counter, error and reload widgets. Implementers only
 * hand these out, so no state lives here.
 */
package com.zaldavan.shoppingguide.ui.fragment.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavan.shoppingguide.ui.widget.BetterRecyclerView;

public interface GridListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getTagText();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
