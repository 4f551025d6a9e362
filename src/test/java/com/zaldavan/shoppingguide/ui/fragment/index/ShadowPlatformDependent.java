package com.zaldavan.shoppingguide.ui.fragment.index;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** 临时 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
