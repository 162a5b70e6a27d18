/*
 * Empties an adapter's bitmap cache on the UI thread before a new load, recycling each bitmap only
 * after removing it from the map.
 */
package com.huawei.android.dsm.notepad.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class ClearBitmapsRunnable implements Runnable {
    final ImageLoadTask task;

    ClearBitmapsRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Map map = this.task.adapter.getBitmapCache();
        if (!map.isEmpty()) {
            // Keys are copied first so removing entries does not disturb iteration over the live
            // key set.
            for (int key : new ArrayList<Integer>((Set<Integer>) map.keySet())) {
                Bitmap bitmap = (Bitmap) map.get(Integer.valueOf(key));
                this.task.adapter.notifyDataSetChanged();
                map.remove(Integer.valueOf(key));
                bitmap.recycle();
            }
        }
    }
}
