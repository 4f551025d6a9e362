/*
 * Persists footprint goods rows through LitePal's DataSupport, with single and bulk insert,
 * filtered and paged reads, conditional update and delete, and full clear. Every method except the
 * two inserts catches Throwable, logs it and returns a fallback: an empty list for reads, 101 for
 * deletes, nothing for update.
 */
package com.zaldavan.shoppingguide.data2;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.dao.FootGoodsDao;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： 足迹商品数据Dao层接口实现类
 * </pre>
 **/
public class FootGoodsDaoImpl implements FootGoodsDao {
    @Override
    public void insert(Foot_Goods_Local foot_goods_local) {
        foot_goods_local.save();
    }

    @Override
    public void insertAll(List<Foot_Goods_Local> foot_goods_locals) {
        // Bulk save with no surrounding try; existing rows are not cleared first, so replacing the
        // table needs deleteAll beforehand.
        DataSupport.saveAll(foot_goods_locals);
    }

    @Override
    public int deleteAll() {
        try {
          return   DataSupport.deleteAll(Foot_Goods_Local.class);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            // 101 stands in for the row count whenever deletion throws.
            return 101;
        }

    }

    @Override
    public ArrayList<Foot_Goods_Local> query(String where, String order) {
        ArrayList<Foot_Goods_Local> arrayList;
        try {
            // Returns every row matching where, sorted by order; an error gives an empty list.
            arrayList = (ArrayList<Foot_Goods_Local>) DataSupport.where(where).order(order).find(Foot_Goods_Local.class);

        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }

    @Override
    public void update(ContentValues values, String where) {
        try {
            // Errors are only logged, so the caller gets no sign that an update failed.
            DataSupport.updateAll(Foot_Goods_Local.class, values, where);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
        }
    }

    @Override
    public int delete(String where) {
        try {
            // Removes only rows matching where, unlike deleteAll, which clears the table.
            return DataSupport.deleteAll(Foot_Goods_Local.class, where);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }

    @Override
    public ArrayList<Foot_Goods_Local> queryPage(String where, String order, int limit, int offset) {
        ArrayList<Foot_Goods_Local> arrayList;
        try {
            // offset skips rows after filtering and sorting, then limit caps the count: limit 20
            // with offset 40 returns the 41st to 60th matching rows, that is page three at 20 per
            // page.
            arrayList = (ArrayList<Foot_Goods_Local>) DataSupport.where(where).order(order).limit(limit).offset(offset).find(Foot_Goods_Local.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }
}
