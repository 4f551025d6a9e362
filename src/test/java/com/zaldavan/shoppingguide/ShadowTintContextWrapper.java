package com.zaldavan.shoppingguide;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * appcompat 23.2.1 的 TintContextWrapper 给每个控件包一层 TintResources，它用系统类加载器加载 drawable 类，
 * 在 Robolectric 下拿到的是未插桩的 android-all 类，ProgressBar 等控件因此无法创建。
 * SDK 21 以上本不需要这层包装（后来的 appcompat 也不再包），这里原样返回 context
 */
@Implements(className = "android.support.v7.widget.TintContextWrapper", isInAndroidSdk = false)
public class ShadowTintContextWrapper {

    @Implementation
    protected static Context wrap(Context context) {
        return context;
    }
}
