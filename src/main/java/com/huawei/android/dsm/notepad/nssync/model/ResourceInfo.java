/*
 * Mutable description of one resource: md5, path, url, title, type, a dirty flag and a boxed
 * contentDirty. Two getters go by other names: getBookPath returns path, and getVersion returns
 * contentDirty.
 */
package com.huawei.android.dsm.notepad.nssync.model;

public final class ResourceInfo {
    /**
     * A boxed Integer, so it stays null until set and getVersion can then return null; unboxing
     * that result would throw.
     */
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

    public final void setContentDirty(Integer contentDirty) {
        this.contentDirty = contentDirty;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final String getBookPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final Integer getVersion() {
        return this.contentDirty;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
