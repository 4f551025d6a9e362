/*
 * Shows a two-column grid of goods for one category id, with sort buttons, pull-to-refresh,
 * error-reload and loading panels, and a sticky order header. The id travels from newInstance
 * through the arguments bundle under "cid" and is read in inflateView. initViews builds the grid,
 * attaches the refresh listener, marks the view as created and calls loadData. loadData runs only
 * while the fragment is user-visible and has a view. A TodayCategoryGoodsPresenter does the
 * loading through this fragment's getters, and the floating-button and cut-line views come from an
 * IndexTodayNewsFragment created in this fragment's own field initializer.
 */
package com.zaldavan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.zaldavan.shoppingguide.presenter.home.TodayCategoryGoodsPresenter;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingControl;
import com.zaldavan.shoppingguide.ui.fragment.home.RadioListView;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zaldavan.shoppingguide.ui.widget.BetterRecyclerView;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

/**
 * 商品分类 商品列表 Fragment
 */
public class TodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, RadioListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbt_order_by_price;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter. loadData and onRefresh call it without a null check, so
     * initPresenter must run first.
     */
    private ListingControl presenter;
    /**
     * Created in initViews. loadData reads the last visible position from it, and the presenter
     * receives it through getLayoutManager.
     */
    private GridLayoutManager layoutManager;
    /**
     * Each instance creates its own IndexTodayNewsFragment here. All five floating-button getters
     * and getCutLineView delegate to this object.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment() ;

    /**
     * Stays "" when the "cid" argument is missing or empty. The value feeds the stat page name and
     * getTagText.
     */
    private String categoryId = "";
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Only categoryId goes into the bundle, and tabName is not stored. inflateView reads "cid"
     * from getArguments() without a null check, so the fragment needs a bundle like this one.
     */
    public static TodayCategoryFragment newInstance(String tabName, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", categoryId);
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 当前 Fragment 可见状态改变执行的方法。
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the simple class name, then "_cid=", then the id. For example, cid "7"
        // gives "TodayCategoryFragment_cid=7".
        StatSdk.recordPageEnd((getClass().getSimpleName()) + "_cid=" + categoryId);
    }
    /**
     * 当前 Fragment 可见状态改变执行的方法。
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Flushes statistics only when the base class's hasBeenVisible flag is set.
        if (hasBeenVisible) {
            StatSdk.flushOnExit();
        }
    }

    @Override
    protected void loadData() {
        // userVisible comes from the base class. viewCreated is set in initViews and cleared in
        // onDestroyView. Together they keep calls made while hidden, or after unbind, away from
        // null view fields.
        if (!userVisible || !viewCreated) {
            return;
        }
        // Reports position 1 first. On later calls the else branch replaces it with the real last
        // visible position.
        presenter.showScrollPosition(1);
        // With no adapter yet, the fragment wires the sort listener, resets the sort order and
        // loads with code 70002. There is no activity null check here, unlike in
        // NineNineListFragment.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.setupSortListener();
            presenter.resetSortOrder();
            presenter.loadGoods(70002);
        }else {
            presenter.showScrollPosition(layoutManager.findLastVisibleItemPosition());
        }
    }


    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // A span count of 2 gives the two-column grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));                   //设置空隙
        // Here the refresh listener is attached before the first load begins.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before loadData, or its guard would return immediately.
        viewCreated = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryGoodsPresenter(this);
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
        return categoryId;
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
        return newsFragment.getFloatBtnLayout() ;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return newsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields marked with @Bind stay null until this call binds them to the base class's view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public RadioGroup getRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public LinearLayout getStickyHeader() {
        return linearOrder;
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
    public View getCutLineView() {
        return newsFragment.getCutLineView();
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
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        //领取categoryid
        String categoryIdString = getArguments().getString("cid");
        // A null or empty argument leaves categoryId at "".
        if (!TextUtils.isEmpty(categoryIdString)) {
            categoryId = categoryIdString;
        }
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and viewCreated false makes loadData return early
        // until initViews runs again.
        ButterKnife.unbind(this);
        viewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
