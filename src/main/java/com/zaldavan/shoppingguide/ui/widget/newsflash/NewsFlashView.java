package com.zaldavan.shoppingguide.ui.widget.newsflash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * @Todo 快报：单行文字按间隔自下而上滚动切换，点击回调当前条目位置
 */
public class NewsFlashView extends ViewFlipper {
    private NewsFlashClickListener onItemClickListener;

    public NewsFlashView(Context context) {
        this(context, null);
    }

    public NewsFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 设置切换间隔（毫秒）
     */
    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    /**
     * 设置快报数据，每条一行“标题  内容”，多于一条时开始滚动
     */
    public void setData(List<NewsFlashItem> items) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            NewsFlashItem item = items.get(i);
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(item.getTitle() + "  " + item.getContent());
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(textView);
        }
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(NewsFlashClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 快报点击监听
     */
    public interface NewsFlashClickListener {
        void onItemClick(int pos);
    }
}
