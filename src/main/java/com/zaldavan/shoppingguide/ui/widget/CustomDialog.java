/*
 * Builds an alert-style dialog from settings held by DialogBuilderBase. The Builder inflates a
 * fixed layout in its constructor, and create() fills in a title, then either a message, note and
 * progress or a custom view, then an optional remember checkbox and up to two buttons, and wraps
 * the result in a new CustomDialog. Button clicks are passed on to the base class's listeners
 * together with the dialog that create() built.
 */
package com.zaldavan.shoppingguide.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.ui.widget.dialog.DialogBuilderBase;

/**
 * @Todo 提示Dialog
 */
public class CustomDialog extends Dialog {
    /**
     * theme is a style resource; Builder.create passes R.style.Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilderBase {
        /**
         * Assigned at the start of create(), before the button listeners are built, so their
         * clicks report the dialog returned by that same call.
         */
        private CustomDialog dialog;
        /**
         * Looked up once from the layout inflated by the base constructor; the title, custom view
         * and progress helpers attach to it.
         */
        private LinearLayout contentLayout;

        public Builder(Context context) {
            super(context, R.layout.layout_custom_dialog);

            contentLayout = findLinearLayout(R.id.custom_dialog_content);
        }

        @SuppressLint({"InflateParams", "NewApi"})
        public CustomDialog create() {
            dialog = new CustomDialog(context, R.style.Dialog);
            dialog.addContentView(contentView, layoutParams);

            // The layout is only filled when a progress message or a button label is set; with all
            // three null the inflated layout is left as it is.
            if (progressMessage != null || positiveText != null || negativeText != null) {
                // 标题
                setTitle(R.id.custom_dialog_title, title, contentLayout);

                // A custom view takes the place of the message, note and progress, so only one of
                // the two groups is set up.
                if (customView != null) {
                    // 自定义提示布局
                    addCustomView(contentLayout);
                } else {
                    // 提示信息
                    setMessage(R.id.custom_dialog_message, message);
                    // 备注
                    setInscribe(R.id.custom_dialog_inscribe, inscribe);
                    // 进度显示
                    setProgress(contentLayout, R.id.custom_dialog_progress,
                            R.id.custom_dialog_progress_message, progressMessage);
                }

                // 设置线
                hideDivider(R.id.custom_dialog_cut_line, R.id.custom_dialog_linear_btn);

                // 每次提示
                setRemember(R.id.custom_dialog_linear_cbx_remember, rememberText);
                bindRememberClick(R.id.custom_dialog_cbx_remember, R.id.custom_dialog_linear_cbx_remember_click);

                // 定义按钮
                if (positiveText != null || negativeText != null) {
                    // One non-null label is enough to show the button area; both buttons are still
                    // bound, each with its own label.
                    showButtons(true);

                    setPositiveButton(R.id.custom_dialog_positiveButton, positiveText, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                    setNegativeButton(R.id.custom_dialog_negativeButton, negativeText, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                } else {
                    showButtons(false);
                }
            }

            dialog.setContentView(contentView);
            // Touching outside closes the dialog only when the builder's cancelable flag is true.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
