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

    RelativeLayout getTopLayout();

    RelativeLayout getBottomLayout();

    LinearLayout getLinearLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getHeaderLayout();

    LinearLayout getFooterLayout();

    LinearLayout getEmptyLayout();

    Button getReloadButton();
}
