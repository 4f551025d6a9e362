/*
 * Shows one page of a ConvenientBanner carousel from an Ad_Popularize_Data record. The banner
 * library calls createView to inflate the page, then UpdateUI to load the record's image and wire
 * its click. createView must run first on the same instance because it fills rootView and
 * bannerImage, which UpdateUI uses. A tap is passed on, with the page position, to the listener
 * stored by setClickListener.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * function: 数据库存储的推广滚动 Banner ViewHolder
 */
public class AdPopularizeBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Ad_Popularize_Data> {

    private View rootView;//banner root 布局
    private ImageView bannerImage;//banner 图片
    private OnAdBannerClickListener clickListener;

    /**
     * 创建 View
     *
     * @param context
     * @return
     */
    @Override
    public View createView(Context context) {

        // The parent is null, so the page root is inflated without a container and its layout_*
        // attributes are not applied here.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.item_banner_new_ad, null);
        bannerImage = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    /**
     * 数据显示绑定
     *
     * @param context
     * @param position
     * @param data
     */
    @Override
    public void UpdateUI(Context context, final int position, final Ad_Popularize_Data data) {
        // Each bind replaces the previous listener, so a reused page reports the position from its
        // latest UpdateUI. clickListener is read only at tap time, so setClickListener has to be
        // called before the first tap.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        //加载大图
        Glide.with(context)
                .load(ImageUrlBuilder.build(data.getImg_url(), 40003))
                .crossFade()
                .into(bannerImage);
    }

    /**
     * 设置点击事件
     */
    public void setClickListener(OnAdBannerClickListener clickListener) {
        // Held for the life of this holder and shared by every tap on the page's image.
        this.clickListener = clickListener;
    }

    //自定义的内部回调接口
    public interface OnAdBannerClickListener {
        void onItemClick(View view, int postion);
    }
}
