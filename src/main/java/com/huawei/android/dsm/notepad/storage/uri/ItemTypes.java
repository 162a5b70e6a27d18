package com.huawei.android.dsm.notepad.storage.uri;

import android.provider.BaseColumns;

/**
 * Boxed Integers: compare with equals or by unboxing, not by reference.
 */
public final class ItemTypes implements BaseColumns {
    public static final Integer typeA = 4;
    public static final Integer typeB = 5;
    public static final Integer typeC = 8;
    public static final Integer typeD = 9;
    public static final Integer typeE = 6;
    public static final Integer typeF = 7;
}
