/*
 * Writes Note values into T_Note through the shared DbHelper. The public insert and update accept
 * any object, act only on a Note, and log anything else; deleteBefore removes old rows by _id.
 * Each write opens the writable database and closes it only when no transaction is active, so a
 * caller holding a transaction keeps the connection open until it ends it.
 */
package com.c.a.a.note.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.c.a.a.note.Note;
import com.analytics.stat.lib.util.Logger;

public class NoteWriter {
    private static NoteWriter instance = null;
    private DbHelper dbHelper = null;
    private Context context;

    public NoteWriter(Context context) {
        dbHelper = DbHelper.getInstance(context);
        this.context = context;
    }

    /**
     * Creates the writer on the first call and returns that same writer afterwards, keeping the
     * Context from the first call.
     */
    public static NoteWriter getInstance(Context context) {
        if (instance == null) {
            instance = new NoteWriter(context);
        }
        return instance;
    }

    /**
     * Returns what SQLiteDatabase.update reports, which is the count of rows changed: 0 when no
     * row has this _id, and also 0 for a non-Note object.
     */
    public long update(long id, Object objValue) {
        long result = 0;
        if (objValue instanceof Note) {
            result = update(id, (Note) objValue);
        } else {
            Logger.log("Unknown object!");
        }
        return result;
    }

    private long update(long id, Note stat) {
        ContentValues values = new ContentValues();
        values.put("first_column", stat.getFirst());
        values.put("second_column", stat.getSecond());
        values.put("third_column", stat.getThird());
        values.put("forth_column", stat.getFourth());

        SQLiteDatabase db = dbHelper.openWritable(Thread.currentThread().getStackTrace()[2].getMethodName());
        long rowId = db.update("T_Note", values, "_id=?", new String[]{id + ""});
        if (!db.inTransaction()) {
            dbHelper.closeDatabase(db, Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return rowId;
    }

    private long insert(Note stat) {
        ContentValues values = new ContentValues();
        values.put("first_column", stat.getFirst());
        values.put("second_column", stat.getSecond());
        values.put("third_column", stat.getThird());
        values.put("forth_column", stat.getFourth());
        SQLiteDatabase db = dbHelper.openWritable(Thread.currentThread().getStackTrace()[2].getMethodName());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long rowId = db.insert("T_Note", null, values);
        if (!db.inTransaction()) {
            dbHelper.closeDatabase(db, Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        Logger.log("T_Note--id" + rowId);
        return rowId;
    }


    /**
     * 插入实体信息
     *
     * @param objValue 记录对象
     */
    public long insert(Object objValue) {
        // Starting at -1 makes a non-Note object look the same as a failed SQLiteDatabase.insert.
        long result = -1;
        if (objValue instanceof Note) {
            result = insert((Note) objValue);
        } else {
            Logger.log("Unknown object!");
        }
        return result;
    }

    public boolean deleteBefore(long id) {
        SQLiteDatabase db = dbHelper.openWritable(Thread.currentThread().getStackTrace()[2].getMethodName());
        // 删除id及之前的
        int dels = db.delete("T_Note", "_id < ?", new String[]{1 + id + ""});
        if (!db.inTransaction()) {
            dbHelper.closeDatabase(db, Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return dels != -1;
    }
}
