/*
 * Connects six views of the feedback screen to FeedbackActivity's package-visible fields: the back
 * container, the title, the email and detail inputs, the length label and the submit button. In
 * bind, each view is looked up by resource id and cast to its field's type, and the quoted field
 * name is passed so that errors can say which view they concern. In unbind, every one of those
 * fields is set back to null.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.ui.widget.CleanableEditText;

/**
 * ButterKnife ViewBinder 工具类代码自动生成
 */
public class FeedbackActivity$$ViewBinder<T extends com.zaldavan.shoppingguide.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup fails at bind time if the id is missing from
        // activity_personal_feedback, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
        target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
        view = finder.findRequiredView(source, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
        target.edtFeedbackEmail = finder.castView(view, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
        view = finder.findRequiredView(source, R.id.edt_feedback_detail, "field 'edtFeedbackDetail'");
        target.edtFeedbackDetail = finder.castView(view, R.id.edt_feedback_detail, "field 'edtFeedbackDetail'");
        view = finder.findRequiredView(source, R.id.tv_feedback_detail_length, "field 'tvFeedbackDetailLength'");
        target.tvFeedbackDetailLength = finder.castView(view, R.id.tv_feedback_detail_length, "field 'tvFeedbackDetailLength'");
        view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
        // The submit button is bound last. FeedbackActivity attaches its click handler to it in
        // initView.
        target.btnFeedbackCommit = finder.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields undoes bind, so the activity stops holding its views.
        target.linearLeftBack = null;
        target.tvTopTitle = null;
        target.edtFeedbackEmail = null;
        target.edtFeedbackDetail = null;
        target.tvFeedbackDetailLength = null;
        target.btnFeedbackCommit = null;
    }
}
