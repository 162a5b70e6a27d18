/*
 * Holder for one note's fields, filled in field by field by the note XML parser. The tag, resource
 * and item lists start empty, so callers can add to them without checking for null.
 */
package com.huawei.android.dsm.notepad.page.setting;

import java.util.ArrayList;
import java.util.List;

public final class NoteData
{
    String       address;
    String       backgroundMusic;
    int          bgColor;
    String       bgImage;
    String       content;
    String       contentMd5;
    long         createTime;
    float        distance;
    int          importance;
    int          isCompleted;
    float        latitude;
    long         modifyTime;
    long         noteEndDate;
    long         noteStartDate;
    String       password;
    int          remindPattern;
    long         remindTime;
    int          remindValidate;
    String       summary;
    String       title;
    int          type;
    String       parentNotebook;
    String       notebookTitle;
    float        longitude;
    String       top;
    /**
     * Tag text values, one string per tag element.
     */
    List         tags;
    /**
     * Resource and item entries are maps from child element names to their raw text.
     */
    List         resources;
    List         items;
    String       imagePath;
    String       coverPath;

    public NoteData()
    {
        this.tags = new ArrayList();
        this.resources = new ArrayList();
        this.items = new ArrayList();
    }
}
