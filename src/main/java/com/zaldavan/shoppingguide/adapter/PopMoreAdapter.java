/*
 * Supplies a popup grid with text-only cells, one per PopMoreBean, each showing the bean's item
 * name. A cell is inflated on first use and then recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.zaldavan.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.PopMoreBean;

import java.util.List;

public class PopMoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; a caller that changes it must call notifyDataSetChanged before the grid
     * shows the change.
     */
    private List<PopMoreBean> items;


    public PopMoreAdapter(Context context, List<PopMoreBean> items) {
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
        // The position doubles as the id, so ids shift if items are inserted before a cell.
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
            // Inflating against the parent without attaching it gives the cell layout params
            // generated by the grid from the XML sizes.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_more_pop, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_pop_item_name);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is reset on every bind because a recycled cell still holds the name of the item
        // it showed before.
        String name = items.get(position).getItemName();
        holder.nameView.setText(name);

        return convertView;
    }


    private class ViewHolder {
        TextView nameView;
    }
}
