package com.c.a.a.note.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.analytics.stat.lib.util.Logger;

/**
 * 统计记录库（T_Note 表）的打开与关闭，读写共用一个实例，按引用计数关闭
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private int openCount;

    private DbHelper(Context context) {
        super(context.getApplicationContext(), "stat_note.db", null, 1);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE T_Note(_id INTEGER PRIMARY KEY AUTOINCREMENT, first_column TEXT,"
                + " second_column TEXT, third_column TEXT, forth_column TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase openWritable(String tag) {
        openCount++;
        Logger.debug("DbHelper", tag + " open " + openCount);
        return getWritableDatabase();
    }

    public synchronized void closeDatabase(SQLiteDatabase db, String tag) {
        openCount--;
        Logger.debug("DbHelper", tag + " close " + openCount);
        if (openCount == 0) {
            db.close();
        }
    }
}
