/*
 * Shows a feedback form with an email field, a free-text detail field, a length label and a submit
 * button. onCreate binds the views through the generated binder, and initView creates a
 * FeedbackPresenter and hooks up the listeners. The presenter reads and updates the form only
 * through the FeedbackView getters. Each edit to the detail field asks the presenter to refresh
 * the length label, and a tap on the submit button asks it to send the feedback.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.presenter.apresenter.FeedbackPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.EmptyStatePresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.FeedbackView;
import com.zaldavan.shoppingguide.ui.widget.CleanableEditText;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    @Bind(R.id.edt_feedback_email)
    CleanableEditText edtFeedbackEmail;
    @Bind(R.id.edt_feedback_detail)
    EditText edtFeedbackDetail;
    @Bind(R.id.tv_feedback_detail_length)
    TextView tvFeedbackDetailLength;
    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    /**
     * The field is typed as the EmptyStatePresenter contract, so only the methods that contract
     * declares can be called here.
     */
    private EmptyStatePresenter presenter;

    @Override
    protected void initPreview() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTopTitle.setText("意见反馈");
    }

    @Override
    public void initView() {
        // The presenter is created before the listeners are attached, because both the text
        // watcher and onClick call it.
        presenter = new FeedbackPresenter(this);
        linearLeftBack.setOnClickListener(this);
        btnFeedbackCommit.setOnClickListener(this);
        // Only onTextChanged does any work. It runs on every edit, including deletions, so the
        // length label follows each change.
        edtFeedbackDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.showDetailLength();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_feedback;
    }

    /**
     * Exposes this screen as an Activity so the presenter can use it as a context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onClick(View v) {
        // The back container closes the screen and the submit button hands off to the presenter;
        // any other view id falls through to the default case and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            case R.id.btn_feedback_commit:
                presenter.submitFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * These getters return the bound fields, so they are null until ButterKnife.bind has run in
     * onCreate.
     */
    @Override
    public CleanableEditText getEmailInput() {
        return edtFeedbackEmail;
    }

    @Override
    public EditText getDetailEdit() {
        return edtFeedbackDetail;
    }

    @Override
    public TextView getDetailLengthText() {
        return tvFeedbackDetailLength;
    }

}
