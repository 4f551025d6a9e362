/*
 * Shows a 150dp-wide dropdown menu under an anchor view, listing PopMoreBean items through
 * PopMoreAdapter. A tap on an item is routed by its item type to another activity, a web page or a
 * second SharePopup, and each of those paths dismisses this popup. The window is built once in the
 * constructor, so show() and dismiss() can be called repeatedly on the same instance.
 */
package com.zaldavan.shoppingguide.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.PopMoreAdapter;
import com.zaldavan.shoppingguide.model.PopMoreBean;
import com.zaldavan.shoppingguide.model.PopShareBean;
import com.zaldavan.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.zaldavan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewActivity;
import com.zaldavan.shoppingguide.ui.activity.base.ActivityManager;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Todo 应用右上角点击底部显示更多对话框
 */
public class MorePopup implements AdapterView.OnItemClickListener {
    /**
     * Application context, used only for inflating the layout, loading resources and building the
     * adapter; intents are started from activity instead.
     */
    private Context context;
    private PopMoreAdapter adapter;
    private ListView listView;

    protected PopupWindow popupWindow;

    private Activity activity;
    private View anchorView;
    private List<PopMoreBean> items;

    /**
     * Passed unchanged to the SharePopup opened by the share item.
     */
    String shareUrl;

    public MorePopup(Activity activity, View anchorView, List<PopMoreBean> items, String shareUrl) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.anchorView = anchorView;
        this.items = items;
        this.shareUrl = shareUrl;

        initView();
    }

    private void openIndex() {
        ActivityManager.finishAll();
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IndexActivity.onTodayNewsTabClick(anchorView);

        activity.startActivity(intent);

        dismiss();
    }

    private void openSearch() {
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        dismiss();
    }

    private void openBrowse() {
        Intent intent = new Intent(activity, BrowseGoodsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        dismiss();
    }

    /**
     * address comes from the tapped item's click URL and is passed to WebViewActivity as an extra,
     * along with a fixed intentType value.
     */
    private void openWebView(String address) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WebViewaddress", address);
        intent.putExtra("intentType", 30000);
        activity.startActivity(intent);

        dismiss();
    }

    /**
     * This popup is dismissed before the share sheet is built, so the menu is already closed when
     * the sheet appears.
     */
    private void showShare(String shareUrl) {
        dismiss();
        showShareList();
    }

    /**
     * Builds four share entries with item types 1 to 4, the values SharePopup.onItemClick
     * dispatches on, and shows them for the shareUrl field set in the constructor, anchored to the
     * same view.
     */
    private void showShareList() {
        List<PopShareBean> popShareBeans = new ArrayList<>();
        PopShareBean shareWeChat = new PopShareBean();
        shareWeChat.setItemName("微信");
        shareWeChat.setIsVisible(1);
        shareWeChat.setItemType(1);
        shareWeChat.setClickUrl("");
        shareWeChat.setItemIcon(R.drawable.share_weixin);
        popShareBeans.add(shareWeChat);
        PopShareBean shareQQ = new PopShareBean();
        shareQQ.setItemName("QQ");
        shareQQ.setIsVisible(1);
        shareQQ.setItemType(2);
        shareQQ.setClickUrl("");
        shareQQ.setItemIcon(R.drawable.share_qq);
        popShareBeans.add(shareQQ);
        PopShareBean shareWeibo = new PopShareBean();
        shareWeibo.setItemName("微博");
        shareWeibo.setIsVisible(1);
        shareWeibo.setItemType(3);
        shareWeibo.setClickUrl("");
        shareWeibo.setItemIcon(R.drawable.share_weibo);
        popShareBeans.add(shareWeibo);
        PopShareBean shareCopyLink = new PopShareBean();
        shareCopyLink.setItemName("复制连接");
        shareCopyLink.setIsVisible(1);
        shareCopyLink.setItemType(4);
        shareCopyLink.setItemIcon(R.drawable.share_copy_link);
        popShareBeans.add(shareCopyLink);
        SharePopup sharePop = new SharePopup(activity, anchorView, popShareBeans, shareUrl);
        sharePop.show();
    }

    private void initView() {

        View more_pop = LayoutInflater.from(context).inflate(R.layout.layout_pop_more, null, false);
        // Width is fixed at 150dp converted to pixels, and height wraps the list.
        popupWindow = new PopupWindow(more_pop, DisplayUtil.dp2px(context, 150.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.popup_background_more);
        popupWindow.setBackgroundDrawable(drawable);
        listView = more_pop.findViewById(R.id.list_view_more_pop);
        adapter = new PopMoreAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 弹出MorePopup
     */
    public void show() {
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The x offset centres the popup under the anchor. With a 100px anchor and a 300px popup
        // (150dp at density 2) it is 50 - 150 = -100, which shifts the popup left by half its
        // extra width. The y offset of -15 pulls it up over the anchor's bottom edge.
        popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2 - popupWindow.getWidth() / 2, -15);
    }

    /**
     * 关闭MorePopup
     */
    public void dismiss() {
        // Checking isShowing makes a second call, or a call after an item action has already
        // closed the window, do nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Types 1 to 5 each map to one action; any other type does nothing and leaves the popup
        // open.
        PopMoreBean bean = (PopMoreBean) adapter.getItem(position);
        int type = bean.getItemType();
        if (type == 1) {
            openIndex();
        } else if (type == 2) {
            openSearch();
        } else if (type == 3) {
            openBrowse();
        } else if (type == 4) {
            openWebView(bean.getClickUrl());
        } else if (type == 5) {
            showShare(bean.getClickUrl());
        }
    }
}
