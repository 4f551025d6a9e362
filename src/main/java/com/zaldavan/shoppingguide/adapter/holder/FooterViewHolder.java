/*
 * A load-more footer row 40 dp tall. setLoadState maps an integer state to which of the progress
 * bar, prompt text and network-error image are shown, and to the text the prompt carries.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;

/**
 * 描述：尾部上拉加载
 */

public class FooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;
    @Bind(R.id.image_net_error_wifi)
    ImageView image_net_error_wifi;

    private Context context;
    private Activity activity;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // The height is converted from 40 dp to pixels with the application context so it follows
        // screen density; the width fills the list.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 40.0)));
    }

    /**
     * Each handled case sets the visibility of all three views, so a reused footer does not keep
     * parts of the previous state. An unknown state falls to default and changes nothing.
     */
    public void setLoadState(int state, String netInfoIfo) {
        switch (state) {

            // States -1 and 0 show the same loading text with the spinner.
            case -1: // 正在加载
                tv_load_prompt.setText("正在加载...");
                progress.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                break;

            case 0: // 正在加载
                tv_load_prompt.setText("正在加载...");
                progress.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                break;

            // Only this state sets itemView itself to visible; no case here hides it.
            case 1: // 上拉加载更多
                progress.setVisibility(View.VISIBLE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.GONE);
                tv_load_prompt.setText("上拉加载更多");
                itemView.setVisibility(View.VISIBLE);
                break;

            case 2: // 已加载全部
                progress.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.GONE);
                tv_load_prompt.setText("— 已全部加载 —");
                break;

            // States 3 and 5 hide all three views, which leaves an empty 40 dp row.
            case 3:
                progress.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.GONE);
                image_net_error_wifi.setVisibility(View.GONE);
                break;

            // The only state that shows the network-error image.
            case 4: // 网络异常
                progress.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.VISIBLE);
                tv_load_prompt.setText("网络似乎不太顺畅,请检查网络");
                break;

            case 5:
                progress.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.GONE);
                image_net_error_wifi.setVisibility(View.GONE);
                break;

            // The prompt stays visible but holds a single space, so the row shows no text.
            case 6:
                progress.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.GONE);
                tv_load_prompt.setText(" ");
                break;

            // Like state 2, the spinner is hidden, but the prompt invites the user to browse other
            // sessions instead of showing the all-loaded text.
            case 7:
                progress.setVisibility(View.GONE);
                tv_load_prompt.setVisibility(View.VISIBLE);
                image_net_error_wifi.setVisibility(View.GONE);
                tv_load_prompt.setText("再逛逛其他场次吧~");
                break;

            default:
                break;
        }

    }

}
