package com.zaldavan.shoppingguide;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 经系统类加载器读 android.os.Build$VERSION 判断是否在 Android 上；在 Robolectric 下那是未插桩的
 * android-all 类，初始化失败。这里直接回沙箱里的 SDK 版本（需 instrumentedPackages = "rx.internal.util"）
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
