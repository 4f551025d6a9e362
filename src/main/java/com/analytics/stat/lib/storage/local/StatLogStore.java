package com.analytics.stat.lib.storage.local;

import android.content.Context;

import com.analytics.stat.lib.util.JsonUtil;
import com.c.a.a.note.Note;
import com.c.a.a.note.NoteList;
import com.c.a.a.note.db.NoteReader;
import com.c.a.a.note.db.NoteWriter;
import com.tracking.sdk.core.hit.Hit;

/**
 * 统计日志的本地存储：打点写入 T_Note 表，上传前整批读出，上传成功后清除已上传的部分
 */
public class StatLogStore {
    private static NoteWriter writer;
    private static NoteReader reader;
    // 最近一次读出的最大 id，清除时只删到这里
    private static long loadedMaxId;

    public static void init(Context context) {
        writer = NoteWriter.getInstance(context);
        reader = NoteReader.getInstance(context);
    }

    public static long insert(Hit hit) {
        return writer.insert(toNote(hit));
    }

    public static void update(long id, Hit hit) {
        writer.update(id, toNote(hit));
    }

    public static void save(Hit hit) {
        writer.insert(toNote(hit));
    }

    public static NoteList load() {
        NoteList list = reader.loadAll();
        loadedMaxId = list.getMaxId();
        return list;
    }

    public static void clear() {
        writer.deleteBefore(loadedMaxId);
    }

    /** 打点转为一行记录：类型、动作、标签，第四列存整条打点的 JSON */
    private static Note toNote(Hit hit) {
        return new Note(null, hit.getType(), hit.getAction(), hit.getLabel(), JsonUtil.toJson(hit));
    }
}
