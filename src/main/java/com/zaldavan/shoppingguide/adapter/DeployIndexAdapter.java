/*
 * Shows a list of strings as text cells in an AdapterView. Each cell is a quarter of the screen
 * width, less a margin, and the cell at one chosen position is drawn in the main theme color. The
 * constructor works out the cell width once. getView inflates a new row only when no recycled view
 * is passed in, keeps the row's TextView in a holder stored as the view's tag, and then sets the
 * text on every call.
 */
package com.zaldavan.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;

import java.util.List;

/**
 * 首页grid
 */

public class DeployIndexAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private List<String> items;
    /**
     * Index of the cell drawn in the theme color; an index outside 0 to size minus one colors no
     * cell.
     */
    private int selectedPosition;

    private int itemWidth;// item宽度

    /**
     * 初始化
     *
     * @param context
     * @param items
     */
    public DeployIndexAdapter(Context context, List<String> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        // The inflater is built from the application context, while the display metrics here and
        // the color in getView come from the context passed in.
        this.inflater = LayoutInflater.from(context.getApplicationContext());
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int distance = DisplayUtil.dp2px(context, 0.0);
        // Integer division by four drops any remainder: with a 0 px distance, a 1080 px screen
        // gives 270 px cells and a 1081 px screen gives 270 px as well.
        itemWidth = (screenWidth - distance) / 4;
    }

    /**
     * 获取元素数量
     */
    @Override
    public int getCount() {
        // The list is held by reference, so changes made to it by the caller show up after
        // notifyDataSetChanged.
        return this.items.size();
    }

    /**
     * 获取指定项目
     */
    @Override
    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    /**
     * 获取项目id
     */
    @Override
    public long getItemId(int arg0) {
        // The position itself serves as the id, so an item's id changes when it moves in the list.
        return arg0;
    }

    /**
     * 获取项目类型
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 获取显示的view
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeployIndexHolder holder = null;
        // The cast of the TextView's params to LinearLayout.LayoutParams holds only if its parent
        // in the inflated layout is a LinearLayout.
        if (null == convertView) {
            holder = new DeployIndexHolder();
            convertView = this.inflater.inflate(R.layout.item_grid_deploy_index_today, null);

            holder.categoryText = (TextView) convertView.findViewById(R.id.item_tv_deploy_category);

            //处理item宽度

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.categoryText.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.categoryText.setLayoutParams(layoutParams);

            // Storing the holder as the tag lets the else branch reuse the found TextView without
            // another findViewById.
            convertView.setTag(holder);

        } else {
            holder = (DeployIndexHolder) convertView.getTag();
        }

        holder.categoryText.setText(items.get(position));

        if (position == selectedPosition) {
            holder.categoryText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        }

        return convertView;
    }

    /*类定义*/
    private class DeployIndexHolder {
        TextView categoryText;
    }
}
