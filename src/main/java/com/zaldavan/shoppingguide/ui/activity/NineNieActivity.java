/*
 * Screen for the 9.9 free-shipping categories. initData binds the floating-button views into
 * static fields that the static getters expose without an instance. It then builds one
 * CategoryFragment per tab name, inflates a custom tab bar into the bound container and links that
 * tab bar to a pager backed by BaseFragmentAdapter. The back button finishes the activity through
 * onClick.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.BaseFragmentAdapter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.fragment.CategoryFragment;
import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:9块9包邮分类
 */
public class NineNieActivity extends BaseActivity {

    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.linear_left_back)//返回按钮
            LinearLayout linearLeftBack;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tab)
    FrameLayout tab;
    private String[] tabNames;//Tab名称

    private List<BaseFragment> fragments = new ArrayList<>();//该页面包含的Fragment

    private BaseFragmentAdapter adapter;
    //悬浮按钮相关开始
    private static RelativeLayout floatButton;//悬浮按钮
    /**
     * These static view fields stay null until initData runs, and each getter below returns
     * whatever was last assigned.
     */
    private static LinearLayout numLayout;//数量显示部分
    private static TextView currentNumText;//当前数量
    private static TextView totalNumText;//总数量
    private static LinearLayout toTopLayout;//返回顶部
    //悬浮按钮相关结束

    /**
     * 获取悬浮按钮控件实例对象
     *
     * @return RelativeLayout控件实例对象
     */
    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    /**
     * 获取悬浮按钮数量显示部分控件实例对象
     *
     * @return LinearLayout控件实例对象
     */
    public static LinearLayout getNumLayout() {
        return numLayout;
    }

    /**
     * 获取当前数量显示控件实例对象
     *
     * @return TextView控件实例对象
     */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /**
     * 获取总数量显示控件实例对象
     *
     * @return TextView控件实例对象
     */
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * 获取返回顶部控件实例对象
     *
     * @return LinearLayout控件实例对象
     */
    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //绑定悬浮按钮相关控件
        currentNumText = (TextView) this.findViewById(R.id.tv_float_btn_num_current);
        // Looked up before the fragments are created, so the floating-button views are already set
        // when the pages are built.
        totalNumText = (TextView) this.findViewById(R.id.tv_float_btn_num_total);
        numLayout = (LinearLayout) this.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) this.findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) this.findViewById(R.id.relative_float_btn);
        //获取Tab名字
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Only the first two names are used, so the nine_nine_tab_name array needs at least two
        // entries or this indexing throws.
        fragments.add(CategoryFragment.newInstance(tabNames[0]));
        fragments.add(CategoryFragment.newInstance(tabNames[1]));
        // The tab layout is inflated with the container as parent but not attached, then added
        // explicitly, so its layout params come from the container.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_indicator_custom_tab_nine, tab, false));//添加Tab布局
        CustomTabLayout tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);//获取Tab控件
        //初始化适配器
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        //设置数据
        adapter.setData(Arrays.asList(tabNames), fragments);
        //设置适配器
        viewPager.setAdapter(adapter);
        // Linked after the adapter is set, so the tab bar can read the pages from the pager.
        tabLayout.setViewPager(viewPager, null);
        // A limit of 2 covers both pages, so neither fragment is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);//设置外部页面数量
        // The activity itself is the listener, so taps on the back button arrive in onClick below.
        linearLeftBack.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPreview() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nine;
    }


    @Override
    public void onClick(View view) {
        // Only the back button's id finishes the screen. Clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
