/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and an error/reload panel,
 * and leaves fetching and display to a PriceRangePresenter. newInstance stores the category ID in
 * the arguments, inflateView reads it into categoryTag, and onCreateView binds the views.
 * initViews sets up the grid, marks the view as created and calls loadData. The first qualifying
 * call to loadData loads goods; later calls only report the scroll position. The GridListView
 * getters hand the presenter, which receives this fragment, its views and tag, and the
 * floating-button views come from static getters on NineNieActivity.
 */
package com.zaldavan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app289434.R;
import com.c.a.a.stats.StatSdk;
import com.zaldavan.shoppingguide.presenter.home.PriceRangePresenter;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingPresenterView;
import com.zaldavan.shoppingguide.ui.activity.NineNieActivity;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.home.GridListView;
import com.zaldavan.shoppingguide.ui.widget.BetterRecyclerView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

/**
 * Describe:分类页面
 */

public class CategoryFragment extends BaseFragment
    implements OnRefreshListener, OnItemClickListener,
    GridListView {
  /**
   * 列表数据
   */
  @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
  /** 下拉加载布局 */
  @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
  /** 错误图 */
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
  /** 提示文字 */
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
  /** 重新加载 */
  @Bind(R.id.btn_error_reload) Button btnErrorReload;
  /** 错误页面 */
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;

  /** 主商品列表presenter */
  private ListingPresenterView presenter;
  /** 分类标签ID */
  private String categoryTag = "";
  /** GridLayoutManager 布局管理器 */
  private GridLayoutManager gridLayoutManager;

  /**
   * The ID travels in the arguments bundle under the key categoryTag and is read back in
   * inflateView.
   */
  public static CategoryFragment newInstance(String id) {
    Bundle bundle = new Bundle();
    bundle.putString("categoryTag", id);
    CategoryFragment categoryFragment = new CategoryFragment();
    categoryFragment.setArguments(bundle);
    return categoryFragment;
  }

  @Override protected void inflateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_category, container, false);
    // getArguments() is dereferenced directly, so the fragment must be created through newInstance
    // or otherwise given arguments.
    String id = getArguments().getString("categoryTag");
    // A null or empty ID keeps the default empty tag, so categoryTag, getTagText and the page name
    // never carry null.
    if (!TextUtils.isEmpty(id)) {
      categoryTag = id;
    }
  }

  @Override protected void onVisible() {
    super.onVisible();
    // The page name joins the class name and tag. For tag 5 it is CategoryFragment_categoryTag=5.
    StatSdk.recordPageEnd(getClass().getSimpleName()+"_categoryTag="+categoryTag);
  }

  @Override protected void onInvisible() {
    super.onInvisible();
    if (hasBeenVisible) {
      StatSdk.flushOnExit();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding here fills the @Bind fields from the view that super.onCreateView returned.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void loadData() {
    // Loading needs both the user-visible flag and a created view. With no adapter yet, goods are
    // loaded, but only while the fragment still has an activity. Once an adapter exists the list
    // is kept and only the last visible position is reported. For example, 14 is reported when
    // items up to index 14 are on screen.
    if (userVisible && viewCreated) {
      presenter.showScrollPosition(1);
      if (recyclerGoodsList.getAdapter() == null) {
        if (activity != null) {
          presenter.loadGoods();
        }
      } else {
        presenter.showScrollPosition(gridLayoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override protected void initViews() {
    recyclerGoodsList.setHasFixedSize(true);
    // Two spans per row give the two-column grid.
    gridLayoutManager = new GridLayoutManager(getContext(), 2);
    recyclerGoodsList.setLayoutManager(gridLayoutManager);
    recyclerGoodsList.addItemDecoration(
        new SpaceItemDecoration(10006, 8));
    // This must be set before loadData, whose guard would otherwise skip the first load.
    viewCreated = true;
    loadData();
    // From here on, a pull-to-refresh reloads goods through onRefresh.
    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override public void initPresenter() {
    // The presenter receives this fragment as its GridListView.
    presenter = new PriceRangePresenter(this);
  }

  @Override public Activity getHostActivity() {
    return activity;
  }

  @Override public BetterRecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override public String getTagText() {
    return categoryTag;
  }

  @Override public SwipeToLoadLayout getSwipeLayout() {
    return mSwipeToLoadLayout;
  }

  @Override public GridLayoutManager getLayoutManager() {
    return gridLayoutManager;
  }

  @Override public RelativeLayout getFloatBtnLayout() {
    // The floating-button views come from static getters on NineNieActivity rather than from this
    // fragment's own layout.
    return NineNieActivity.getFloatButton();
  }

  @Override public LinearLayout getFloatBtnNumLayout() {
    return NineNieActivity.getNumLayout();
  }

  @Override public TextView getCurrentNumText() {
    return NineNieActivity.getCurrentNumText();
  }

  @Override public TextView getTotalNumText() {
    return NineNieActivity.getTotalNumText();
  }

  @Override public LinearLayout getFloatBtnToTopLayout() {
    return NineNieActivity.getToTopLayout();
  }

  @Override public void onItemClick(int position) {

  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public LinearLayout getErrorReloadLayout() {
    return this.linearErrorReload;
  }

  @Override public Button getReloadButton() {
    return this.btnErrorReload;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onRefresh() {
    // A pull-to-refresh repeats the same loadGoods call used for the first load.
    presenter.loadGoods();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields. Clearing viewCreated stops loadData from touching them
    // until initViews runs again.
    ButterKnife.unbind(this);
    viewCreated = false;
  }
}
