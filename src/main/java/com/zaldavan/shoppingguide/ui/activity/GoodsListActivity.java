/*
 * Shows a two-column, pull-to-refresh grid of goods, taking its title and page tag from the
 * launching intent, and hands the loading itself to a NormalGoodsPresenter. The activity only
 * builds and exposes views. The presenter receives it as a GoodsListView and reaches the recycler,
 * swipe layout, float button, error panel and loading panel through the getters. initView creates
 * the presenter, initData reads the extras and sets up the list, and initListener starts the first
 * load. Both onRefresh and initListener need the presenter to exist before they run.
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
import com.zaldavan.shoppingguide.presenter.apresenter.NormalGoodsPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.ItemPresenter;
import com.zaldavan.shoppingguide.ui.activity.view.GoodsListView;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

public class GoodsListActivity extends BaseActivity implements OnRefreshListener, GoodsListView {
    //view
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新上拉加载
    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //浮动按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    //加载中提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * This is a placeholder only: initData always overwrites it with the "title" extra, which is
     * null when the launching intent carries none.
     */
    private String title = "Title";

    //presenter
    private ItemPresenter presenter;

    //recycler view
    private GridLayoutManager gridLayoutManager;


    /**
     * The getters from here down give the presenter the views it drives; each returns the bound
     * field, which is null before binding and after unbinding.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    protected void initPreview() {
        // The tag is the "intentTag" extra with an underscore in front: "home" becomes "_home",
        // and a missing extra becomes "_null" because string concatenation prints null that way.
        super.pageTag = "_" + intent.getStringExtra("intentTag");
    }

    @Override
    public TextView getTipText() {
        return tvLoadingMessage;
    }

    @Override
    public void initData(Bundle bundle) {
        title = intent.getStringExtra("title");

        // A span count of 2 puts two goods on each row; the manager is kept in a field so that
        // getGridLayoutManager returns this same instance.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This routes back-button clicks to onClick below, where the linear_left_back id finishes
        // the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
    }

    /**
     * A pull-down reload passes 70001, which differs from the 70002 passed for the first load in
     * initListener.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        presenter.loadGoods(70001);
    }

    @Override
    public void initView() {
        presenter = new NormalGoodsPresenter(this);
    }

    @Override
    public LinearLayout getTipLayout() {
        return linearLoading;
    }

    @Override
    protected void initListener() {
        // Loads only while no adapter is attached; once the list has one, later calls skip the
        // request. It needs initView to have created the presenter first, otherwise the loadGoods
        // call throws a NullPointerException.
        if (recyclerGoodsList.getAdapter() == null) {
            //refresh data
            presenter.loadGoods(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // The switch branches only on the back layout's id; clicks from any other view fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }


    @Override
    public SpaceItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public SpaceItemDecoration getSecondItemDecoration() {
        return null;
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
}
