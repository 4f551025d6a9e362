/*
 * Shows one page of a ConvenientBanner carousel from a TodayNewBannerBean. The banner library
 * calls createView to inflate the page and cache its image view, then UpdateUI to load the bean's
 * image and attach the click handler. createView has to run before UpdateUI on the same instance.
 * Taps reach the listener given to setClickListener, along with the page position.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.TodayNewBannerBean;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * function: 新品推荐 Banner ViewHolder
 */
public class TodayNewBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<TodayNewBannerBean> {

    private View rootView;//banner root 布局
    private ImageView bannerImage;//banner 图片
    private OnNewBannerClickListener clickListener;

    /**
     * 创建 View
     *
     * @param context
     * @return
     */
    @Override
    public View createView(Context context) {

        // Inflated without a parent, so the root's layout_* attributes are not applied at this
        // point.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.item_banner_new, null);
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
    public void UpdateUI(Context context, final int position, final TodayNewBannerBean data) {
        // Replaced on every bind, so a reused page reports its latest position. clickListener is
        // read when tapped and must be set beforehand.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        //加载大图
        Glide.with(context)
                .load(ImageUrlBuilder.build(data.getImage(), 40003))
                .crossFade()
                .into(bannerImage);
    }

    /**
     * 设置点击事件
     */
    public void setClickListener(OnNewBannerClickListener clickListener) {
        // One listener serves every tap on this holder's image.
        this.clickListener = clickListener;
    }

    //自定义的内部回调接口
    public interface OnNewBannerClickListener {
        void onItemClick(View view, int postion);
    }
}
