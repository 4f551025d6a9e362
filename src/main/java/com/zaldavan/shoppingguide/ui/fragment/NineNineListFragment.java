/*
 * Shows a two-column grid of goods for one category tag, with sort buttons, pull-to-refresh, an
 * error-reload panel and a loading panel. The tag travels from newInstance through the arguments
 * bundle and is read in inflateView. initViews builds the grid, marks the view as created and
 * calls loadData. loadData acts only when the fragment is both user-visible and has a view. A
 * PriceRangeGoodsPresenter does the loading and reaches the views through this fragment's getters,
 * and the floating-button views come from static getters on IndexNineNineFragment. Visibility
 * changes report a page name carrying the tag to StatSdk.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.c.a.a.stats.StatSdk;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.home.PriceRangeGoodsPresenter;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingItemView;
import com.zaldavan.shoppingguide.ui.fragment.home.RadioGridView;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zaldavan.shoppingguide.ui.widget.BetterRecyclerView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;
import com.zaldavan.shoppingguide.util.log.Logger;

public class NineNineListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, RadioGridView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    /**
     * Created in initPresenter. loadData and onRefresh call it without a null check, so
     * initPresenter must have run before either of them.
     */
    private ListingItemView presenter ;
    /**
     * Created in initViews. loadData reads the last visible position from it, and the presenter
     * receives it through getLayoutManager.
     */
    private GridLayoutManager layoutManager ;
    /**
     * Stays "" when the argument is missing or empty. The value feeds both the stat page name and
     * getTagText.
     */
    private String categoryTag = "" ;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stores the tag under "categoryTag", the key that inflateView reads back. inflateView calls
     * getArguments() without a null check, so the fragment has to carry an arguments bundle like
     * the one set here.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryTag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 当前 Fragment 可见状态改变执行的方法。
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.debug("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.statStarted);
        Logger.debug("STAT_LOG_TAG-->" + categoryTag);
        // The page name is the simple class name, then "_categoryTag=", then the tag. For example,
        // tag "12" gives "NineNineListFragment_categoryTag=12".
        StatSdk.recordPageEnd((getClass().getSimpleName()) + "_categoryTag=" + categoryTag);
    }

    /**
     * 当前 Fragment 可见状态改变执行的方法。
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Flushes statistics only when the base class's hasBeenVisible flag is set.
        if (hasBeenVisible) {
            Logger.debug("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.statStarted);
            Logger.debug("STAT_LOG_TAG-END->" + categoryTag);
            StatSdk.flushOnExit();
        }
    }

    /**
     * 当前 Fragment 的数据加载方法。
     */
    @Override
    protected void loadData() {
        // Both flags are needed. userVisible comes from the base class. viewCreated is set in
        // initViews and cleared in onDestroyView. Without this guard, a call made while the
        // fragment is hidden, or after unbind, would touch null view fields.
        if (!userVisible || !viewCreated) {
            return;
        }
        Logger.debug("STAT_LOG_TAG-->" + categoryTag);
        // Reports position 1 first. When the list already has an adapter, the else branch below
        // replaces that with the real last visible position.
        presenter.showScrollPosition(1);
        // No adapter means nothing has been loaded into this view yet. That case wires the sort
        // listener and loads with code 70002. Otherwise only the scroll position is reported.
        if (recyclerGoodsList.getAdapter() == null) {
            // If the activity field is null, nothing loads. The adapter is still null on the next
            // loadData call, though, so that call tries the first load again.
            if (activity != null) {
                presenter.setupSortListener();
                presenter.loadGoods(70002);
            }
        } else {
            presenter.showScrollPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // A span count of 2 gives the two-column grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));                   //设置空隙
        // The flag must be set before loadData, or the guard in loadData would return at once.
        viewCreated = true;
        loadData() ;
        // The refresh listener is attached after the first load starts.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and pulls everything it needs through the
        // getters below.
        presenter = new PriceRangeGoodsPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getTagText() {
        return categoryTag;
    }

    @Override
    public RadioGroup getRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating-button views come from static getters, so every instance of this fragment
        // shares the same views.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields marked with @Bind stay null until this call binds them to the view from the base
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with code 70001, while the first load in loadData uses 70002.
        presenter.loadGoods(70001);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        //领取categoryTag
        String tagString = getArguments().getString("categoryTag");
        // A null or empty argument leaves categoryTag at "".
        if (!TextUtils.isEmpty(tagString)) {
            categoryTag = tagString;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and viewCreated false makes loadData return early
        // until initViews runs again.
        ButterKnife.unbind(this);
        viewCreated = false;
    }
}
