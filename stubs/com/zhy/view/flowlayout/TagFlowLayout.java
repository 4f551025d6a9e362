// 替身（stand-in）：代替 hongyang FlowLayout 库的 com.zhy.view.flowlayout.TagFlowLayout（该库无可用的仓库），只保留本项目用到的部分。
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局：由 TagAdapter 提供每个标签的 View
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置适配器：清空后按顺序加入每个标签的 View
     */
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
