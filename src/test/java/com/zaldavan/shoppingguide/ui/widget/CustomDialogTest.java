package com.zaldavan.shoppingguide.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 提示Dialog：文字显示，按钮回调，“不再提示”勾选
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    @Test
    public void positiveButtonCallsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicked = {0};
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("确定清除浏览记录？");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked[0] = which;
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();

        assertEquals("确定清除浏览记录？", ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.custom_dialog_negativeButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.custom_dialog_linear_cbx_remember).getVisibility());
        dialog.findViewById(R.id.custom_dialog_positiveButton).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rememberRowTogglesCheckBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        final boolean[] remembered = {false};
        builder.setCheckBoxVisible(true);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                remembered[0] = builder.isCheckBoxChecked();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.custom_dialog_linear_cbx_remember).getVisibility());
        dialog.findViewById(R.id.custom_dialog_linear_cbx_remember_click).performClick();
        dialog.findViewById(R.id.custom_dialog_negativeButton).performClick();
        assertTrue(remembered[0]);
    }
}
