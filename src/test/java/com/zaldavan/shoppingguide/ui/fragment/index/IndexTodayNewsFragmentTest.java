package com.zaldavan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 首页“今日”标签：标题、分类标签
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {ShadowPlatformDependent.class, ShadowDrawableInflater.class}, instrumentedPackages = "rx.internal.util")
public class IndexTodayNewsFragmentTest {

    @Test
    public void smoke() throws Exception {
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final TextView hot = (TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc);
        TestGuideApplication.waitFor(() -> "连衣裙".equals(hot.getText().toString()));
        System.out.println("ROUTES " + TestGuideApplication.server.routes);
        assertEquals("连衣裙", hot.getText().toString());
    }
}
