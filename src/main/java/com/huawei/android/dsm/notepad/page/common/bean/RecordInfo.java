package com.huawei.android.dsm.notepad.page.common.bean;

/**
 * One recording. name, time and length are display strings put straight into TextViews, and path
 * is the file opened when the play icon is clicked.
 */
public final class RecordInfo {
    private String name;

    private int index;

    private String time;

    private String length;

    private String path;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLength() {
        return this.length;
    }
}
