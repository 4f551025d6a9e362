/*
 * Shows a screen with a tab strip over a swipeable pager of product lists, together with floating
 * count and back-to-top controls. Views marked with @Bind are filled by the generated binder in
 * onCreate. initView creates a DdqPresenter that reaches the pager, loading layout and tab
 * container through the DdqView getters. initData sets the title, inflates the tab indicator into
 * the tab frame, empties the shared tab list and asks the presenter to load tabs. The tab layout,
 * tab list and floating-button views are kept in static fields with static getters, so other
 * classes can reach the current screen's controls without holding a reference to the activity.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.DdqPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.RefreshPresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.DdqView;
import com.zaldavan.shoppingguide.ui.widget.HackyViewPager;
import com.zaldavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zaldavan.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

public class DdqActivity extends BaseActivity implements DdqView {

    /**
     * These fields are left package-visible so that the generated binder in the same package can
     * assign them.
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_ddq_list_title)
    TextView tvDdqListTitle;
    /**
     * Static fields outlive any single activity instance. Each call to initData overwrites them,
     * so they point at the views of the screen set up most recently, and they are null until that
     * first happens.
     */
    static CustomTabLayout tabLayout;
    /**
     * The same list is shared by every instance and exposed through getTabItems, so it is cleared
     * in initData before tabs are loaded.
     */
    static List<TabItem> tabItems = new ArrayList<>();
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private RefreshPresenter presenter;
    private static LinearLayout floatNumLayout;
    private static TextView floatNumCurrent, floatNumTotal;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButton;


    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    public static List<TabItem> getTabItems() {
        return tabItems;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void initPreview() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These floating-button views are found with findViewById rather than bound with @Bind,
        // and are stored in the static fields that the static getters return.
        floatNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) findViewById(R.id.relative_float_btn);
        tvDdqListTitle.setText("咚咚抢-每日三场 限时疯抢");
        linearLeftBack.setOnClickListener(this);
        // Passing the frame as the parent but with attachToRoot false lets the indicator take its
        // layout params from the frame. It is then added to the frame explicitly.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_indicator_tab_ddq, tab, false));
        // The search runs inside the tab frame, so it finds the tab layout from the indicator that
        // was just inflated.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabItems.clear();
        // This relies on presenter having already been created in initView; otherwise presenter is
        // still null at this point.
        presenter.loadTabs();
    }

    @Override
    public void initView() {
        presenter = new DdqPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_ddq;
    }

    @Override
    public void onClick(View v) {
        // Only the back container has a handler here; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fills every @Bind field through DdqActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * The container handed to the presenter is the tab frame that holds the inflated indicator.
     */
    @Override
    public FrameLayout getContainerLayout() {
        return tab;
    }

}
