/*
 * Adapts TodayNewNavigationBean entries to cells, each showing a name and an icon. Glide loads the
 * icon from a URL that ImageUrlBuilder builds from the entry's image and the constant 40003. The
 * inflater is taken once from the application context in the constructor and reused by getView.
 * Each newly inflated cell has its container set to full width and a 90 dp height converted
 * through DisplayUtil. Recycled cells keep those params and only get new text and a new image.
 */
package com.zaldavan.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.TodayNewNavigationBean;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Held by reference and never copied; getCount follows its current size.
     */
    private List<TodayNewNavigationBean> navigations;


    public NavigationAdapter(Context context, List<TodayNewNavigationBean> navigations) {
        super();
        this.context = context;
        this.navigations = navigations;
        inflater = LayoutInflater.from(context.getApplicationContext());

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * getItem goes through here, so an out-of-range position throws from List.get.
     */
    public TodayNewNavigationBean getNavigation(int position) {
        return navigations.get(position);
    }

    @Override
    public int getCount() {
        return navigations.size();
    }

    @Override
    public Object getItem(int position) {
        return getNavigation(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		/*
		 * 重用convertView
		 */
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout_ attributes on the root of this XML are not
            // applied; only the container's params are adjusted below.
            convertView = inflater.inflate(R.layout.item_head1_news_arrival_navigation, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.relative_navigation);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_grid_image_navigation_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_grid_tv_navigation_name);

            // The cast requires the container's parent in this layout to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            // Set only when the cell is created, so every recycled cell keeps this 90 dp height
            // and full width without redoing the work.
            lp.height = DisplayUtil.dp2px(context, 90.0);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            holder.container.setLayoutParams(lp);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(navigations.get(position).getName());
        // The icon is reloaded on every bind because a recycled cell still shows the previous
        // entry's icon until Glide replaces it.
        Glide.with(context)
                .load(ImageUrlBuilder.build(navigations.get(position).getImage(), 40003))
                .into(holder.iconView);

        return convertView;
    }


    private class ViewHolder {
        RelativeLayout container;
        ImageView iconView;
        TextView nameView;
    }
}
