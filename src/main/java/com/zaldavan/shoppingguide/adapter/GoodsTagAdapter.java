/*
 * Feeds a list view with goods tags, one row per GoodsTagNewBean, each showing the tag's text and
 * an icon that Glide loads from the tag's image id. The adapter holds the caller's list by
 * reference, so it never copies it. addTag appends to that list and calls notifyDataSetChanged, so
 * getCount, getItem and getView see the new tag on the next layout pass.
 */
package com.zaldavan.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.GoodsTagNewBean;

import java.util.List;

public class GoodsTagAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and shared with the caller; a change made straight to this list shows only after
     * notifyDataSetChanged runs.
     */
    public List<GoodsTagNewBean> tags;


    public GoodsTagAdapter(Context context, List<GoodsTagNewBean> tags) {
        super();
        this.context = context;
        this.tags = tags;
    }

    /**
     * getItem relies on this lookup, so a position outside 0 to size-1 throws
     * IndexOutOfBoundsException from List.get.
     */
    public GoodsTagNewBean getTagAt(int position) {
        return tags.get(position);
    }

    public void addTag(GoodsTagNewBean tag) {
        this.tags.add(tag);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever a tag is inserted before a row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		/*
		 * 重用convertView
		 */
        ViewHolder holder = null;
        // The two child views are looked up only for a fresh row. A recycled row reuses the holder
        // stored in its tag, so every row must come from the same layout.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recycler_ddq_goods_tag, parent, false);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_item_ddq_goods_tag_description);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_item_ddq_goods_tag_icon);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        String description = tags.get(position).getGoodsTagNewTv();
        holder.descriptionView.setText(description);
        // Passing the recycled ImageView to Glide replaces any load still pending for the tag that
        // row showed before.
        Glide.with(context)
                .load(tags.get(position).getGoodsTagNewImageId())
                .fitCenter()
                .crossFade()
                .into(holder.iconView);

        return convertView;
    }


    private class ViewHolder {
        TextView descriptionView;
        ImageView iconView;
    }
}
