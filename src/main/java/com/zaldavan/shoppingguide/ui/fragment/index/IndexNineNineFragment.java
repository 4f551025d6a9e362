/*
 * Tab page holding two NineNineListFragment pages in a ViewPager, with a CustomTabLayout strip
 * added into the tab container. inflateView stores the floating-button views in static fields so
 * other classes can reach them through static getters. Then the base binds fields and initViews
 * builds the pages, the adapter and one tab per name. onVisible and onInvisible log start and end
 * markers and flip the static statStarted flag.
 */
package com.zaldavan.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.BaseFragmentAdapter;
import com.zaldavan.shoppingguide.ui.fragment.NineNineListFragment;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zaldavan.shoppingguide.ui.widget.tablayout.TabItem;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These static fields are only assigned in inflateView, so they hold the views of the most
     * recently inflated instance, and the getters return null before any instance has inflated.
     */
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;

    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private List<TabItem> tabItems = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Set true in onVisible and false in onInvisible, but only once the fragment has been shown at
     * least once.
     */
    public static boolean statStarted = false;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    // ***********************************************************
    // 函数方法
    // ***********************************************************

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // event is ignored; the result is true for every key code except back.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexNineNineFragment newInstance(String tag) {

        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);

        IndexNineNineFragment indexNineNineFragment = new IndexNineNineFragment();
        indexNineNineFragment.setArguments(bundle);
        return indexNineNineFragment;
    }

    @Override
    protected void onVisible() {
        // The base onVisible calls loadData, which does nothing in this class.
        super.onVisible();
        statStarted = true;
        Logger.debug("STAT_LOG_TAG-START->tab_nine");

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The base sets hasBeenVisible before onVisible, so a page that turns invisible without
        // ever having been shown logs no end marker and leaves statStarted unchanged.
        if (hasBeenVisible) {
            Logger.debug("STAT_LOG_TAG-END->tab_nine");
            // 标记统计结束
            statStarted = false;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        // 绑定TabLayout布局
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The lookup is scoped to tab, so it only works after the addView above.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 初始化数据
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Pages are built for indices 0 and 1, so the nine_nine_tab_name array needs at least two
        // entries or this throws ArrayIndexOutOfBoundsException.
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // 适配
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);

        List<String> sortNameList = Arrays.asList(tabNames);
        pagerAdapter.setData(sortNameList,fragments);
        viewpager.setAdapter(pagerAdapter);
        // One TabItem per name in array order, the same list handed to the adapter, so tab
        // positions follow the names.
        for (String sortName : sortNameList) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(sortName);
            tabItems.add(tabItem);
        }
        // 设置标题
        tabLayout.setViewPager(viewpager, tabItems);

        // With two pages and a limit of 2, both pages stay created while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView already binds rootView; this second bind assigns the same fields
        // again from the same view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here because the base binds it and returns it as the fragment's
        // view.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the four bound fields; the static float-button
        // fields are not touched.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }
}
