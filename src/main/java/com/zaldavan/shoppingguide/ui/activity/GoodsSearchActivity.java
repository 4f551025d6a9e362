/*
 * Hosts the goods search screen and hands nearly all of its behaviour to a SearchPresenter.
 * initView builds the presenter with this activity as its view. initData then sets up two
 * two-column grids, one for results and one for recommendations, registers clicks and
 * pull-to-refresh on itself, and asks the presenter to set up the page and show hot and history
 * tags. After that the activity only forwards clicks and refreshes to presenter methods, and the
 * presenter reaches every widget through the GoodsSearchView getters. Because presenter is
 * assigned only in initView, initData and every handler depend on initView having run first.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.SearchPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.ListPresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.GoodsSearchView;
import com.zaldavan.shoppingguide.ui.widget.CleanableEditText;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;
import com.zaldavan.shoppingguide.util.log.KeyboardUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * One instance serves as the refresh listener for the swipe layout, the click listener for the
 * header views and the view object handed to SearchPresenter.
 */
public class GoodsSearchActivity extends BaseActivity implements OnRefreshListener, GoodsSearchView {
    @Bind(R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeyWordBac;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.tv_search_result_num)
    TextView tvSearchResultNum;
    @Bind(R.id.linear_search_keyword_and_result)
    LinearLayout linearSearchKeywordAndResult;
    @Bind(R.id.linear_search_keyword_and_result_click)
    LinearLayout linearSearchKeywordAndResultClick;
    @Bind(R.id.tv_right_search)
    TextView tvRightSearch;
    @Bind(R.id.linear_right_search)
    LinearLayout linearRightSearch;
    @Bind(R.id.tbtn_list_gird)
    ToggleButton tbtnListGird;
    @Bind(R.id.linear_list_gird)
    LinearLayout linearListGird;
    @Bind(R.id.tv_top_search_fix_width)
    TextView tvTopSearchFixWidth;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    @Bind(R.id.layout_search_result_list)
    RelativeLayout relativeSearchResult;
    @Bind(R.id.swipe_target)
    RecyclerView recyResult;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.layout_search_result_recommend)
    RelativeLayout relativeSearchRecommend;
    @Bind(R.id.recycler_view_search_recommend)
    RecyclerView recyclerViewSearchRecommend;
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
    TextView tvLoadingMessage;// 加载提示文字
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

    /**
     * Set only in initView; until then it is null, and initData, onRefresh and onClick would all
     * throw.
     */
    private ListPresenter presenter;
    /**
     * Two-column grid for search results, also returned by getGridLayoutManager so the presenter
     * works on the same instance that is attached to recyResult.
     */
    private GridLayoutManager resultLayoutManager;
    /**
     * Built with (10006, 8) but never attached in this class; it only leaves through
     * getSecondItemDecoration.
     */
    private SpaceItemDecoration resultSpaceDecoration;
    private GridLayoutManager recommendLayoutManager;
    /**
     * Built with (10007, 0) and returned by getItemDecoration; it is a different object from the
     * (10007, 8) decoration that initData attaches to the recommend list.
     */
    private SpaceItemDecoration recommendSpaceDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initPreview() {

    }

    /**
     * The result grid, the recommend grid and the listeners are all in place before
     * presenter.initSearchPage runs, so the presenter finds its lists already configured. The hot
     * and history tags are requested after that.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        resultLayoutManager = new GridLayoutManager(this, 2);
        recyResult.setLayoutManager(resultLayoutManager);
        resultSpaceDecoration = new SpaceItemDecoration(10006, 8);
        recommendSpaceDecoration = new SpaceItemDecoration(10007, 0);
        // A pull-to-refresh gesture on the result list ends in onRefresh below.
        swipeToLoadLayout.setOnRefreshListener(this);
        // The back, search and keyword views all share this activity as their click listener, so
        // their ids are told apart in onClick.
        linearLeftBack.setOnClickListener(this);

        // 搜索推荐 网格布局
        recommendLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        recyclerViewSearchRecommend.setLayoutManager(recommendLayoutManager);
        // A new decoration is attached here rather than recommendSpaceDecoration. RecyclerView
        // adds up every decoration it is given, so a second call on this list would add the
        // spacing again.
        recyclerViewSearchRecommend.addItemDecoration(new SpaceItemDecoration(10007, 8));

        linearRightSearch.setOnClickListener(this);
        linearSearchKeywordAndResult.setOnClickListener(this);
        presenter.initSearchPage();

        presenter.showHotTags();
        presenter.showHistoryTags();
    }

    @Override
    public void onRefresh() {
        // Each refresh passes the fixed value 70001 to loadGoods. Which items are reloaded is
        // decided by the presenter, not here.
        presenter.loadGoods(70001);
    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, which is how it reaches all the getters
        // below.
        presenter = new SearchPresenter(this);
    }

    /**
     * The keyboard is hidden from the keyword field before finish, so it does not stay on screen
     * after the activity closes.
     */
    public void hideKeyboardAndFinish() {
        KeyboardUtil.hideKeyboard(edtSearchKeyword);
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only the three ids registered in initData are handled, and any other id falls through the
     * switch doing nothing. Going back is handled here, while searching and keyword editing go to
     * the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                hideKeyboardAndFinish();
                break;
            case R.id.linear_right_search:
                presenter.searchInput();
                break;
            case R.id.linear_search_keyword_and_result:
                presenter.editKeyword();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop both hand the keyword input with mode 0 to KeyboardUtil, so the
        // keyboard is dealt with in whichever of the two callbacks runs.
        KeyboardUtil.showOrHideKeyboard(getKeywordInput(), 0);
        Logger.debug("Ac_status------->", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("Ac_status------->", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtil.showOrHideKeyboard(getKeywordInput(), 0);
        Logger.debug("Ac_status------->", "onStop");
    }

    /**
     * This getter and the ones after it return the bound fields themselves rather than copies, so
     * anything the presenter changes through them changes the live screen.
     */
    @Override
    public CleanableEditText getKeywordInput() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getKeywordResultLayout() {
        return linearSearchKeywordAndResult;
    }

    @Override
    public LinearLayout getResetLayout() {
        return linearSearchKeywordAndResultClick;
    }

    @Override
    public TextView getKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return linearRightSearch;
    }

    @Override
    public TextView getResultNumText() {
        return tvSearchResultNum;
    }

    @Override
    public ToggleButton getListGridToggle() {
        return tbtnListGird;
    }

    @Override
    public LinearLayout getListGridLayout() {
        return linearListGird;
    }

    @Override
    public LinearLayout getHotLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getHistoryLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRecommendLayout() {
        return relativeSearchRecommend;
    }

    @Override
    public RecyclerView getRecommendRecyclerView() {
        return recyclerViewSearchRecommend;
    }

    @Override
    public RelativeLayout getResultLayout() {
        return relativeSearchResult;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyResult;
    }

    /**
     * Returns the result grid only. The recommend grid's manager is never exposed.
     */
    @Override
    public GridLayoutManager getGridLayoutManager() {
        return resultLayoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingText() {
        return tvLoadingMessage;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public RadioButton getDefaultRadio() {
        return rbtOrderByAverage;
    }

    @Override
    public RadioGroup getSortGroup() {
        return rgpGoodsListOrderBy;
    }

    /**
     * Returns the intent field inherited from BaseActivity, not getIntent(), so it reflects
     * whatever the base class stored there.
     */
    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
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
     * Hands out the (10007, 0) spacing, not the (10007, 8) one that initData attached to the
     * recommend list.
     */
    @Override
    public SpaceItemDecoration getItemDecoration() {
        return recommendSpaceDecoration;
    }

    /**
     * Hands out the (10006, 8) spacing built for the result grid. Attaching it is left to the
     * caller, and attaching it more than once would double the spacing.
     */
    @Override
    public SpaceItemDecoration getSecondItemDecoration() {
        return resultSpaceDecoration;
    }
}
