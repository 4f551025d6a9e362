/*
 * Shows a two-column grid of forecast goods with pull-to-refresh, a floating counter and
 * scroll-to-top area, and separate error, empty and loading views. initView creates a
 * HomeGoodsPresenter with this activity as its view. initData reads the title extra and sets up
 * both grids. initListener asks for the first load, and onRefresh asks for the next ones. The
 * presenter reaches the screen only through the AddressAddView getters, so their return values
 * decide which widgets it controls. presenter is assigned only in initView, so initListener and
 * onRefresh depend on initView having run first.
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
import com.zaldavan.shoppingguide.presenter.apresenter.HomeGoodsPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.PagePresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.AddressAddView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

/**
 * 商品预告列表页
 */
public class ForecastGoodsListActivity extends BaseActivity implements OnRefreshListener, AddressAddView {

    @Bind(R.id.tv_goods_list_title)     // 标题
            TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)        // 返回按钮
            LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)            // 商品列表
            RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)       // 商品大布局
            SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)      // 商品总数和置顶按钮布局
            RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)    // 商品总数布局
            LinearLayout linearFloatBtnNum;
    /**
     * Shares the floating counter layout with the total text and is given to the presenter through
     * getCurrentNumText.
     */
    @Bind(R.id.tv_float_btn_num_current)
            TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)  // 商品总数
            TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top) // 置顶按钮布局
            LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_error_reload)        // 加载错误
            LinearLayout linearErrorReload;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.linear_loading)             // 数据加载布局
            LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)  // 加载提示消息
            TextView tvLoadingMessage;
    @Bind(R.id.linear_empty_recommend_top)      // 为空提示布局
            LinearLayout linearEmptyRecommendTop;
    @Bind(R.id.btn_empty_to_shopping)           // 为空提示按钮
            Button btnEmptyToShopping;
    @Bind(R.id.linear_empty_recommend_tag)      // 为空推荐标签布局
            LinearLayout linearEmptyRecommendTag;
    @Bind(R.id.recycler_empty_recommend)        // 为空推荐商品列表
            RecyclerView recyclerEmptyRecommend;
    /**
     * Root of the empty state, which the presenter gets through getEmptyLayout.
     */
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.tv_empty_reminder)
    TextView tvEmptyReminder;
    @Bind(R.id.tv_empty_reminder_sub)
    TextView tvEmptyReminderSub;

    /**
     * Created once in initData and returned by getGridLayoutManager, so the presenter works with
     * the same manager that the goods list uses.
     */
    private GridLayoutManager goodsListLayoutManager;
    private GridLayoutManager emptyRecommendLayoutManager;

    /**
     * Stays null until initView runs.
     */
    private PagePresenter presenter;

    /**
     * The default is replaced in initData by the "title" extra; if the extra is missing,
     * getStringExtra returns null and the title shows as empty.
     */
    private String title = "Title";

    /**
     * This getter and the ones below give the presenter its error, empty and loading widgets.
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public Button getToShoppingButton() {
        return btnEmptyToShopping;
    }

    @Override
    public RecyclerView getEmptyRecommendRecycler() {
        return recyclerEmptyRecommend;
    }

    @Override
    public TextView getEmptyReminderText() {
        return tvEmptyReminder;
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
     * Left empty, so this screen adds nothing at that lifecycle step.
     */
    @Override
    protected void initPreview() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = intent.getStringExtra("title");

        // Two columns, so items fill rows of two.
        goodsListLayoutManager = new GridLayoutManager(this, 2);
        recyclerGoodsList.setLayoutManager(goodsListLayoutManager);
        // addItemDecoration adds to a list, so running initData again would stack a second spacing
        // decoration.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // 添加商品列表默认为空时的推荐商品列表
        emptyRecommendLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerEmptyRecommend.setLayoutManager(emptyRecommendLayoutManager);
        recyclerEmptyRecommend.addItemDecoration(new SpaceItemDecoration(10007, 8));

        tvGoodsListTitle.setText(title);
        // The activity is its own click listener; onClick below tells which view was tapped by its
        // id.
        linearLeftBack.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for goods with a different code (70001) than the first load in
        // initListener (70002).
        presenter.loadGoods(70001);
    }

    @Override
    public void initView() {
        presenter = new HomeGoodsPresenter(this);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void initListener() {

        // The first load runs only while the goods list has no adapter, so once an adapter is
        // attached this call does nothing.
        if (recyclerGoodsList.getAdapter() == null) {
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
        // Only the back area is handled; taps from any other view that uses this listener are
        // ignored.
        switch (view.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }
    }

    /**
     * Adds nothing beyond BaseActivity's own onCreate.
     */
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
        return goodsListLayoutManager;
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

    /**
     * Returns null, so the presenter gets no decoration; the ones added in initData stay attached
     * to the grids.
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
