/*
 * Feeds a fragment pager from two parallel lists: getItem and getPageTitle read the same index
 * from the fragment and title lists, while getCount counts only the fragments. Both lists stay
 * null until setData runs, so it has to be called before the pager asks for pages.
 */
package com.zaldavan.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.List;

public class BaseFragmentAdapter extends FragmentStatePagerAdapter {

    private Activity activity;
    private Context context;
    private List<String> titles;
    private List<BaseFragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Replaces both lists by reference and notifies the pager; the title list needs at least as
     * many entries as the fragment list.
     */
    public void setData(List<String> titles, List<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
