/*
 * Copies views out of a layout into the fields of a GoodsDetailActivityCopy so the activity can
 * use them by name. bind walks a fixed list of resource ids, asks ButterKnife's Finder to look
 * each one up in the given source, and casts the result to the type of the field it is stored in.
 * unbind sets those same fields back to null. bind needs the layout holding these ids to be in
 * place, and after unbind every bound field reads as null, so the two methods must cover the same
 * fields and change together when a view is added or removed.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.ui.widget.NotifyingScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The type parameter lets the same binder serve GoodsDetailActivityCopy or any subclass of it.
 * Each field it writes must be visible from this package, because the code assigns the fields
 * directly.
 */
public class GoodsDetailActivityCopy$$ViewBinder<T extends GoodsDetailActivityCopy> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is an Object, so the Finder, not this method, decides how to search it, and the
     * same list of ids is used whatever the source is.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup follows one pattern. findRequiredView searches the source for the id and
        // throws an exception naming the quoted field when nothing carries that id. castView then
        // converts the View to the type of the field being assigned and fails the same way on a
        // mismatch. A failure stops bind at that point, so fields above it stay set and fields
        // below stay untouched.
        target.tvTitleGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_goods_name, "field 'tvTitleGoodsName'"), R.id.tv_title_goods_name, "field 'tvTitleGoodsName'");
        target.linearTitleBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'"), R.id.linear_title_bac, "field 'linearTitleBac'");
        // A plain (View) cast is enough here because the field accepts a View as it stands. Giving
        // this field, or the two similar ones below, a narrower type would require the castView
        // form used on the other lines.
        target.viewTitleCutLine = (View) finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
        target.viewTitleLeftBac = (View) finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
        target.linearTitleLeft = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_left, "field 'linearTitleLeft'"), R.id.linear_title_left, "field 'linearTitleLeft'");
        target.imageTitleLeft = finder.castView((View) finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'"), R.id.image_title_left, "field 'imageTitleLeft'");
        target.viewTitleRightBac = (View) finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
        target.linearTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_right, "field 'linearTitleRight'"), R.id.linear_title_right, "field 'linearTitleRight'");
        target.imageTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'"), R.id.image_title_right, "field 'imageTitleRight'");
        target.imageTopGoodsPic = finder.castView((View) finder.findRequiredView(source, R.id.image_top_goods_pic, "field 'imageTopGoodsPic'"), R.id.image_top_goods_pic, "field 'imageTopGoodsPic'");
        target.tvTopSalesVolume = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_sales_volume, "field 'tvTopSalesVolume'"), R.id.tv_top_sales_volume, "field 'tvTopSalesVolume'");
        target.tvTopGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_goods_name, "field 'tvTopGoodsName'"), R.id.tv_top_goods_name, "field 'tvTopGoodsName'");
        target.tvTopGoodsFromTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_goods_from_tag, "field 'tvTopGoodsFromTag'"), R.id.tv_top_goods_from_tag, "field 'tvTopGoodsFromTag'");
        target.linearTopGoodsFromTag = finder.castView((View) finder.findRequiredView(source, R.id.linear_top_goods_from_tag, "field 'linearTopGoodsFromTag'"), R.id.linear_top_goods_from_tag, "field 'linearTopGoodsFromTag'");
        // flowlayoutTopGoodsTagNew and the later flowlayoutTopGoodsTag are looked up by two
        // different ids, so both tag containers must exist in the layout for bind to get past
        // them.
        target.flowlayoutTopGoodsTagNew = finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_top_goods_tag_new, "field 'flowlayoutTopGoodsTagNew'"), R.id.flowlayout_top_goods_tag_new, "field 'flowlayoutTopGoodsTagNew'");
        target.tvTopGoodsBrand = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_goods_brand, "field 'tvTopGoodsBrand'"), R.id.tv_top_goods_brand, "field 'tvTopGoodsBrand'");
        target.linearTopGoodsBrandBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_top_goods_brand_bac, "field 'linearTopGoodsBrandBac'"), R.id.linear_top_goods_brand_bac, "field 'linearTopGoodsBrandBac'");
        target.imageTopGoodsBrand = finder.castView((View) finder.findRequiredView(source, R.id.image_top_goods_brand, "field 'imageTopGoodsBrand'"), R.id.image_top_goods_brand, "field 'imageTopGoodsBrand'");
        target.relativeTopGoodsBrand = finder.castView((View) finder.findRequiredView(source, R.id.relative_top_goods_brand, "field 'relativeTopGoodsBrand'"), R.id.relative_top_goods_brand, "field 'relativeTopGoodsBrand'");
        target.tvTopEditor = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_editor, "field 'tvTopEditor'"), R.id.tv_top_editor, "field 'tvTopEditor'");
        // From here some id names do not match the field names: linear_top_show_graphic_details
        // fills linearTopShowDetailsGraphic and progress_top_graphic_details fills
        // progressTopDetailsGraphic. Renaming either side means changing the R.id reference and
        // the quoted description separately.
        target.linearTopShowDetailsGraphic = finder.castView((View) finder.findRequiredView(source, R.id.linear_top_show_graphic_details, "field 'linearTopShowDetailsGraphic'"), R.id.linear_top_show_graphic_details, "field 'linearTopShowDetailsGraphic'");
        target.progressTopDetailsGraphic = finder.castView((View) finder.findRequiredView(source, R.id.progress_top_graphic_details, "field 'progressTopDetailsGraphic'"), R.id.progress_top_graphic_details, "field 'progressTopDetailsGraphic'");
        // img_today_deploy shares nothing with the field name imgDetailDeployGraphic, so searching
        // the layout for the field name will not find the view this field is bound to.
        target.imgDetailDeployGraphic = finder.castView((View) finder.findRequiredView(source, R.id.img_today_deploy, "field 'imgDetailDeployGraphic'"), R.id.img_today_deploy, "field 'imgDetailDeployGraphic'");
        // The web view is found under goods_detail_webview_graphic and stored in
        // adwebDetailsGraphic. castView must be able to convert it to that field's type, so the
        // layout element has to be of a compatible class.
        target.adwebDetailsGraphic = finder.castView((View) finder.findRequiredView(source, R.id.goods_detail_webview_graphic, "field 'adwebDetailsGraphic'"), R.id.goods_detail_webview_graphic, "field 'adwebDetailsGraphic'");
        target.tvTopGoodsPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_goods_price, "field 'tvTopGoodsPrice'"), R.id.tv_top_goods_price, "field 'tvTopGoodsPrice'");
        target.tvTopGoodsCoupon = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_goods_coupon, "field 'tvTopGoodsCoupon'"), R.id.tv_top_goods_coupon, "field 'tvTopGoodsCoupon'");
        target.flowlayoutTopGoodsTag = finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_top_goods_tag, "field 'flowlayoutTopGoodsTag'"), R.id.flowlayout_top_goods_tag, "field 'flowlayoutTopGoodsTag'");
        target.goodsDetailRecommend = finder.castView((View) finder.findRequiredView(source, R.id.goods_detail_recommend, "field 'goodsDetailRecommend'"), R.id.goods_detail_recommend, "field 'goodsDetailRecommend'");
        target.recyclerViewRecommend = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'"), R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
        target.linearBottomToBuyCoupon = finder.castView((View) finder.findRequiredView(source, R.id.linear_bottom_to_buy_coupon, "field 'linearBottomToBuyCoupon'"), R.id.linear_bottom_to_buy_coupon, "field 'linearBottomToBuyCoupon'");
        target.tvBottomBuyCoupon = finder.castView((View) finder.findRequiredView(source, R.id.tv_bottom_buy_coupon, "field 'tvBottomBuyCoupon'"), R.id.tv_bottom_buy_coupon, "field 'tvBottomBuyCoupon'");
        // The id scrollView_goods_detail has a capital letter in it and is matched exactly, case
        // included, against the layout's id.
        target.scrollViewGoodsDetail = finder.castView((View) finder.findRequiredView(source, R.id.scrollView_goods_detail, "field 'scrollViewGoodsDetail'"), R.id.scrollView_goods_detail, "field 'scrollViewGoodsDetail'");
        target.imageLoading = finder.castView((View) finder.findRequiredView(source, R.id.image_loading, "field 'imageLoading'"), R.id.image_loading, "field 'imageLoading'");
        target.linearBottomToBuyBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_bottom_to_buy_bac, "field 'linearBottomToBuyBac'"), R.id.linear_bottom_to_buy_bac, "field 'linearBottomToBuyBac'");
        target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        // The error views are bound in the same pass as the content views, so they must be present
        // in the layout from the start, or bind fails here before reaching the video controls
        // below.
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        // linear_top_show_video_details fills linearTopShowVideo; as with the graphic block above,
        // the id carries a trailing _details that the field name lacks.
        target.linearTopShowVideo = finder.castView((View) finder.findRequiredView(source, R.id.linear_top_show_video_details, "field 'linearTopShowVideo'"), R.id.linear_top_show_video_details, "field 'linearTopShowVideo'");
        target.videoViewPlayer = finder.castView((View) finder.findRequiredView(source, R.id.video_view_player, "field 'videoViewPlayer'"), R.id.video_view_player, "field 'videoViewPlayer'");
        target.btnPlayControl = finder.castView((View) finder.findRequiredView(source, R.id.btn_play_control, "field 'btnPlayControl'"), R.id.btn_play_control, "field 'btnPlayControl'");
        target.linearPlayControl = finder.castView((View) finder.findRequiredView(source, R.id.linear_play_control, "field 'linearPlayControl'"), R.id.linear_play_control, "field 'linearPlayControl'");
        target.seekbarPlayStatus = finder.castView((View) finder.findRequiredView(source, R.id.seekbar_play_status, "field 'seekbarPlayStatus'"), R.id.seekbar_play_status, "field 'seekbarPlayStatus'");
        target.tvCurrentTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'"), R.id.tv_current_time, "field 'tvCurrentTime'");
        target.tvCurrentDuration = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_duration, "field 'tvCurrentDuration'"), R.id.tv_current_duration, "field 'tvCurrentDuration'");
        target.btnAudioControl = finder.castView((View) finder.findRequiredView(source, R.id.btn_audio_control, "field 'btnAudioControl'"), R.id.btn_audio_control, "field 'btnAudioControl'");
        target.linearAudioControl = finder.castView((View) finder.findRequiredView(source, R.id.linear_audio_control, "field 'linearAudioControl'"), R.id.linear_audio_control, "field 'linearAudioControl'");
        // control_player and relative_video_activity_base are required like every other id here.
        // This binder has no optional lookup, so a layout variant missing any of these ids cannot
        // be bound.
        target.controlPlayer = finder.castView((View) finder.findRequiredView(source, R.id.control_player, "field 'controlPlayer'"), R.id.control_player, "field 'controlPlayer'");
        target.relativeVideoActivityBase = finder.castView((View) finder.findRequiredView(source, R.id.relative_video_activity_base, "field 'relativeVideoActivityBase'"), R.id.relative_video_activity_base, "field 'relativeVideoActivityBase'");
        // The last binding maps linear_video_layer_back to linearVideoBack; once it succeeds,
        // every field listed in unbind holds a view.
        target.linearVideoBack = finder.castView((View) finder.findRequiredView(source, R.id.linear_video_layer_back, "field 'linearVideoBack'"), R.id.linear_video_layer_back, "field 'linearVideoBack'");
    }

    /**
     * Clears the references taken by bind so the activity stops holding its views. Afterwards any
     * code touching these fields sees null, so unbind belongs after the last use of them.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order as they were bound, with one assignment for each
        // field bound above. A field added to bind but not here keeps its view after unbind.
        target.tvTitleGoodsName = null;
        target.linearTitleBac = null;
        target.viewTitleCutLine = null;
        target.viewTitleLeftBac = null;
        target.linearTitleLeft = null;
        target.imageTitleLeft = null;
        target.viewTitleRightBac = null;
        target.linearTitleRight = null;
        target.imageTitleRight = null;
        target.imageTopGoodsPic = null;
        target.tvTopSalesVolume = null;
        target.tvTopGoodsName = null;
        target.tvTopGoodsFromTag = null;
        target.linearTopGoodsFromTag = null;
        target.flowlayoutTopGoodsTagNew = null;
        target.tvTopGoodsBrand = null;
        target.linearTopGoodsBrandBac = null;
        target.imageTopGoodsBrand = null;
        target.relativeTopGoodsBrand = null;
        target.tvTopEditor = null;
        target.linearTopShowDetailsGraphic = null;
        target.progressTopDetailsGraphic = null;
        target.imgDetailDeployGraphic = null;
        target.adwebDetailsGraphic = null;
        target.tvTopGoodsPrice = null;
        target.tvTopGoodsCoupon = null;
        target.flowlayoutTopGoodsTag = null;
        target.goodsDetailRecommend = null;
        target.recyclerViewRecommend = null;
        target.linearBottomToBuyCoupon = null;
        target.tvBottomBuyCoupon = null;
        target.scrollViewGoodsDetail = null;
        target.imageLoading = null;
        target.linearBottomToBuyBac = null;
        target.linearFloatBtnToTop = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearTopShowVideo = null;
        target.videoViewPlayer = null;
        target.btnPlayControl = null;
        target.linearPlayControl = null;
        target.seekbarPlayStatus = null;
        target.tvCurrentTime = null;
        target.tvCurrentDuration = null;
        target.btnAudioControl = null;
        target.linearAudioControl = null;
        target.controlPlayer = null;
        target.relativeVideoActivityBase = null;
        // Only the target's fields are written here and no view is touched, so calling unbind
        // twice simply writes null again.
        target.linearVideoBack = null;
    }
}
