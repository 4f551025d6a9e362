/*
 * A fragment that shows a two-column grid inside a pull-to-refresh layout and passes itself to a
 * TodayPresenter, which loads cached and fresh data into it. initPresenter creates the presenter,
 * onCreateView binds the views, and initViews sets up the grid and marks the view as created.
 * loadData fetches only when the fragment is both visible and has its views. The floating buttons,
 * counters and divider it exposes belong to IndexTodayNewsFragment and are reached through that
 * class's static methods. Page statistics are recorded when the fragment becomes visible and
 * flushed when it is hidden.
 */
package com.zaldavan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.c.a.a.stats.StatSdk;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.home.TodayPresenter;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingStateView;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.home.NewsArrivalView;
import com.zaldavan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;

public class TodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, NewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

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

    /**
     * Created in initViews; loadData reads the last visible position from it, so it is null until
     * initViews has run.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set only by initPresenter, which must run before loadData or onRefresh, because both call it
     * without a null check.
     */
    private ListingStateView presenter;

    /**
     * The tag is kept in the arguments bundle under the key "tag", which Android restores when the
     * fragment is recreated.
     */
    public static TodayNewsArrivalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        TodayNewsArrivalFragment fragment = new TodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the simple class name with a fixed suffix, for example
        // TodayNewsArrivalFragment_cid=shangxin.
        StatSdk.recordPageEnd(this.getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // hasBeenVisible stops a fragment that was never shown from flushing statistics when it is
        // hidden.
        if (hasBeenVisible) {
            StatSdk.flushOnExit();
        }
    }

    @Override
    protected void loadData() {
        // initViews calls this before the fragment may be visible, and the views may already be
        // destroyed, so both flags must hold before anything is loaded.
        if (userVisible && viewCreated) {
            // Position 1 is reported on every pass; on a returning visit the real position below
            // replaces it straight away.
            presenter.showScrollPosition(1);
            //初始化数据
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadCachedData();
                presenter.loadHomeData();
            } else {
                presenter.showScrollPosition(layoutManager.findLastVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two items per row; the decoration arguments are passed to SpaceItemDecoration as they
        // stand.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(
                new SpaceItemDecoration(10001, 8));
        // Must be set before the loadData call below, whose guard would otherwise skip the first
        // load.
        viewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view, so it can reach the widgets through
        // the NewsArrivalView getters.
        presenter = new TodayPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    // The state views below are owned by the parent index fragment
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the superclass has built the layout, and fills the six @Bind fields
        // from layoutView through the generated ViewBinder.
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void resetHeader() {
        // Resetting the header is handed to the parent index fragment's static method.
        IndexTodayNewsFragment.resetNews();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onRefresh() {
        // A pull first refreshes the parent's news header and then requests fresh data; unlike the
        // first load, cached data is not shown again.
        IndexTodayNewsFragment.refreshNews();
        presenter.loadHomeData();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is only stored in rootView and the view returned
        // from onCreateView is attached by the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival,
                container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Clearing viewCreated makes loadData do nothing until
        // initViews runs again for a new view.
        ButterKnife.unbind(this);
        viewCreated = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
