package com.zaldavan.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * 意见反馈：输入时显示字数；邮箱为空、格式不对、内容不足 6 个字时拒绝提交；合格的反馈发到替身服务器，提示感谢并关闭
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void typingShowsLength() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        detail(activity).setText("商品很多");
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_feedback_detail_length)).getText().toString());
    }

    @Test
    public void emptyOrMalformedEmailAndShortTextRefused() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int sent = TestGuideApplication.server.feedbacks.size();
        detail(activity).setText("希望多上数码商品");
        commit(activity);
        assertEquals("邮箱不能为空", email(activity).getError().toString());

        email(activity).setText("user.example.com");
        commit(activity);
        assertEquals("邮箱格式不正确", email(activity).getError().toString());

        email(activity).setText("user@example.com");
        detail(activity).setText("不错");
        commit(activity);
        assertEquals("建议内容需大于6个字符", detail(activity).getError().toString());
        TestGuideApplication.waitFor(() -> true);
        assertEquals(sent, TestGuideApplication.server.feedbacks.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void validFeedbackSentThanksAndCloses() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                BrowseGoodsActivityTest.fromMineTab(R.id.linear_personal_suggestion, FeedbackActivity.class)).setup().get();
        int sent = TestGuideApplication.server.feedbacks.size();
        email(activity).setText("user@example.com");
        detail(activity).setText("希望多上数码商品");
        commit(activity);
        TestGuideApplication.waitFor(activity::isFinishing);
        Map<String, String> feedback = TestGuideApplication.server.feedbacks.get(sent);
        assertEquals("希望多上数码商品", feedback.get("content"));
        assertEquals("user@example.com", feedback.get("tel"));
        assertEquals("感谢您的反馈！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    private static EditText email(FeedbackActivity activity) {
        return (EditText) activity.findViewById(R.id.edt_feedback_email);
    }

    private static EditText detail(FeedbackActivity activity) {
        return (EditText) activity.findViewById(R.id.edt_feedback_detail);
    }

    private static void commit(FeedbackActivity activity) {
        activity.findViewById(R.id.btn_feedback_commit).performClick();
    }
}
