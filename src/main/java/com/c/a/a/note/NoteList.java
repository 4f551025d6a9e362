/*
 * Carries the notes from one read of T_Note together with the largest row id found, or 0 when the
 * table is empty.
 */
package com.c.a.a.note;

import java.util.ArrayList;

public class NoteList {
    private long maxId;
    private ArrayList<Note> notes;

    public ArrayList<Note> getNotes() {
        return notes;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    public void setNotes(ArrayList<Note> notes) {
        this.notes = notes;
    }

    public long getMaxId() {
        return maxId;
    }
}
