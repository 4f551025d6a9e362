/*
 * A row that shows an empty-content placeholder when the goods list is empty and collapses to zero
 * height otherwise.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.DdqGoodsBean;

import java.util.List;

/**
 * 描述：空内容类
 */

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;

    private Context context;
    private Activity activity;

    public EmptyViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }


    /**
     * An empty list gives the row MATCH_PARENT in both directions, so the placeholder fills the
     * RecyclerView. Any other size gives the row height 0 and hides the placeholder, so it takes
     * no space. A null list throws on size().
     */
    public void updateEmptyState(List<DdqGoodsBean> list) {
        if (list.size() == 0) {
            relative_empty_base.setVisibility(View.VISIBLE);
            // New LayoutParams are set on every call because a reused row may still carry the
            // other size.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            itemView.setLayoutParams(layoutParams);
            relative_empty_base.setVisibility(View.GONE);
        }
    }

}
