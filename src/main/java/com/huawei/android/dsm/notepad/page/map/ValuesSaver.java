/*
 * Single-method callback that receives one note's values as a ContentValues set.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.content.ContentValues;

public interface ValuesSaver {
    public abstract void save(ContentValues values);
}
