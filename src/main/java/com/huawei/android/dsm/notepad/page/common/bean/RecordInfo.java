package com.huawei.android.dsm.notepad.page.common.bean;

/**
 * One recording. name, recordDate and timeLength are display strings put straight into TextViews, and path
 * is the file opened when the play icon is clicked.
 */
public final class RecordInfo {
    private String name;

    private int id;

    private String recordDate;

    private String timeLength;

    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getTimeLength() {
        return this.timeLength;
    }
}
