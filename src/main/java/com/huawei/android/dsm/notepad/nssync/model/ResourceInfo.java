package com.huawei.android.dsm.notepad.nssync.model;

public final class ResourceInfo {
    private Integer contentDirty;
    private boolean dirty;
    private String md5;
    private String path;
    private String title;
    private String type;
    private String url;

    public ResourceInfo() {
        this.dirty = false;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final void setContentDirty(Integer num) {
        this.contentDirty = num;
    }

    public final void setMd5(String str) {
        this.md5 = str;
    }

    public final void setDirty(boolean z) {
        this.dirty = z;
    }

    public final String getBookPath() {
        return this.path;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final Integer getVersion() {
        return this.contentDirty;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
