/*
 * Checks the feedback form on a FeedbackView and posts it to the server. The constructor takes the
 * host Activity from the view, so the view must already be attached to one. submitFeedback reads
 * and trims both fields. It stops at the first failing check, putting an inline error and focus on
 * that field. Only when every check passes does it build a parameter map, send it on an IO thread
 * and handle the reply on the main thread. showDetailLength copies the current detail length into
 * a counter text.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.model.response.ResponseMessage;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.EmptyStatePresenter;
import com.zaldavan.shoppingguide.ui.activity.view.FeedbackView;
import com.zaldavan.shoppingguide.util.log.EmailValidator;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线反馈处理
 */

public class FeedbackPresenter implements EmptyStatePresenter {
    private Activity activity;
    private Context context;
    private FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        activity = view.getActivity();
        context = activity.getApplicationContext();
    }

    @Override
    public void submitFeedback() {
        // Both values are trimmed, so input made only of spaces counts as empty, and a detail of "
        // abc  " is measured as 3 characters.
        final String email = view.getEmailInput().getText().toString().trim();
        final String detail = view.getDetailEdit().getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            view.getEmailInput().setError("邮箱不能为空");
            view.getEmailInput().requestFocus();
            return;
        } else if (!EmailValidator.isValid(email)) {
            view.getEmailInput().setError("邮箱格式不正确");
            view.getEmailInput().requestFocus();
            return;
        } else if (detail.length() < 6) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ex_logo);//取得图片
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight()));//取得图片的大小
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);//出错提示的颜色设置
            SpannableStringBuilder ssb = new SpannableStringBuilder("出错啦~~！");
            ssb.setSpan(foregroundColorSpan, 0, "出错啦~~！".length(), 0);//应用上颜色
            // This branch has no return, but the else-if chain already keeps the request below
            // from running.
            view.getDetailEdit().setError("建议内容需大于6个字符");
            view.getDetailEdit().requestFocus();
        } else {
            Logger.debug("feed_email","email--->" + email);
            Logger.debug("feed_detail","detail--->" + detail);
            // Every value, the route under key r included, goes through RequestBuilder.encodeUrl
            // before the map and the activity are turned into a request body; the email is sent
            // under the key tel.
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("r", RequestBuilder.encodeUrl("center/feedback"));
            paramsMap.put("content", RequestBuilder.encodeUrl(detail));
            paramsMap.put("tel", RequestBuilder.encodeUrl(email));
            // The request is subscribed on the Rx IO scheduler and observed on the Android main
            // thread, so both callbacks below may touch views.
            ApiClient
                    .create("https://mapi.shopguide.example/")
                    .sendFeedback(RequestBuilder.buildRequestBody(paramsMap, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        // A reply whose data list is empty does nothing: no toast, no clearing,
                        // and the page stays open; only a null reply shows the failure toast.
                        public void onSuccess(ResponseMessage responseMessage) {
                            if (responseMessage != null) {
                                if (responseMessage.getData().size() > 0) {
                                    String msg = responseMessage.getData().get(0).getMsg();
                                    ToastUtil.showToast("感谢您的反馈！");
                                    Logger.debug("response--msg-->" + msg);
                                    view.getDetailEdit().setText("");
                                    activity.finish();
                                }
                            } else {
                                ToastUtil.showToast("提交失败");
                            }
                        }

                        // Action1 is used raw, so call receives an Object and casts it to the
                        // expected type before handing it to the named handler.
                        @Override
                        public void call(Object o) {
                            onSuccess((ResponseMessage) o);
                        }
                    }, new rx.functions.Action1() {
                        // A failed request is only logged; the fields keep their text, so the user
                        // can submit again.
                        public void onError(Throwable throwable) {
                            Logger.error("HTTP_ERROR", "异常");
                            throwable.printStackTrace();
                        }

                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }
                    });
        }

    }

    @Override
    public void showDetailLength() {
        // The length is taken from the untrimmed text, so surrounding spaces count here even
        // though submitFeedback ignores them; concatenating with an empty string matters because
        // TextView.setText(int) would treat the number as a resource id.
        view.getDetailLengthText().setText(view.getDetailEdit().getText().toString().length() + "");
        Logger.debug("detail_length", "detail_length-->" + view.getDetailEdit().getText().toString().length());

    }

}
