package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.graphics.Bitmap;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state: selectedPaths is the pick in progress, orderedPaths the committed order,
 * bitmapCache keyed by path. Only enabled is volatile.
 */
public final class PicSelectionManager {
    private static final Map bitmapCache = new HashMap();
    /**
     * When false, the 8-pick cap and 2-pick minimum are not enforced.
     */
    private static volatile boolean enabled = true;
    private static final List orderedPaths = new ArrayList();
    public static final List selectedPaths = new ArrayList();

    public static Bitmap getBitmap(String paramString) {
        return (Bitmap) bitmapCache.get(paramString);
    }

    public static void clearAll() {
        orderedPaths.clear();
        selectedPaths.clear();
        // Bitmaps are recycled before clearing; one obtained earlier from getBitmap must not be
        // drawn afterwards.
        Iterator localIterator = bitmapCache.keySet().iterator();
        while (localIterator.hasNext()) {
            String str = (String) localIterator.next();
            Bitmap localBitmap = (Bitmap) bitmapCache.get(str);
            if (localBitmap != null) {
                localBitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    public static void putBitmap(String paramString, Bitmap paramBitmap) {
        if ((paramString == null) || (paramBitmap == null)) {
            return;
        }
        bitmapCache.put(paramString, paramBitmap);
    }

    public static void updateSelection(List paramList) {
        if (paramList == null) {
            return;
        }
        orderedPaths.clear();
        orderedPaths.addAll(paramList);
        // Keys are collected first and removed after the loop, since removing during keySet
        // iteration throws ConcurrentModificationException.
        Object localObject = new ArrayList();
        Iterator localIterator = bitmapCache.keySet().iterator();
        while (localIterator.hasNext()) {
            String str = (String) localIterator.next();
            if (!paramList.contains(str)) {
                Bitmap localBitmap = (Bitmap) bitmapCache.get(str);
                if (localBitmap != null) {
                    localBitmap.recycle();
                }
                ((ArrayList) localObject).add(str);
            }
        }
        localIterator = ((ArrayList) localObject).iterator();
        while (localIterator.hasNext()) {
            localObject = (String) localIterator.next();
            bitmapCache.remove(localObject);
        }
    }

    /**
     * Returns false for a bad index, null or unchanged path, or any exception.
     */
    public static boolean replacePath(int paramInt, String paramString) {
        if ((paramInt < 0) || (paramInt >= orderedPaths.size()) || (paramString == null)) {
            return false;
        }
        String str = (String) orderedPaths.get(paramInt);
        if (str.equals(paramString)) {
            return false;
        }
        try {
            orderedPaths.remove(paramInt);
            orderedPaths.add(paramInt, paramString);
            // Duplicate paths share one entry, so the old bitmap is freed only when no slot still
            // uses it.
            if (!orderedPaths.contains(str)) {
                Bitmap localBitmap = (Bitmap) bitmapCache.get(str);
                if (localBitmap != null) {
                    localBitmap.recycle();
                }
                bitmapCache.remove(str);
            }
            if (!bitmapCache.containsKey(paramString)) {
                // A failed decode still returns true, leaving no cache entry.
                Bitmap newBitmap = BitmapDecoder.decodeSampled(paramString, 400, 1);
                if (newBitmap != null) {
                    bitmapCache.put(paramString, newBitmap);
                }
            }
            return true;
        } catch (Exception localException) {
            NotepadLogger.logException(null, localException);
            return false;
        }
    }

    public static void setEnabled(boolean paramBoolean) {
        enabled = paramBoolean;
    }

    /**
     * Returns true only when paramList differed in size or any element and was overwritten;
     * elements must be non-null.
     */
    public static boolean syncWith(List paramList) {
        if (paramList == null) {
            return false;
        }
        int i = paramList.size();
        if (i != orderedPaths.size()) {
            paramList.clear();
            paramList.addAll(orderedPaths);
            return true;
        }
        int j = 0;
        while (j < i) {
            if (!((String) paramList.get(j)).equals(orderedPaths.get(j))) {
                paramList.clear();
                paramList.addAll(orderedPaths);
                return true;
            }
            j += 1;
        }
        return false;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
