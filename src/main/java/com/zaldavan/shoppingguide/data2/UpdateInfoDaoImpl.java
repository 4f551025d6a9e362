/*
 * Stores Update_Info_Bean rows through LitePal's DataSupport, with single insert, full clear and
 * filtered read. The clear and the read catch any Throwable, log it under "pal_error" and return
 * 101 or an empty list instead of throwing.
 */
package com.zaldavan.shoppingguide.data2;

import com.zaldavan.shoppingguide.dao.UpdateInfoDao;
import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

import com.zaldavan.shoppingguide.util.log.Logger;

/**
 * <pre>
 * 类描述：升级信息Dao层接口实现类
 * </pre>
 **/
public class UpdateInfoDaoImpl implements UpdateInfoDao {

    @Override
    public void insert(Update_Info_Bean update_info_bean) {
        // save runs outside a try, so its exceptions go to the caller; earlier rows are not
        // replaced.
        update_info_bean.save();
    }

    @Override
    public int deleteAll() {
        try {
            // Removes every stored row and returns the count, or 101 after logging an error.
            return DataSupport.deleteAll(Update_Info_Bean.class);
        } catch (Throwable t) {
            Logger.debug("pal_error", "throwable" + t.toString());
            return 101;
        }
    }

    @Override
    public ArrayList<Update_Info_Bean> query(String where, String order) {
        ArrayList<Update_Info_Bean> arrayList;
        try {
            // Both strings reach the query builder unchanged; any error, including a cast failure,
            // ends with the empty list below.
            arrayList = (ArrayList<Update_Info_Bean>) DataSupport.where(where).order(order).find(Update_Info_Bean.class);

        } catch (Throwable t) {
            arrayList = new ArrayList<>();
            Logger.debug("pal_error", "throwable" + t.toString());
        }
        return arrayList;

    }
}
