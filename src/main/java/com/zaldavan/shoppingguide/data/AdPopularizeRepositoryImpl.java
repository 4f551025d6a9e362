/*
 * Reads and writes Ad_Popularize_Data rows directly through LitePal's DataSupport, filtering by ad
 * type. The query, delete and update methods catch every Throwable, log it under the pal_error tag
 * and carry on with a fallback value. saveAll lets failures reach the caller.
 */
package com.zaldavan.shoppingguide.data;

import android.content.ContentValues;

import com.zaldavan.shoppingguide.data.ad.AdPopularizeRepository;
import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description：广告实现类
 */
public class AdPopularizeRepositoryImpl implements AdPopularizeRepository {

    @Override
    public int deleteByAdType(int adType) {
        // The type is quoted as text, e.g. adType 3 gives ad_type = '3'.
        String where = "ad_type = '" + adType + "'";
        int deleteNum;
        try {
            deleteNum = DataSupport.deleteAll(Ad_Popularize_Data.class, where);
        } catch (Throwable throwable) {
            Logger.error("pal_error", "throwable" + throwable.toString());
            // A failed delete reports 101 instead of a count, as the interface documents.
            deleteNum = 101;
        }
        return deleteNum;
    }

    @Override
    public ArrayList<Ad_Popularize_Data> findByAdType(int adType, String order) {
        String where = "ad_type = '" + adType + "'";
        ArrayList<Ad_Popularize_Data> adDataList;
        try {
            adDataList = (ArrayList<Ad_Popularize_Data>) DataSupport.where(where).order(order).
                    find(Ad_Popularize_Data.class);
        } catch (Throwable throwable) {
            // On failure callers get a new empty list rather than an exception.
            adDataList = new ArrayList<>();
            Logger.error("pal_error", "throwable" + throwable.toString());
        }
        return adDataList;
    }

    @Override
    public void update(ContentValues values, String where) {
        try {
            DataSupport.updateAll(Ad_Popularize_Data.class, values, where);
        } catch (Throwable throwable) {
            Logger.error("pal_error", "throwable" + throwable.toString());
        }
    }

    @Override
    public void saveAll(List<Ad_Popularize_Data> list) {
        // No try/catch here, so a save error propagates to the caller.
        DataSupport.saveAll(list);
    }
}
