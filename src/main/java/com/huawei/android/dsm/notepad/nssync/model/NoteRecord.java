/*
 * Mutable record of one note: title, storage path, cover, size, numeric id and an integer flag.
 * Every field keeps its Java default, null or 0, until its setter runs. No setter checks its
 * input, so any value, including a negative size or a null path, is stored as given.
 */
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

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final String getTitle() {
        return this.title;
    }
}
