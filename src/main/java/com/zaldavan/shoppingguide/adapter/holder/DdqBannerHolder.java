/*
 * Shows one page of a ConvenientBanner carousel from a DdqBannerBean. createView inflates the page
 * and caches its image view, and UpdateUI then loads the bean's URL into that view and wires the
 * click. UpdateUI depends on createView having run first on the same instance. Taps go, with the
 * page position, to the listener set through setClickListener.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.DdqBannerBean;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * function: ddq Banner ViewHolder
 */
public class DdqBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<DdqBannerBean> {

    private View rootView;//banner root 布局
    private ImageView bannerImage;//banner 图片
    private OnBannerClickListener clickListener;

    /**
     * 创建 View
     *
     * @param context
     * @return
     */
    @Override
    public View createView(Context context) {

        // Inflated with no parent, so the root's layout_* attributes are not applied here.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.item_banner_ddq, null);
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
    public void UpdateUI(Context context, final int position, final DdqBannerBean data) {

        // The position is captured as a final value, so each bind reports its own page index. The
        // listener is looked up at tap time and must already be set.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        //加载大图
        Glide.with(context)
                .load(ImageUrlBuilder.build(data.getUrl(), 40003))
                .crossFade()
                .into(bannerImage);
    }

    /**
     * 设置点击事件
     */
    public void setClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //自定义的内部回调接口
    public interface OnBannerClickListener {
        /**
         * The parameter name is used as written. The position is the carousel page index passed to
         * UpdateUI.
         */
        void onItemClick(View view, int postion);
    }
}
