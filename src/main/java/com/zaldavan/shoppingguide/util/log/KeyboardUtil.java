/*
 * Shows or hides the soft keyboard for an EditText, either at once or after a short delay on a
 * timer thread.
 */
package com.zaldavan.shoppingguide.util.log;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 屏幕虚拟键盘控制
 *
 */
public class KeyboardUtil {
    public static void hideKeyboard(EditText editText) {
        final InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when the input method manager reports itself inactive.
        if (imm.isActive()) {

            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * flag 为 1 时显示键盘，否则隐藏
     */
    public static void showOrHideKeyboard(final EditText editText, final int flag) {
        // Each call starts a new Timer, and the task runs 10 ms later on that timer's own thread,
        // not on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (flag == 1)
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                else if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
                }
            }
        }, 10L);
    }
}
