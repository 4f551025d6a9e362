package com.zaldavan.shoppingguide.data;

import static org.junit.Assert.assertEquals;

import com.zaldavan.shoppingguide.model.GoodsDetailBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;
import com.zaldavan.shoppingguide.util.time.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 浏览足迹存入数据库后按程序的查询形式取回：同一商品只更新浏览时间，按时间倒序分页，按条件删除和清空
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class FootGoodsRepositoryImplTest {

    @Test
    public void savesUpdatesPagesAndDeletesBrowsing() {
        FootGoodsRepositoryImpl repository = new FootGoodsRepositoryImpl();
        repository.saveBrowsing(detail("101", 1500003000L), new IntentGoodsDetailBean());
        repository.saveBrowsing(detail("101", 1500006000L), new IntentGoodsDetailBean());
        repository.saveAll(Arrays.asList(local("102", 1500004000L, 1), local("103", 1500009000L, 0)));

        ArrayList<Foot_Goods_Local> page = repository.findPage("id = id", "browsing_time DESC", 100, 0);
        assertEquals(Arrays.asList("103", "101", "102"), ids(page));
        assertEquals(TimeUtil.format(1500006000000L), page.get(1).getBrowsing_time());
        assertEquals(Arrays.asList("101", "102"), ids(repository.findPage("id = id", "browsing_time DESC", 2, 1)));

        assertEquals(2, repository.deleteWhere("overdue = 0"));
        assertEquals(Arrays.asList("102"), ids(repository.findPage("id = id", "browsing_time DESC", 100, 0)));
        assertEquals(1, repository.deleteAll());
        assertEquals(0, repository.findPage("id = id", "browsing_time DESC", 100, 0).size());
    }

    private static GoodsDetailBean detail(String id, long serverTime) {
        GoodsDetailBean bean = new GoodsDetailBean();
        bean.setId(id);
        bean.setServer_time(serverTime);
        return bean;
    }

    private static Foot_Goods_Local local(String id, long serverTime, int overdue) {
        Foot_Goods_Local local = new Foot_Goods_Local();
        local.setDetail_id(id);
        local.setBrowsing_time(TimeUtil.format(serverTime * 1000L));
        local.setOverdue(overdue);
        return local;
    }

    private static List<String> ids(List<Foot_Goods_Local> goods) {
        List<String> ids = new ArrayList<>();
        for (Foot_Goods_Local item : goods) {
            ids.add(item.getDetail_id());
        }
        return ids;
    }
}
