// 替身（stand-in）：代替 LitePal 1.x 的 org.litepal.crud.DataSupport（该库无可用的仓库），只保留本项目用到的部分。
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 实体基类：实体存入以类名命名的表，字段对应同名列，行号存在 id 列
 */
public abstract class DataSupport {

    /**
     * 已保存时对应的 id，未保存为 0
     */
    transient long baseObjId;

    /**
     * 保存：未保存过则插入，否则按 id 更新
     *
     * @return 是否成功
     */
    public synchronized boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void saveThrows() throws IllegalAccessException {
        SQLiteDatabase db = Connector.getDatabase();
        ContentValues values = new ContentValues();
        for (Field field : Connector.getColumnFields(getClass())) {
            put(values, field.getName(), field.get(this));
        }
        if (baseObjId > 0) {
            db.update(getClass().getSimpleName(), values, "id = " + baseObjId, null);
        } else {
            baseObjId = db.insertOrThrow(getClass().getSimpleName(), null, values);
        }
    }

    /**
     * 在一个事务中保存集合中的全部实体
     *
     * @param collection 实体集合
     */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T t : collection) {
                t.saveThrows();
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按条件查询：conditions[0] 为 where 子句，其余为占位符参数
     */
    public static synchronized ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    /**
     * 指定查询的列，"*" 为全部列
     */
    public static synchronized ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.mColumns = columns;
        return query;
    }

    /**
     * 删除满足条件的行，不给条件则全部删除
     *
     * @return 删除的行数
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.getDatabase().delete(modelClass.getSimpleName(), whereClause(conditions), whereArgs(conditions));
    }

    /**
     * 用 values 更新满足条件的行
     *
     * @return 更新的行数
     */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Connector.getDatabase().update(modelClass.getSimpleName(), values, whereClause(conditions), whereArgs(conditions));
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * 查询并把每行转成实体
     */
    static synchronized <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions,
                                          String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = Connector.getDatabase().query(modelClass.getSimpleName(), columns, whereClause(conditions),
                whereArgs(conditions), null, null, orderBy, limit);
        try {
            List<Field> fields = Connector.getColumnFields(modelClass);
            while (cursor.moveToNext()) {
                T t = modelClass.newInstance();
                int idIndex = cursor.getColumnIndex("id");
                if (idIndex >= 0) ((DataSupport) t).baseObjId = cursor.getLong(idIndex);
                for (Field field : fields) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i >= 0 && !cursor.isNull(i)) field.set(t, read(cursor, i, field.getType()));
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(i);
        if (type == long.class || type == Long.class) return cursor.getLong(i);
        if (type == short.class || type == Short.class) return cursor.getShort(i);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(i) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(i);
        if (type == double.class || type == Double.class) return cursor.getDouble(i);
        return cursor.getString(i);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else {
            values.put(column, value.toString());
        }
    }
}
