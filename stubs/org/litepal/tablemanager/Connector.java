// 替身（stand-in）：代替 LitePal 1.x 的 org.litepal.tablemanager.Connector（该库无可用的仓库），只保留本项目用到的部分。
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库连接：按 assets/litepal.xml 的库名、版本和实体列表打开数据库，每个实体一张表
 */
public class Connector {

    private static LitePalOpenHelper openHelper;
    private static Context helperContext;//openHelper 所属的应用上下文

    /**
     * 获取（首次调用时创建）可写数据库
     *
     * @return SQLiteDatabase 数据库
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (openHelper == null || helperContext != LitePalApplication.getContext()) {
            helperContext = LitePalApplication.getContext();
            openHelper = createHelper(helperContext);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 获取实体类要存储的字段：本类及父类（到 DataSupport 为止）中非 static、非 transient 的字段，id 除外
     *
     * @param modelClass 实体类
     * @return 字段列表
     */
    public static List<Field> getColumnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && !c.getName().equals("org.litepal.crud.DataSupport"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * 读取 litepal.xml，创建数据库帮助类
     */
    private static LitePalOpenHelper createHelper(Context context) {
        String dbName = "litepal";
        int version = 1;
        List<String> mappings = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("dbname")) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if (parser.getName().equals("version")) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if (parser.getName().equals("mapping")) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
            in.close();
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml 读取失败", e);
        }
        return new LitePalOpenHelper(context, dbName + ".db", version, mappings);
    }

    /**
     * 数据库帮助类：建库和升级时为 litepal.xml 中的每个实体建表
     */
    private static class LitePalOpenHelper extends SQLiteOpenHelper {

        private final List<String> mappings;

        LitePalOpenHelper(Context context, String name, int version, List<String> mappings) {
            super(context, name, null, version);
            this.mappings = mappings;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String className : mappings) {
                Class<?> modelClass;
                try {
                    modelClass = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    continue;//实体类不在程序中则不建表
                }
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        .append(modelClass.getSimpleName())
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : getColumnFields(modelClass)) {
                    sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
                }
                db.execSQL(sql.append(')').toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }

        /**
         * 字段类型对应的列类型
         */
        private static String columnType(Class<?> type) {
            if (type == String.class) return "TEXT";
            if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
            return "INTEGER";
        }
    }
}
