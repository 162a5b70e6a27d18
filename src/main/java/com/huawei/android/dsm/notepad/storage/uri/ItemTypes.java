/*
 * Defines Integer codes in pairs: completed/uncompleted, all-day/not-all-day, and
 * single/multi-day. It also inherits the BaseColumns column names.
 */
package com.huawei.android.dsm.notepad.storage.uri;

import android.provider.BaseColumns;

public final class ItemTypes implements BaseColumns {
    public static final Integer COMPLETED = 4;
    public static final Integer UNCOMPLETED = 5;
    public static final Integer SINGLE_DAY = 8;
    public static final Integer MULTI_DAY = 9;
    public static final Integer ALL_DAY = 6;
    public static final Integer NOT_ALL_DAY = 7;
}
