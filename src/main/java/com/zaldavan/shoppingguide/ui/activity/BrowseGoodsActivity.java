/*
 * Shows a pull-to-refresh list of browsed goods, with error, loading and empty states and a
 * two-column recommendation grid. All data work goes to a FootprintPresenter through the
 * BrowsePresenter interface. initView creates the presenter, and initData wires the layout
 * managers and listeners. initListener triggers the first load only while the list has no adapter,
 * and a pull-down refreshes with a different load type. The getters expose the bound widgets so
 * the presenter, built with this activity, can drive them.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zaldavan.shoppingguide.presenter.apresenter.FootprintPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.BrowsePresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.LinearListView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

/**
 * 描述：我的足迹(商品浏览记录)
 */
public class BrowseGoodsActivity extends BaseActivity implements OnRefreshListener, LinearListView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_foot_goods_title)
    TextView tvFootGoodsTitle;
    @Bind(R.id.linear_foot_goods_clear)
    LinearLayout linearFootGoodsClear;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerFootGoods;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_fix_width)
    TextView tvFixWidth;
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
    @Bind(R.id.btn_empty_to_shopping)
    Button btnEmptyToShopping;
    @Bind(R.id.recycler_empty_recommend)
    RecyclerView recyclerEmptyRecommend;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Created in initView; onRefresh, onClick and initListener all dereference it, so initView
     * must run before them.
     */
    private BrowsePresenter presenter;
    /**
     * Vertical list manager for recyclerFootGoods, also handed out through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 垂直方向布局管理器
        layoutManager = new LinearLayoutManager(BrowseGoodsActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerFootGoods.setLayoutManager(layoutManager);
        //设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Two columns for the empty-state recommendations; the override below keeps the grid from
        // scrolling vertically on its own.
        gridLayoutManager = new GridLayoutManager(BrowseGoodsActivity.this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerEmptyRecommend.setLayoutManager(gridLayoutManager);
        // Spacing decoration with the arguments 10007 and 8, as SpaceItemDecoration defines them.
        recyclerEmptyRecommend.addItemDecoration(new SpaceItemDecoration(
                10007,
                8));
        tvFootGoodsTitle.setText("我的足迹");
        // Both clicks land in onClick, which tells them apart by id.
        linearLeftBack.setOnClickListener(this);
        linearFootGoodsClear.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // A pull-down calls the presenter with load type 70001, which differs from the first-load
        // type used in initListener.
        presenter.loadGoods(70001);
    }

    @Override
    public void initView() {
        presenter = new FootprintPresenter(this);
    }

    @Override
    protected void initPreview() {

    }

    public void goBack() {
        finish();
    }

    @Override
    protected void initListener() {
        // Loads with type 70002 only while no adapter is set, so a repeat call after the list is
        // filled does not reload it.
        if (recyclerFootGoods.getAdapter() == null) {
            presenter.loadGoods(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_browse_goods;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity, and the clear row asks the presenter to clear the goods;
        // other ids fall through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            case R.id.linear_foot_goods_clear:
                presenter.clearGoods();
                break;
        }
    }

    /**
     * Only defers to the base class, as onResume does below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These getters hand the bound widgets and layout managers to the presenter, which receives
     * this activity as its view.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerFootGoods;
    }

    @Override
    public Intent getPageIntent() {
        // Returns the intent field inherited from the base class, not the result of getIntent().
        return intent;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * Returns the same LinearLayout that onClick treats as the clear button.
     */
    @Override
    public LinearLayout getClearLayout() {
        return linearFootGoodsClear;
    }

    @Override
    public TextView getFixWidthText() {
        return tvFixWidth;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public Button getToShoppingButton() {
        return btnEmptyToShopping;
    }

    @Override
    public RecyclerView getRecommendRecyclerView() {
        return recyclerEmptyRecommend;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingText() {
        return tvLoadingMessage;
    }
}
