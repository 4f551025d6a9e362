// 替身（stand-in）：代替 HTextView 0.1.x 库的 com.hanks.htextview.HTextView（该库无可用的仓库），只保留本项目用到的部分。
package com.hanks.htextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带动画的 TextView：animateText 按设置的动画类型显示文字
 */
public class HTextView extends TextView {

    private static final long CHAR_DURATION = 400;//每个字的动画时长
    private static final long CHAR_DELAY = 60;//相邻两字开始的间隔

    private HTextViewType mAnimateType;
    private ValueAnimator mAnimator;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置动画类型
     */
    public void setAnimateType(HTextViewType type) {
        mAnimateType = type;
    }

    /**
     * 以动画显示文字；SCALE：文字逐个从小放大到原大小
     */
    public void animateText(final CharSequence text) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mAnimateType != HTextViewType.SCALE || text.length() == 0) {
            setText(text);
            return;
        }
        final long total = CHAR_DURATION + CHAR_DELAY * (text.length() - 1);
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(total);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float time = animation.getAnimatedFraction() * total;
                SpannableString spannable = new SpannableString(text);
                for (int i = 0; i < text.length(); i++) {
                    float scale = Math.max(0f, Math.min(1f, (time - CHAR_DELAY * i) / CHAR_DURATION));
                    spannable.setSpan(new RelativeSizeSpan(scale), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(spannable);
            }
        });
        mAnimator.start();
    }
}
