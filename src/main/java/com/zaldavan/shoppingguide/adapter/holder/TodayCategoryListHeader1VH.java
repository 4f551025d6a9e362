/*
 * Header row at the top of a category list that shows one image. The constructor binds the image
 * view through ButterKnife and keeps both the activity and its application context.
 * loadCategoryImage records the URL and has Glide load it into that view.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * function: 类目Header1（类目顶部固定图）
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private String imageUrl;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than the activity's.
        context = this.activity.getApplicationContext();
    }

    /**
     * 加载类目图
     *
     * @param imageUrl
     */
    public void loadCategoryImage(String imageUrl) {
        // The last URL loaded is kept in imageUrl. Each call starts a new load into the same view.
        this.imageUrl = imageUrl;
        Glide.with(context)
                .load(ImageUrlBuilder.build(this.imageUrl, 40003))
                .fitCenter()
                .crossFade()
                .into(toCategoryDesc);
    }

}
