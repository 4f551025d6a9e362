package com.zaldavan.shoppingguide.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 商品布局（网格/列表）选择被记住
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerLayoutPrefsTest {

    @Test
    public void keepsChosenLayout() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(50002, RecyclerLayoutPrefs.getLayoutManagerModel(context));
        RecyclerLayoutPrefs.setLayoutManagerModel(context, 50001);
        assertEquals(50001, RecyclerLayoutPrefs.getLayoutManagerModel(context));
    }
}
