/*
 * Shares a text string through the clipboard or by launching QQ, WeChat or Sina Weibo. Each app
 * path first checks that the app's package is installed, then starts an explicit intent aimed at
 * one of its activities. A missing package only shows a toast, and a failed launch shows a toast
 * and is logged. QQ and Weibo get the text as a plain-text send; WeChat is only opened, with the
 * text left on the clipboard.
 */
package com.zaldavan.shoppingguide.util.log;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;

import com.zaldavan.shoppingguide.util.navigation.AppInstallChecker;


public class ShareHelper {

    /**
     * Uses the legacy text clipboard; the copied text replaces whatever the clipboard held, and a
     * toast tells the user to paste it.
     */
    public static void copyToClipboard(Activity activity, String str) {
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(str);
        String s = clip.getText().toString();
        ToastUtil.showToast("分享内容已复制到粘贴板，粘贴分享");
    }

    public static void shareToQq(Activity activity, String str) {
        if (AppInstallChecker.isAppInstalled("com.tencent.mobileqq")) {
            try {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_TEXT, str);
                intent.setComponent(cmp);
                activity.startActivity(intent);
            } catch (Throwable e) {
                ToastUtil.showToast("跳转失败");
                Logger.error("throw-->" + e);
            }
        } else {
            ToastUtil.showToast("未安装QQ");
        }

    }

    public static void shareToWeChat(Activity activity, String str) {
        if (AppInstallChecker.isAppInstalled("com.tencent.mm")) {
            try {
                Intent intent = new Intent();
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The launch intent below carries no text, so the content goes to the clipboard
                // first and stays there even if the launch fails.
                clip.setText(str);
                ToastUtil.showToast("分享内容已复制到粘贴板，粘贴分享");
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK starts WeChat in its own task rather than in this activity's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                activity.startActivity(intent);
            } catch (Throwable e) {
                ToastUtil.showToast("跳转失败");
                Logger.error("throw-->" + e);
            }
        } else {
            ToastUtil.showToast("未安装微信");
        }
    }

    public static void shareToWeibo(Activity activity, String str) {
        if (AppInstallChecker.isAppInstalled("com.sina.weibo")) {
            try {
                Intent intent = new Intent();
                // Weibo combines ACTION_SEND with the launcher category and a new task; the text
                // travels as EXTRA_TEXT.
                ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                intent.setAction(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_TEXT, str);
                activity.startActivity(intent);
            } catch (Throwable e) {
                ToastUtil.showToast("跳转失败");
                Logger.error("throw-->" + e);
            }
        } else {
            ToastUtil.showToast("未安装新浪微博");
        }

    }


}
