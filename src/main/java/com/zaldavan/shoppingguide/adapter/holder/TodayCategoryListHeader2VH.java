/*
 * Header row of a category list that holds the sort bar. The constructor looks up the sort
 * RadioGroup and its surrounding layout by id. showOrderBar makes the layout visible and fetches
 * the RadioGroup again from itemView. radioGroup is public so code outside the holder can reach
 * the sort choice.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * function: 类目Header2（排序栏）
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    public RadioGroup radioGroup;//排序选择
    private LinearLayout orderLayout;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        // There are no @Bind fields here. The views are found by hand with findViewById below.
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        radioGroup = (RadioGroup) itemView.findViewById(R.id.rgp_goods_list_order_by);
        orderLayout = (LinearLayout) itemView.findViewById(R.id.linear_order);
    }

    public void showOrderBar() {
        orderLayout.setVisibility(View.VISIBLE);
        // The field is reassigned from itemView, so callers should read radioGroup after this call
        // rather than keep an older reference.
        radioGroup = (RadioGroup) itemView.findViewById(R.id.rgp_goods_list_order_by);//重新获取排序 RadioGroup
    }
}
