/*
 * Mutable holder for a file's name, URL and local path. Every field starts null and stays null
 * until its setter runs, and the setters store any value as given.
 */
package com.huawei.android.dsm.notepad;

final class FileUrlHolder {
    private String name;
    private String url;
    private String path;

    public FileUrlHolder() {
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
