/*
 * Shows the list header banner. setBanners hands the banner list to a ConvenientBanner, together
 * with a page creator that builds one DdqBannerHolder per holder the banner asks for. Looping and
 * the page indicator are turned on only when there is more than one banner.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.DdqBannerBean;

import java.util.List;

/**
 * 描述：Banner header
 */

public class DdqListHeaderVH extends RecyclerView.ViewHolder {

    public ConvenientBanner banner;
    private Activity activity;
    private Context context;

    private List<DdqBannerBean> bannerList;

    public DdqListHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_ddq_header);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }


    public void setBanners(List<DdqBannerBean> banners) {
        bannerList = banners;
        // An empty list changes nothing, so the banner keeps whatever pages it had. A null list
        // throws on size().
        if (bannerList.size() > 0) {
            if (bannerList.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                // A single banner does not loop, and no indicator is set for it here.
                banner.setCanLoop(false);
            }
            // The banner calls the creator whenever it needs a page holder. Each holder gets its
            // own click listener instance.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public DdqBannerHolder createBannerHolder() {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setClickListener(new DdqBannerHolder.OnBannerClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                        }
                    });
                    return holder;
                }
            }, bannerList);
        }
    }
}
