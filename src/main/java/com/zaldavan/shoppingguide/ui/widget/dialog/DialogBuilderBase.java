package com.zaldavan.shoppingguide.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @Todo 提示Dialog构造器基类：加载布局，保存标题、信息、按钮、进度信息、“不再提示”等设置，
 * 并提供按控件 id 填充布局的方法
 */
public class DialogBuilderBase {
    protected Context context;
    protected View contentView;
    protected ViewGroup.LayoutParams layoutParams;
    protected String title;
    protected String message;
    protected String inscribe;
    protected String progressMessage;
    protected String rememberText;
    protected String positiveText;
    protected String negativeText;
    protected View customView;
    protected boolean cancelable = true;
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;

    private View buttonLayout;
    private CheckBox rememberBox;

    public DialogBuilderBase(Context context, int layoutRes) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 设置确定按钮
     */
    public void setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
    }

    /**
     * 设置取消按钮
     */
    public void setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
    }

    /**
     * 点击外部是否关闭
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 设置进度提示信息（显示转圈进度）
     */
    public void setProgressMessage(String progressMessage) {
        this.progressMessage = progressMessage;
    }

    /**
     * 是否显示“不再提示”勾选框
     */
    public void setCheckBoxVisible(boolean visible) {
        rememberText = visible ? "不再提示" : null;
    }

    /**
     * “不再提示”是否勾选
     */
    public boolean isCheckBoxChecked() {
        return rememberBox.isChecked();
    }

    protected LinearLayout findLinearLayout(int id) {
        return (LinearLayout) contentView.findViewById(id);
    }

    /**
     * 标题，无标题时隐藏并让内容居中
     */
    protected void setTitle(int id, String title, LinearLayout content) {
        TextView titleView = (TextView) contentView.findViewById(id);
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            content.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 用自定义布局替换内容
     */
    protected void addCustomView(LinearLayout content) {
        content.removeAllViews();
        content.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void setMessage(int id, String message) {
        setText(id, message);
    }

    protected void setInscribe(int id, String inscribe) {
        setText(id, inscribe);
    }

    /**
     * 进度显示：有进度信息时转圈和信息横向居中显示，否则隐藏
     */
    protected void setProgress(LinearLayout content, int progressId, int progressMessageId, String progressMessage) {
        View progressView = contentView.findViewById(progressId);
        if (progressMessage != null) {
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
        setText(progressMessageId, progressMessage);
    }

    /**
     * 没有按钮时隐藏按钮上方的分割线
     */
    protected void hideDivider(int cutLineId, int buttonLayoutId) {
        buttonLayout = contentView.findViewById(buttonLayoutId);
        if (positiveText == null && negativeText == null) {
            contentView.findViewById(cutLineId).setVisibility(View.GONE);
        }
    }

    /**
     * “不再提示”一栏，有提示文字时显示
     */
    protected void setRemember(int layoutId, String rememberText) {
        contentView.findViewById(layoutId).setVisibility(rememberText != null ? View.VISIBLE : View.GONE);
    }

    /**
     * 勾选框显示提示文字，点击整栏切换勾选
     */
    protected void bindRememberClick(int checkBoxId, int clickLayoutId) {
        rememberBox = (CheckBox) contentView.findViewById(checkBoxId);
        rememberBox.setText(rememberText);
        contentView.findViewById(clickLayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rememberBox.toggle();
            }
        });
    }

    protected void showButtons(boolean show) {
        buttonLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setPositiveButton(int id, String text, View.OnClickListener listener) {
        setButton(id, text, listener);
    }

    protected void setNegativeButton(int id, String text, View.OnClickListener listener) {
        setButton(id, text, listener);
    }

    /**
     * 有文字时显示按钮并设置点击，否则隐藏
     */
    private void setButton(int id, String text, View.OnClickListener listener) {
        Button button = (Button) contentView.findViewById(id);
        if (text != null) {
            button.setText(text);
            button.setOnClickListener(listener);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * 有文字时显示，否则隐藏
     */
    private void setText(int id, String text) {
        TextView textView = (TextView) contentView.findViewById(id);
        if (text != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
