// 替身（stand-in）：代替 ConvenientBanner 库的 com.bigkoo.convenientbanner.listener.OnItemClickListener（该库无可用的仓库）。
package com.bigkoo.convenientbanner.listener;

/**
 * 轮播图页面点击回调
 */
public interface OnItemClickListener {

    /**
     * 点击了第 position 页
     */
    void onItemClick(int position);
}
