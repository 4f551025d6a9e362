/*
 * Opens the goods detail screen for one item and passes the item to it as a serialized extra.
 */
package com.zaldavan.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.ui.activity.GoodsDetailActivity;

public class GoodsDetailNavigator {
    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean detailBean) {
        Intent intentDetail = new Intent(activity, GoodsDetailActivity.class);
        Bundle bundleDetail = new Bundle();
        // The receiving screen must read the bean back under the same key, "intentBean".
        bundleDetail.putSerializable("intentBean", detailBean);
        intentDetail.putExtras(bundleDetail);
        activity.startActivity(intentDetail);
    }

}
