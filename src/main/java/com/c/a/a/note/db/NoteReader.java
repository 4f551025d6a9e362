/*
 * Reads every row of T_Note into a NoteList in one pass, copying columns 1 to 4 into a Note and
 * keeping the largest column-0 id as maxId. The database comes from the shared DbHelper, which
 * opens it before the query and closes it afterwards; both calls are tagged with the caller's
 * method name.
 */
package com.c.a.a.note.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.c.a.a.note.Note;
import com.c.a.a.note.NoteList;

import java.util.ArrayList;

public class NoteReader {
    private static NoteReader instance = null;
    private DbHelper dbHelper = null;
    private static boolean initialized = false;

    protected NoteReader(Context context) {
        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Builds a new reader on every call and replaces the stored instance, so no reader is reused.
     */
    public static synchronized NoteReader getInstance(Context context) {
        instance = new NoteReader(context);
        return instance;
    }

    public NoteList loadAll() {
        NoteList noteList = new NoteList();
        ArrayList<Note> notes = new ArrayList<>();
        long maxId = 0;
        // In getStackTrace, index 0 is getStackTrace itself and index 1 is loadAll, so index 2
        // names the method that called loadAll.
        SQLiteDatabase db = dbHelper.openWritable(Thread.currentThread().getStackTrace()[2].getMethodName());
        String sql = "select * from T_Note";
        Cursor cursor = db.rawQuery(sql, null);
        Note stat;
        while (cursor.moveToNext()) {
            stat = new Note();
            stat.setFirst(cursor.getString(1));
            stat.setSecond(cursor.getString(2));
            stat.setThird(cursor.getString(3));
            stat.setFourth(cursor.getString(4));
            notes.add(stat);
            long id = cursor.getLong(0);
            maxId = Math.max(maxId, id);
        }
        noteList.setMaxId(maxId);
        noteList.setNotes(notes);
        cursor.close();
        dbHelper.closeDatabase(db, Thread.currentThread().getStackTrace()[2].getMethodName());
        return noteList;
    }
}
