/*
 * Declares two actions: submitting feedback and showing the suggestion's length.
 */
package com.zaldavan.shoppingguide.presenter.apresenter.contract;

public interface EmptyStatePresenter {

    //提交反馈
    void submitFeedback();

    //显示建议字数
    void showDetailLength();
}
