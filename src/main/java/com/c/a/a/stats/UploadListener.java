package com.c.a.a.stats;

public interface UploadListener {

    public abstract void onSuccess();

    public abstract void onFailure();
}
