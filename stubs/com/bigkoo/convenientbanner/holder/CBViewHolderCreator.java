// 替身（stand-in）：代替 ConvenientBanner 库的 com.bigkoo.convenientbanner.holder.CBViewHolderCreator（该库无可用的仓库）。
package com.bigkoo.convenientbanner.holder;

/**
 * 页面 Holder 的创建者，每一页创建一个新的 Holder
 */
public interface CBViewHolderCreator<Holder> {

    /**
     * 创建 Holder
     */
    Holder createHolder();
}
