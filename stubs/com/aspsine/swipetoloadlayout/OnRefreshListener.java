// 替身（stand-in）：代替 SwipeToLoadLayout 库的 com.aspsine.swipetoloadlayout.OnRefreshListener（该库无可用的仓库）。
package com.aspsine.swipetoloadlayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {

    /**
     * 开始刷新
     */
    void onRefresh();
}
