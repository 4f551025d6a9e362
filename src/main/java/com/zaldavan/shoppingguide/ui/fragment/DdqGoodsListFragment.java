/*
 * Shows one goods list as a vertical single-column list with pull-to-refresh, loading, empty and
 * error panels, and leaves fetching to a DdqPresenter. newInstance puts an int type in the
 * arguments, inflateView reads it into goodsType, and onCreateView binds the views. initViews sets
 * up the list, marks the view as created and calls loadData. The first qualifying call to loadData
 * refreshes the listing and loads goods; later calls only report the scroll position. The
 * LinearListView getters give the presenter its views and page index, and the floating-button
 * views are taken from static getters on DdqActivity.
 */
package com.zaldavan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zaldavan.shoppingguide.presenter.home.DdqPresenter;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingAdapterView;
import com.zaldavan.shoppingguide.ui.activity.DdqActivity;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.home.LinearListView;
import com.zaldavan.shoppingguide.ui.widget.BetterRecyclerView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;
import com.zaldavan.shoppingguide.util.log.Logger;

public class DdqGoodsListFragment extends BaseFragment
    implements OnRefreshListener, OnItemClickListener,
    LinearListView {
  @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload) Button btnErrorReload;
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading) LinearLayout linearLoading;
  @Bind(R.id.relative_empty_base) RelativeLayout relativeEmptyBase;
  /**
   * This flag is static, so one value covers every instance. It is 0 after any instance resumes
   * and 1 after any instance pauses, and the last lifecycle call wins.
   */
  public static int pausedFlag = 0;
  /** 列表presenter */
  private ListingAdapterView presenter;
  private LinearLayoutManager linearLayoutManager;
  /** 商品分类类型 */
  private int goodsType = 0;
  private int pageCount = 0;

  public static DdqGoodsListFragment newInstance(int typeTag) {
    Bundle bundle = new Bundle();
    bundle.putInt("typeTag", typeTag);
    DdqGoodsListFragment ddqGoodsListFragment = new DdqGoodsListFragment();
    ddqGoodsListFragment.setArguments(bundle);
    return ddqGoodsListFragment;
  }

  @Override protected void onVisible() {
    super.onVisible();
    // For goodsType 3 the page name is DdqGoodsListFragment_typeTag=3.
    StatSdk.recordPageEnd(getClass().getSimpleName() + "_typeTag=" + goodsType);
  }

  @Override protected void onInvisible() {
    super.onInvisible();
    if (hasBeenVisible) {
      StatSdk.flushOnExit();
    }
  }

  @Override protected void inflateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
    // A missing typeTag falls back to 0, the same as the field's default. getArguments() must be
    // non-null, so the fragment should be created through newInstance.
    goodsType = getArguments().getInt("typeTag", 0);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void loadData() {
    Logger.debug("isVisible-->" + userVisible);
    // Nothing happens unless the fragment is user-visible and its view has been created.
    if (userVisible && viewCreated) {
      presenter.showScrollPosition(1);
      if (recyclerGoodsList.getAdapter() == null) {
        if (activity != null) {
          // refreshListing runs before loadGoods. On this first load, loadGoods gets 70004, while
          // a pull-to-refresh passes 70001 and skips refreshListing.
          presenter.refreshListing();
          presenter.loadGoods(70004);
        }
      } else {
        // With an adapter already set, nothing is reloaded and only the last visible position is
        // passed on.
        presenter.showScrollPosition(linearLayoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override protected void initViews() {
    recyclerGoodsList.setHasFixedSize(true);
    // The list is vertical and not reversed, so items run top to bottom in one column.
    linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(linearLayoutManager);
    recyclerGoodsList.addItemDecoration(
        new SpaceItemDecoration(10010, 8));
    // This is set before loadData, whose guard would otherwise skip the first load.
    viewCreated = true;
    loadData();
    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override public void initPresenter() {
    presenter = new DdqPresenter(this);
  }

  @Override public Activity getHostActivity() {
    return activity;
  }

  @Override public BetterRecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override public int getPageIndex() {
    // The page index the presenter sees is the goodsType from the arguments.
    return goodsType;
  }

  @Override public SwipeToLoadLayout getSwipeLayout() {
    return mSwipeToLoadLayout;
  }

  @Override public LinearLayoutManager getLayoutManager() {
    return linearLayoutManager;
  }

  @Override public RelativeLayout getEmptyLayout() {
    return relativeEmptyBase;
  }

  @Override public RelativeLayout getFloatBtnLayout() {
    // These views come from static getters on DdqActivity, not from this fragment's layout.
    return DdqActivity.getFloatButton();
  }

  @Override public LinearLayout getFloatBtnNumLayout() {
    return DdqActivity.getFloatNumLayout();
  }

  @Override public TextView getCurrentNumText() {
    return DdqActivity.getFloatNumCurrent();
  }

  @Override public TextView getTotalNumText() {
    return DdqActivity.getFloatNumTotal();
  }

  @Override public void onItemClick(int position) {

  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public LinearLayout getFloatBtnToTopLayout() {
    return DdqActivity.getFloatToTopLayout();
  }

  @Override public LinearLayout getErrorReloadLayout() {
    return this.linearErrorReload;
  }

  @Override public LinearLayout getLoadingLayout() {
    return this.linearLoading;
  }

  @Override public Button getReloadButton() {
    return this.btnErrorReload;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onRefresh() {
    // A pull-to-refresh calls loadGoods directly, without refreshListing.
    presenter.loadGoods(70001);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields. Clearing viewCreated keeps loadData away from them until
    // initViews runs again.
    ButterKnife.unbind(this);
    viewCreated = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Any instance resuming resets the shared flag to 0.
    pausedFlag = 0;
    Logger.debug("onFragment--->onResume" + pausedFlag);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Any instance pausing sets the shared flag to 1.
    pausedFlag = 1;
    Logger.debug("onFragment--->onPause" + pausedFlag);
  }
}
