// 替身（stand-in）：代替 hongyang FlowLayout 库的 com.zhy.view.flowlayout.TagAdapter（该库无可用的仓库），只保留本项目用到的部分。
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签适配器：持有标签数据，由子类创建每个标签的 View
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * 标签个数
     */
    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * 第 position 个标签的数据
     */
    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 创建第 position 个标签的 View
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
