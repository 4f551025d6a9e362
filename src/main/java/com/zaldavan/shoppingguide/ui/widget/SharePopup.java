/*
 * Shows a full-width share sheet at the bottom of the activity window, with PopShareAdapter
 * filling a grid from PopShareBean items. While the sheet is open the activity window is dimmed to
 * 0.7 alpha, and a dismiss listener restores full opacity however the sheet is closed. Tapping an
 * item hands shareUrl to the ShareHelper call chosen by its item type and then closes the sheet;
 * the cancel row only closes it.
 */
package com.zaldavan.shoppingguide.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.PopShareAdapter;
import com.zaldavan.shoppingguide.model.PopShareBean;
import com.zaldavan.shoppingguide.util.log.ShareHelper;

import java.util.List;

/**
 * @Todo 自定义应用分享弹出框
 */
public class SharePopup implements AdapterView.OnItemClickListener {
    /**
     * Application context, used for inflating and for the adapter; the sharing calls and the
     * window dimming use activity.
     */
    private Context context;
    private Activity activity;
    private View anchorView;
    private PopShareAdapter adapter;

    private List<PopShareBean> items;

    protected PopupWindow popupWindow;
    private GridView gridView;
    private LinearLayout cancelView;

    private String shareUrl;

    public SharePopup(Activity activity, View anchorView, List<PopShareBean> items, String shareUrl) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.anchorView = anchorView;
        this.items = items;
        this.shareUrl = shareUrl;

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {

        View share = LayoutInflater.from(context).inflate(R.layout.layout_pop_share, null, false);

        // Full width with wrapped height, so the sheet spans the bottom edge of the window.
        popupWindow = new PopupWindow(share, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.SharePopStyle);

        gridView = share.findViewById(R.id.grid_pop_share);

        adapter = new PopShareAdapter(context, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        cancelView = share.findViewById(R.id.linear_pop_share_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 弹出SharePopup
     */
    public void show() {
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The window is dimmed before the sheet appears. anchorView only supplies the window to
        // attach to, and Gravity.BOTTOM with zero offsets places the sheet at the bottom.
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        //关闭时恢复窗口透明度
        popupWindow.setOnDismissListener(new AlphaResetListener());
    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just the popup; 1.0 is fully opaque.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 关闭SharePopup
     */
    public void dismiss() {
        // Checking isShowing makes a second call do nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PopShareBean bean = (PopShareBean) adapter.getItem(position);
        int type = bean.getItemType();
        // Types 1 to 4 each share shareUrl through a different ShareHelper method and then close
        // the sheet; any other type leaves it open.
        if (type == 1) {
            ShareHelper.shareToWeChat(activity, shareUrl);
            dismiss();
        } else if (type == 2) {
            ShareHelper.shareToQq(activity, shareUrl);
            dismiss();
        } else if (type == 3) {
            ShareHelper.shareToWeibo(activity, shareUrl);
            dismiss();
        } else if (type == 4) {
            ShareHelper.copyToClipboard(activity, shareUrl);
            dismiss();
        }
    }

    class AlphaResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on each dismissal, including outside touches and the cancel row, so the dimming
            // set in show() is undone whenever the sheet closes.
            setWindowAlpha(1.0f);
        }
    }
}
