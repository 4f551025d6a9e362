/*
 * A footer row that holds a place at the end of the list without taking space. Its constructor
 * binds the prompt and progress views and sets the row to full width and zero height.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;

/**
 * 描述：尾部 view 占位
 */

public class FixFooterViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;
    @Bind(R.id.progress)
    ProgressBar progress;

    /**
     * Public and static, so one value, starting at 1, is shared by every instance and by any code
     * that reads it.
     */
    public static int footerState = 1;

    private Context context;
    private Activity activity;

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 0.0)));
    }

}
