/*
 * Caches Today_Banner rows through LitePal's DataSupport: bulk insert, filtered and ordered read,
 * and full clear. The read and the clear catch any Throwable, log it and return an empty list or
 * 101.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.TodayBannerDao;
import com.zaldavan.shoppingguide.model.db.Today_Banner;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述： 今日推荐页面Banner数据Dao层接口实现类
 * </pre>
 **/
public class TodayBannerDaoImpl implements TodayBannerDao {
    @Override
    public void insertAll(List<Today_Banner> today_banners) {
        // Adds rows without removing old ones; any exception reaches the caller.
        DataSupport.saveAll(today_banners);
    }

    @Override
    public ArrayList<Today_Banner> query(String where, String order) {
        ArrayList<Today_Banner> arrayList;
        try {
            // Returns matches sorted by order; on error the list below is empty, never null.
            arrayList = (ArrayList<Today_Banner>) DataSupport.where(where).order(order).find(Today_Banner.class);
        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;
    }


    @Override
    public int deleteAll() {
        try {
            // Removes every banner row; 101 is returned instead of a count if this throws.
            return DataSupport.deleteAll(Today_Banner.class);

        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }
}
