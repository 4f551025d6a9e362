/*
 * Supplies a popup share grid with one cell per PopShareBean, each showing the bean's name and an
 * icon taken from a drawable resource id. Each cell caches its ImageView and TextView in a
 * ViewHolder set as the view's tag when it is inflated. getView rebinds both the text and the icon
 * on every call, whether the cell is recycled or new.
 */
package com.zaldavan.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.PopShareBean;

import java.util.List;

public class PopShareAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it live, so changes need notifyDataSetChanged.
     */
    private List<PopShareBean> items;


    public PopShareAdapter(Context context, List<PopShareBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            // The attach flag is false: the parent only supplies layout params, and the grid adds
            // the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_share_pop, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_pop_share_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_pop_share_txt);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = items.get(position).getItemName();
        holder.textView.setText(name);

        // getItemIcon must return a valid drawable resource id. It becomes the ImageView's
        // background, not its source, so any src set in the layout is drawn on top of it.
        holder.iconView.setBackgroundResource(items.get(position).getItemIcon());

        return convertView;
    }


    private class ViewHolder {
        ImageView iconView;
        TextView textView;
    }
}
