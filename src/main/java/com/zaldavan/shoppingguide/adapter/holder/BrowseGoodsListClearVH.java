/*
 * Holds the row that offers to clear browse history. The row is hidden when the given list is
 * empty. Otherwise it is shown with a button whose click is passed, with this holder's current
 * adapter position, to the listener handed in. The constructor runs ButterKnife binding and then
 * looks up the button and its layout directly by id.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.BrowseGoodsListAdapter;
import com.zaldavan.shoppingguide.data2.FootGoodsDaoImpl;
import com.zaldavan.shoppingguide.dao.FootGoodsDao;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;

import java.util.List;

/**
 * ViewHolder - 清空历史记录
 */

public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    private FootGoodsDao browseRecordHelper;

    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        // 绑定ButterKnife
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.browseRecordHelper = new FootGoodsDaoImpl();

        // These lookups run after ButterKnife.bind and fill the two fields declared below the
        // constructor.
        clearButton = (Button) itemView.findViewById(R.id.item_browse_btn_clear_failure);
        clearLayout = (LinearLayout) itemView.findViewById(R.id.item_browse_linear_clear_failure);

    }

    private Button clearButton;// 清空失效
    private LinearLayout clearLayout;// 清空失效layout

    /**
     * goodsList must not be null, and only its size is read. A listener set by an earlier call
     * stays on the button after a later call hides the layout.
     */
    public void bindClearAction(List<Foot_Goods_Local> goodsList, BrowseGoodsListAdapter.BrowseGoodsItemClickListener listener) {
        if (goodsList.size() == 0) {
            clearLayout.setVisibility(View.GONE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects the row's
                    // current place, or RecyclerView.NO_POSITION if the holder is no longer bound
                    // to an item.
                    listener.onItemClick(v, BrowseGoodsListClearVH.this.getAdapterPosition());
                }
            });
        }

    }

}
