/*
 * Exposes a feedback form to a presenter: the detail text field, a text view for its length, an
 * email input and the activity.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.widget.CleanableEditText;

public interface FeedbackView
{
  EditText getDetailEdit();

  Activity getActivity();

  TextView getDetailLengthText();

  CleanableEditText getEmailInput();
}
