package com.zaldavan.shoppingguide;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * appcompat 23.2.1 的 AppCompatActivity 用 TintResources 包装资源，它经旧的 Resources 构造方法取系统类加载器，
 * 在 Robolectric 下按类名加载的 drawable（如 ProgressBar 的 AnimationScaleListDrawable）因此是未插桩的类，控件无法创建。
 * 这里让 drawable 按类名加载时改用 Robolectric 沙箱的类加载器（真机上系统类加载器本就能加载这些类）
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {

    @RealObject
    private DrawableInflater realInflater;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        Shadow.invokeConstructor(DrawableInflater.class, realInflater, ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, DrawableInflater.class.getClassLoader()));
    }
}
