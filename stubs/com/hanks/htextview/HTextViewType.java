// 替身（stand-in）：代替 HTextView 0.1.x 库的 com.hanks.htextview.HTextViewType（该库无可用的仓库），只保留本项目用到的部分。
package com.hanks.htextview;

/**
 * 文字动画类型
 */
public enum HTextViewType {
    /**
     * 文字逐个放大出现
     */
    SCALE
}
