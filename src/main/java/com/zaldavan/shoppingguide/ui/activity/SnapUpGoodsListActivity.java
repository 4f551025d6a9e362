/*
 * Shows a titled two-column grid of goods with pull-to-refresh, a back button, floating position
 * and back-to-top buttons, an error page with a retry button, and a loading panel. The activity
 * itself only wires views and forwards events. initView creates a GoodsListPresenter, initData
 * configures the grid and listeners, initListener asks the presenter for the first load, and
 * onRefresh asks for later ones. The presenter reads and drives the screen through the
 * SnapUpGoodsListView getters, which return the bound views, the grid layout manager and the
 * launching intent.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.GoodsListPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.TabPresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.SnapUpGoodsListView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

public class SnapUpGoodsListActivity extends BaseActivity implements SnapUpGoodsListView,
        OnRefreshListener {

    /**
     * Assigned in initView; onRefresh and initListener both call through it, so they depend on
     * initView having run before them.
     */
    private TabPresenter presenter;

    @Bind(R.id.linear_left_back)//回上一頁按鈕
            LinearLayout linearLeftBack;
    @Bind(R.id.image_left_back)//回上一頁按鈕所在ImageView
            ImageView imageLeftBack;

    @Bind(R.id.swipeToLoadLayout)//下拉刷新框
            SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)//商品列表 recyclerView
            RecyclerView recyclerGoodsList;

    /**
     * Created in initData and handed to the presenter through getGridLayoutManager; it is null
     * until initData runs.
     */
    private GridLayoutManager layoutManager;//recyclerView管理者

    @Bind(R.id.tv_goods_list_title)//頁面 title
            TextView tvGoodsListTitle;
    /**
     * initData replaces this default with the "title" extra, so a launch without that extra passes
     * null to setText instead of showing "Title".
     */
    private String title = "Title";//頁面標題


    @Bind(R.id.relative_float_btn)//浮動框
            RelativeLayout relativeFloatBtn;

    //------------------ start of 浮動按鈕框，框內有兩個按鈕
    @Bind(R.id.linear_float_btn_num)//浮動按鈕1
            LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)//顯示目前瀏覽到第幾項
            TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)//顯示目前總共幾項
            TextView tvFloatBtnNumTotal;

    @Bind(R.id.linear_float_btn_to_top)//浮動按鈕2
            LinearLayout linearFloatBtnToTop;
    //------------------ end of 浮動按鈕框

    //------------------ start of error page
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //------------------ end of error page

    //------------------ start of loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //------------------ end of loading

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initPreview() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // intent is a field inherited from the base activity; the key "title" has to match the
        // extra the launching code puts in.
        title = intent.getStringExtra("title");

        // Span count 2, so each grid row holds two goods cells.
        layoutManager = new GridLayoutManager(this, 2);

        recyclerGoodsList.setLayoutManager(layoutManager);

        // This decoration is not kept in a field, so getItemDecoration and
        // getSecondItemDecoration, which return null, do not expose it.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        mSwipeToLoadLayout.setOnRefreshListener(this);//下拉刷新監聽
        tvGoodsListTitle.setText(title);//title顯示內容
        // The activity itself is the click listener; onClick below acts only on the back layout's
        // id.
        linearLeftBack.setOnClickListener(this);//回上一頁按鈕監聽
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with code 70001, while the first load in initListener uses 70002,
        // so the presenter receives the two kinds of request with different arguments.
        presenter.loadGoods(70001);
    }

    @Override
    public void initView() {
        presenter = new GoodsListPresenter(this);
    }

    public void closePage() {
        finish();
    }

    @Override
    protected void initListener() {
        // Requests the first load only while no adapter is attached, so a recycler that already
        // has an adapter skips it.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.loadGoods(70002);//首次進入頁面
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back://回上一頁
                closePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * Returns the intent the screen was started with, which also carries the title extra read in
     * initData.
     */
    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public RelativeLayout getFloatButton() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingText() {
        return tvLoadingMessage;
    }

    /**
     * Returns null, so callers of this getter get no decoration from the activity.
     */
    @Override
    public SpaceItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public SpaceItemDecoration getSecondItemDecoration() {
        return null;
    }
}
