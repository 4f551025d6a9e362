package com.c.a.a.stats;

import android.content.Context;

public interface StatRecorder {

    public abstract void init();

    public abstract void recordEvent(Context context,
            String eventId, String eventLabel);

    public abstract void recordPageStart(String pageName);
    void recordAppStart();
    void recordPageEnd(String pageName);
    void recordAppEnd();
    void recordPageStop();
    void flushOnExit();
}
