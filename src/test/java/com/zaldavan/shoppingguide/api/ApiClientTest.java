package com.zaldavan.shoppingguide.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiClient 发出的请求经替身服务器回成响应 bean：按分类过滤、按价格排序、分页，到末页为空
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void goodsPageFilteredSortedAndPaged() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ResponseGoods first = fetch(activity, 1);
        assertEquals(0, first.getStatus());
        assertEquals(6, first.getTotal());
        List<GoodsNormalBean> goods = first.getData();
        assertEquals(4, goods.size());
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(Double.parseDouble(goods.get(i - 1).getPrice()) <= Double.parseDouble(goods.get(i).getPrice()));
        }
        assertEquals(2, fetch(activity, 2).getData().size());
        assertTrue(fetch(activity, 3).getData().isEmpty());
    }

    private ResponseGoods fetch(Activity activity, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("list/cid"));
        map.put("cid", RequestBuilder.encodeUrl("2"));
        map.put("page", RequestBuilder.encodeUrl(page + ""));
        map.put("size", RequestBuilder.encodeUrl("4"));
        map.put("sort", RequestBuilder.encodeUrl("price"));
        return ApiClient.create("http://mapi.guide.example/").fetchCategoryGoods(RequestBuilder.buildRequestBody(map, activity))
                .toBlocking().single();
    }
}
