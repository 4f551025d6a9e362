/*
 * Keeps the local browsing footprint. Most calls pass straight to a FootGoodsDaoImpl. saveBrowsing
 * builds a Foot_Goods_Local from a goods detail plus its navigation extras and upserts it keyed on
 * detail_id. The browsing time comes from the server timestamp in the detail, not from the device
 * clock.
 */
package com.zaldavan.shoppingguide.data;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.data2.FootGoodsDaoImpl;
import com.zaldavan.shoppingguide.dao.FootGoodsDao;
import com.zaldavan.shoppingguide.data.ad.FootGoodsRepository;
import com.zaldavan.shoppingguide.model.GoodsDetailBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;
import com.zaldavan.shoppingguide.util.time.TimeUtil;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description：浏览足迹本地类实现
 */
public class FootGoodsRepositoryImpl implements FootGoodsRepository {

    private FootGoodsDao store;

    public FootGoodsRepositoryImpl() {
        store = new FootGoodsDaoImpl();
    }

    @Override
    public int deleteAll() {
        return store.deleteAll();
    }

    @Override
    public int deleteWhere(String where) {
        return store.delete(where);
    }

    @Override
    public ArrayList<Foot_Goods_Local> findPage(String where, String order, int limit, int offset) {
        return store.queryPage(where, order, limit, offset);
    }

    @Override
    public void saveBrowsing(GoodsDetailBean goodsDetailBean, IntentGoodsDetailBean intentGoodsDetailBean) {
        // Goods fields come from the detail bean, and source and brand fields come from the intent
        // bean, so both arguments must be non-null.
        Foot_Goods_Local footGoodsLocal = new Foot_Goods_Local();
        footGoodsLocal.setDetail_id(goodsDetailBean.getId());
        footGoodsLocal.setGoods_id(goodsDetailBean.getGoods_id());
        footGoodsLocal.setPic(goodsDetailBean.getImage());
        footGoodsLocal.setTitle(goodsDetailBean.getTitle());
        footGoodsLocal.setSell_num(goodsDetailBean.getSell_num());
        footGoodsLocal.setIs_video(goodsDetailBean.getIs_video());
        footGoodsLocal.setPrice(goodsDetailBean.getPrice());
        footGoodsLocal.setCoupon_value(goodsDetailBean.getQuan_price());
        footGoodsLocal.setOverdue(goodsDetailBean.getOverdue());

        //单品来源标识
        footGoodsLocal.setFromTag(intentGoodsDetailBean.getFromTag());
        //来源类型
        footGoodsLocal.setFromType(intentGoodsDetailBean.getFromType());
        //品牌相关的标识
        footGoodsLocal.setSf_wenan(intentGoodsDetailBean.getGoodsTagNew());
        //专属品牌名字
        footGoodsLocal.setPinpai_name(intentGoodsDetailBean.getBrandName());
        //专属品牌logo地址
        footGoodsLocal.setPinpai_image(intentGoodsDetailBean.getBrandImage());

        Logger.debug("SQL-server---->>>>", goodsDetailBean.getId() + "<<<<>>>" +
                goodsDetailBean.getServer_time());
        // server_time is in seconds. The 1000L factor turns it into milliseconds using long
        // arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
        String serverTime = TimeUtil.format(goodsDetailBean.getServer_time() * 1000L);
        footGoodsLocal.setBrowsing_time(serverTime);
        Logger.debug("SQL-server-format--->>>>", goodsDetailBean.getId() + "<<<<>>>" + serverTime);
        // detail_id is the lookup key, so each detail id maps to the row this method finds or
        // creates.
        String where = "detail_id=" + goodsDetailBean.getId();
        ContentValues values = new ContentValues();
        values.put("browsing_time", serverTime);
        // On a hit only browsing_time is refreshed, and the stored title, price and other columns
        // keep their earlier values. On a miss the full record built above is inserted.
        if (store.query(where, "browsing_time").size() > 0) {
            store.update(values, where);
            Logger.debug("SQL-update---->>>>", goodsDetailBean.getId() + "<<<<>>>" +
                    TimeUtil.format(goodsDetailBean.getServer_time()));
        } else {
            store.insert(footGoodsLocal);
            Logger.debug("SQL-save---->>>>", goodsDetailBean.getId() + "<<<<>>>" +
                    TimeUtil.format(goodsDetailBean.getServer_time()));
        }
    }

    @Override
    public void saveAll(List<Foot_Goods_Local> list) {
        // Bulk insert without the detail_id lookup that saveBrowsing performs.
        store.insertAll(list);
    }
}
