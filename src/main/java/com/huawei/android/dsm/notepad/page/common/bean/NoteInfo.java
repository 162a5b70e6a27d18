/*
 * A serializable holder for one note's title, path and summary. Title and path have getters and
 * setters, while summary can only be set.
 */
package com.huawei.android.dsm.notepad.page.common.bean;

import java.io.Serializable;

public final class NoteInfo implements Serializable {
    /** title */
    private String title;

    /** 笔记路径 */
    private String path;

    /** 摘要 */
    private String summary;

    /** 获取title */
    public String getTitle() {
        return title;
    }

    /** 设置title */
    public void setTitle(String title) {
        this.title = title;
    }

    /** 获取路径 */
    public String getPath() {
        return path;
    }

    /** 设置路径 */
    public void setPath(String path) {
        this.path = path;
    }

    /** 设置摘要 */
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
