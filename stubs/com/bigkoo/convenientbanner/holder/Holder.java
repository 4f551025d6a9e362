// 替身（stand-in）：代替 ConvenientBanner 库的 com.bigkoo.convenientbanner.holder.Holder（该库无可用的仓库）。
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图一页的 Holder：创建页面 View 并绑定该页数据
 */
public interface Holder<T> {

    /**
     * 创建页面 View
     */
    View createView(Context context);

    /**
     * 绑定数据
     *
     * @param position 数据在列表中的位置
     * @param data     数据
     */
    void UpdateUI(Context context, int position, T data);
}
