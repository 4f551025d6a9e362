/*
 * Shows the "today" index tab: a title bar with logo and hot-search text, a tab strip over a
 * paging view, an error/reload area, a draggable floating ad, and a grid popup for jumping
 * straight to a tab. inflateView inflates the layout and caches many subviews in static fields,
 * onCreateView binds the annotated fields, and initViews starts the presenter's loads and wires
 * the click handlers. The presenter reaches the views through the IndexView getters at the end of
 * the class. The static fields are shared by every instance, so the most recent inflateView and
 * initPresenter calls decide which views and presenter the static methods act on.
 */
package com.zaldavan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.c.a.a.stats.StatSdk;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.home.IndexPresenter;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.fragment.home.IndexView;
import com.zaldavan.shoppingguide.ui.widget.DragFloatView;
import com.zaldavan.shoppingguide.ui.widget.HackyViewPager;
import com.zaldavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * Implementing IndexView lets the presenter created in initPresenter read and fill the views this
 * class exposes.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexView {

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    /**
     * 头部标题TextView
     */
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * 错误提示图片
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    /**
     * 错误提示文字
     */
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    /**
     * 错误提示按钮
     */
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    /**
     * 错误时的布局
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 首页悬浮广告图片
     */
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    /**
     * 首页悬浮View
     */
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    /**
     * 分割线
     */
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * Set in initViews from the custom tab layout added into the tab frame, and stays null until
     * then.
     */
    private CustomTabLayout tabLayout;
    /**
     * Assigned in inflateView. Other classes can read it directly, and a later instance's
     * inflateView replaces it.
     */
    public static HackyViewPager viewPager;
    /**
     * These static views are assigned in inflateView and are not cleared by unbind. handleBackKey
     * and toggleDeployPop dereference them, so those methods need inflateView to have run first.
     */
    private static LinearLayout todayPopLayout;
    private static ImageView todayDeployImage;
    private static GridView todayDeployGrid;
    private static Animation deployAnimation;
    private static Animation popAnimation;
    private static Animation popLayoutDismissAnimation;
    private static TextView chosenTypeText;
    private static View popCloseView;
    private static int deployState; // 展开按钮的状态: 1-展开 0-关闭
    /**
     * Created in initPresenter. refreshNews and resetNews use it statically, so they need
     * initPresenter to have run.
     */
    private static IndexPresenter presenter;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout titleTodayNewLayout;
    private static View cutLineView;

    /**
     * The static getters return views from the latest inflateView, or null before any inflation.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    public View getCutLineIndicator() {

        // Returns the bound view_cut_line_indicator, which is a different view from the static
        // cutLineView (view_cut_line) that getCutLineView returns.
        return viewCutLineIndicator;

    }

    /**
     * 刷新数据
     */
    public static void refreshNews() {

        // Reloads only the hot-search text. resetNews also reloads the logo and the tabs.
        presenter.loadHotSearch();

    }

    /**
     * 重置数据
     */
    public static void resetNews() {

        // Repeats the logo and hot-search loads from initViews and reloads the classify tabs. It
        // does not reload the floating ad or set the pager up again.
        presenter.loadAppLogo();
        presenter.loadHotSearch();
        presenter.loadClassifyTabs();

    }

    /**
     * 从部署页面跳转到指定tab页
     */
    private void scrollToPage(int position) {

        // Closing first starts the grid's dismiss animation, then the pager scrolls with smooth
        // scrolling.
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);

    }

    /**
     * 处理返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {

        // true means the key was consumed. Back with the popup shown closes it and returns true,
        // back with the popup hidden returns false, and any other key code leaves result at true.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                result = false;
            }
        }

        return result;

    }


    /**
     * 初始化部署的GridView
     */
    private void initDeployGrid() {

        // The presenter fills the grid returned by getGridView. This runs on every open from the
        // deploy button, so the listener is also replaced each time.
        presenter.setupIndexGrid();
        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The grid position is used directly as the pager page index, so grid items must
                // follow the pager's tab order.
                scrollToPage(position);
                floatBtnLayout.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onClick(View v) {

        // Only the search row's id is handled. Clicks from any other view fall through.
        switch (v.getId()) {

            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }

    }

    private void onSearchClick() {

        // Records the search-entry click with StatSdk, using the host activity as context.
        StatSdk.recordEvent(activity, "linear_click_index_to_search", "index_to_search");
        // 关闭部署
        toggleDeployPop(false);
        // 跳转到商品搜索页面
        presenter.openSearch();

    }

    /**
     * 获取实例对象
     */
    public static IndexTodayNewsFragment newInstance(String tag) {

        // The tag is stored in the arguments under "tag". This class never reads it.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the @Bind fields from the view returned by super, and they stay set
        // until unbind in onDestroyView.
        ButterKnife.bind(this, view);
        Logger.debug("Frag_status------->", "onCreateView");

        return view;

    }

    /**
     * 展开或关闭清单: 展开-true 关闭-false
     */
    private static void toggleDeployPop(boolean isOpen) {

        // 展开
        if (isOpen) {
            // Opening is reached only from the deploy click handler, which assigns deployAnimation
            // just before, so reset has an object. The 0 to 180 rotation is then reloaded and run
            // on the arrow image.
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_rorate_deploy_0_180);
            todayDeployImage.startAnimation(deployAnimation);
            // 弹出动画
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);
            chosenTypeText.setVisibility(View.VISIBLE);
            // The popup layout becomes visible at once, before the grid's show animation plays.
            deployState = 1;
            // 关闭
        } else {
            // When the popup is not shown, closing does nothing, so search, back, or grid-item
            // clicks while closed leave deployState unchanged.
            if (todayPopLayout.isShown()) {

                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_rorate_deploy_180_360);
                todayDeployImage.startAnimation(deployAnimation);
                popAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_rdgp_dismiss);
                todayDeployGrid.startAnimation(popAnimation);
                popLayoutDismissAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_layout_dismiss);
                // The listener is attached after startAnimation but still receives start and end,
                // because an Android view animation begins on the next draw.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        // The chosen-type text hides as the dismiss starts, while the layout hides
                        // only at the end, so the grid stays visible for its whole dismiss
                        // animation.
                        chosenTypeText.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // At the end of the dismiss, the close view is made clickable and the
                        // popup layout is hidden.
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Reset as soon as the dismiss starts, not when it ends, so a deploy click during
                // the animation takes the open path.
                deployState = 0;

            }
        }

    }

    @Override
    public LinearLayout getHeaderLayout() {

        // The header returned to the presenter is the bound linear_index_title_logo layout.
        return linearIndexTitleLogo;

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }

    @Override
    protected void onVisible() {

        super.onVisible();
        //统计
        Logger.debug("STAT_LOG_TAG-START->tab_today");

    }

    @Override
    protected void onInvisible() {

        super.onInvisible();
        // The end log is written only when hasBeenVisible is set, which keeps it paired with a
        // start log from onVisible.
        if (hasBeenVisible) {

            //结束统计
            Logger.debug("STAT_LOG_TAG-END->tab_today");

        }


    }

    /**
     * Empty; the loads start from initViews through the presenter instead.
     */
    @Override
    protected void loadData() {


    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, and kept in rootView, from which every static
        // view below is looked up.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        // Each lookup casts to a fixed widget type, so a layout view of another type makes the
        // cast throw.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        todayDeployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        todayDeployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    protected void initViews() {

        // The custom tab layout is inflated with the tab frame only as layout parent, added to it
        // explicitly, and then found inside it.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // Uses the static presenter, so initPresenter must run before this method.
        presenter.loadAppLogo();
        presenter.loadHotSearch();
        presenter.loadAdPopularize();
        presenter.setupPager();
        // 设置搜索页监听
        linearTitleTodayRec.setOnClickListener(this);

        // deployState is static, so it is reset here in case an earlier instance left it at 1.
        deployState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleDeployPop(false);

            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh 0 to 180 animation is assigned on every click, so toggleDeployPop's
                // reset always has an object. At state 0 the grid is filled and the popup opens,
                // setting state 1. At state 1 the popup closes and state returns to 0 if it was
                // shown.
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                todayDeployImage.setAnimation(deployAnimation);
                if (deployState == 0) {
                    initDeployGrid();
                    toggleDeployPop(true);
                } else if (deployState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable(false);
                }

            }
        });

    }

    @Override
    public void initPresenter() {

        // The presenter gets this fragment as its IndexView. Because the field is static, a later
        // instance replaces it for every caller.
        presenter = new IndexPresenter(this);

    }

    @Override
    public void onResume() {

        super.onResume();
        Logger.debug("Frag_status------->", "onResume");

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbind nulls only the @Bind fields. The static views from inflateView keep their
        // references.
        ButterKnife.unbind(this);
        Logger.debug("Frag_status------->", "onDestroyView");

    }

    @Override
    public Activity getHostActivity() {


        return activity;

    }

    @Override
    public BaseFragment getFragment() {

        return this;

    }

    @Override
    public HackyViewPager getViewPager() {


        // Returns the static pager, which may belong to the most recently inflated instance.
        return viewPager;

    }

    @Override
    public CustomTabLayout getTabLayout() {

        return tabLayout;

    }

    @Override
    public TextView getTitleView() {

        return tvTitleTodayHotSearchDesc;

    }

    @Override
    public ImageView getHeaderImage() {

        return imageTitleTodayLogo;

    }

    @Override
    public GridView getGridView() {

        // This is the grid that setupIndexGrid fills and whose item clicks scroll the pager.
        return todayDeployGrid;

    }

    @Override
    public LinearLayout getErrorReloadLayout() {

        return linearErrorReload;

    }

    @Override
    public ImageView getFloatAdImage() {

        return imageFloatIndexAd;

    }

    @Override
    public DragFloatView getDragView() {

        return dragFloatViewIndexAd;

    }

}
