/*
 * Base class for the app's fragments: onCreateView has the subclass inflate into rootView, stores
 * the host activity, binds ButterKnife fields against rootView, then calls initPresenter and
 * initViews in that order and returns rootView. setUserVisibleHint keeps userVisible and
 * hasBeenVisible current and routes to onVisible, which calls loadData, or onInvisible.
 * viewCreated is declared here but only subclasses set it.
 */
package com.zaldavan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 描述：Fragment 基类
 */

public abstract class BaseFragment extends Fragment {
    //Activity
    protected Activity activity;
    //parent view
    protected View rootView;
    // 本类的类名
    public final String className = getClass().getName();
    // 是否可见
    protected boolean userVisible;
    // 是否可以开始加载数据（是否页面初始化完毕）
    protected boolean viewCreated;
    // 判断曾经至少可见过一次，才执行统计
    protected boolean hasBeenVisible = false;

    /**
     * Can be called before onCreateView, so loadData may run before views or the presenter exist;
     * IndexPersonalFragment guards this with viewCreated. hasBeenVisible is set on the first
     * visible call and is not reset in this class.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            hasBeenVisible = true;
            onVisible();
        } else {
            userVisible = false;
            if (hasBeenVisible) {
            }
            onInvisible();
        }
    }

    // fragment可见时，才加载数据
    protected void onVisible() {
        loadData();
    }

    // fragment不可见时，执行相关方法
    protected void onInvisible() {
    }

    // 加载数据
    protected abstract void loadData();
    // 绑定控件创建视图
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    // 初始化视图，如各种嵌套Fragment、从FragmeManager中取出Fragment、设置事件监听等等
    protected abstract void initViews();
    // 初始化Presenter
    public abstract void initPresenter();

    /**
     * inflateView must assign rootView before ButterKnife.bind uses it, and initPresenter runs
     * before initViews so listeners set there can use the presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 绑定控件，创建视图
        inflateView(inflater, container, savedInstanceState);
        // 初始化
        activity = getActivity();
        // 绑定初始化
        ButterKnife.bind(this, rootView);
        // 初始化Presenter
        initPresenter();

        // 初始化视图
        initViews();

        return rootView;
    }

}
