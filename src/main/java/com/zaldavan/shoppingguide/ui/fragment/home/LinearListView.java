/*
 * Declares the widgets of a single-column list screen, which uses a LinearLayoutManager rather
 * than a grid one. Besides the recycler, swipe, floating-button and error widgets, it adds
 * empty-state and loading layouts, a reload button, and an int page index where other contracts
 * use a tag string.
 */
package com.zaldavan.shoppingguide.ui.fragment.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavan.shoppingguide.ui.widget.BetterRecyclerView;

public interface LinearListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageIndex();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
