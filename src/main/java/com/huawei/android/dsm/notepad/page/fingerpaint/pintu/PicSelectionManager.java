/*
 * Static, process-wide store for the puzzle image selection, shared by the picker listeners and
 * other screens. selectedPaths is the working list that pickers edit directly. updateSelection
 * commits it into orderedPaths, and syncWith copies that order into a caller's list. bitmapCache
 * maps paths to decoded bitmaps; entries are recycled when their path leaves the committed order
 * or when clearAll runs. The enabled flag switches on the pickers' limits of at least 2 and at
 * most 8 images.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.graphics.Bitmap;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PicSelectionManager {
    /**
     * Owns its bitmaps: clearAll, updateSelection and replacePath recycle them, so callers must
     * not keep drawing a cached bitmap after it is evicted.
     */
    private static final Map bitmapCache = new HashMap();
    /**
     * Volatile so a change made on one thread is seen by readers on others; the lists and map have
     * no such guard.
     */
    private static volatile boolean enabled = true;
    private static final List orderedPaths = new ArrayList();
    public static final List selectedPaths = new ArrayList();

    public static Bitmap getBitmap(String path) {
        return (Bitmap) bitmapCache.get(path);
    }

    /**
     * Bitmaps are recycled before the map is cleared; otherwise their pixel memory would be left
     * to the garbage collector.
     */
    public static void clearAll() {
        orderedPaths.clear();
        selectedPaths.clear();
        Iterator iterator = bitmapCache.keySet().iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            Bitmap bitmap = (Bitmap) bitmapCache.get(path);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    public static void putBitmap(String path, Bitmap bitmap) {
        if ((path == null) || (bitmap == null)) {
            return;
        }
        bitmapCache.put(path, bitmap);
    }

    public static void updateSelection(List paths) {
        if (paths == null) {
            return;
        }
        orderedPaths.clear();
        orderedPaths.addAll(paths);
        // Keys are collected first and removed afterwards, because removing while iterating keySet
        // would throw ConcurrentModificationException.
        ArrayList staleKeys = new ArrayList();
        Iterator iterator = bitmapCache.keySet().iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            if (!paths.contains(path)) {
                Bitmap bitmap = (Bitmap) bitmapCache.get(path);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                staleKeys.add(path);
            }
        }
        iterator = staleKeys.iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            bitmapCache.remove(path);
        }
    }

    /**
     * Swaps the path at index and keeps the cache in step. Returns false for a bad index, a null
     * path, the same path, or any exception.
     */
    public static boolean replacePath(int index, String path) {
        if ((index < 0) || (index >= orderedPaths.size()) || (path == null)) {
            return false;
        }
        String oldPath = (String) orderedPaths.get(index);
        if (oldPath.equals(path)) {
            return false;
        }
        try {
            orderedPaths.remove(index);
            orderedPaths.add(index, path);
            // The old bitmap is recycled only when no other slot still uses the path. Example: [A,
            // B, A] with replacePath(0, C) gives [C, B, A], and A's bitmap stays.
            if (!orderedPaths.contains(oldPath)) {
                Bitmap oldBitmap = (Bitmap) bitmapCache.get(oldPath);
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
                bitmapCache.remove(oldPath);
            }
            if (!bitmapCache.containsKey(path)) {
                // Replacement images are decoded with 400 rather than the 96 used for thumbnails,
                // and stored only when decoding succeeds.
                Bitmap newBitmap = BitmapDecoder.decodeSampled(path, 400, 1);
                if (newBitmap != null) {
                    bitmapCache.put(path, newBitmap);
                }
            }
            return true;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return false;
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Returns true only when paths differed in size or any element and was overwritten;
     * elements must be non-null.
     */
    public static boolean syncWith(List paths) {
        if (paths == null) {
            return false;
        }
        // A size mismatch or any differing element makes the caller's list a copy of orderedPaths.
        // Example: [A, B] against [A, C] differs at index 1, so it becomes [A, C].
        int size = paths.size();
        if (size != orderedPaths.size()) {
            paths.clear();
            paths.addAll(orderedPaths);
            return true;
        }
        int index = 0;
        while (index < size) {
            if (!((String) paths.get(index)).equals(orderedPaths.get(index))) {
                paths.clear();
                paths.addAll(orderedPaths);
                return true;
            }
            index += 1;
        }
        return false;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
