package com.huawei.android.dsm.notepad.nssync.model;

public final class NoteRecord {
    private String cover;
    private int flag;
    private long id;
    private String path;
    private long size;
    private String title;

    public final String getPath() {
        return this.path;
    }

    public final void setFlag(int i) {
        this.flag = i;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setSize(long j) {
        this.size = j;
    }

    public final void setCover(String str) {
        this.cover = str;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final String getTitle() {
        return this.title;
    }
}
