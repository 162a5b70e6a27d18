/*
 * Holds three process-wide static maps: decoded bitmaps keyed by file path, and note lists and
 * thumbnail lists keyed by an Integer limit. Each getter returns null for a key that was never
 * put, and callers fill entries with the matching put method.
 */
package com.huawei.android.dsm.notepad.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BitmapCache {
    private static final Map bitmapsByPath = new HashMap();
    private static final Map noteLists = new HashMap();
    private static final Map thumbLists = new HashMap();

    public static Bitmap getBitmap(String path) {
        return (Bitmap) bitmapsByPath.get(path);
    }

    public static List getNoteList(Integer limit) {
        return (List) noteLists.get(limit);
    }

    /**
     * Drops the references only; the bitmaps are not recycled here.
     */
    public static void clearBitmaps() {
        bitmapsByPath.clear();
    }

    /**
     * Evicts both lists stored under this limit together.
     */
    public static void removeLists(int limit) {
        thumbLists.remove(Integer.valueOf(limit));
        noteLists.remove(Integer.valueOf(limit));
    }

    public static void putNoteList(Integer limit, List list) {
        noteLists.put(limit, list);
    }

    public static void putBitmap(String path, Bitmap bitmap) {
        bitmapsByPath.put(path, bitmap);
    }

    public static List getThumbList(Integer limit) {
        return (List) thumbLists.get(limit);
    }

    public static void putThumbList(Integer limit, List list) {
        thumbLists.put(limit, list);
    }
}
