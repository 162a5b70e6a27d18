/*
 * Runs on the UI thread once a task has decoded its bitmap, storing it in the adapter's cache
 * under the task's position and refreshing the adapter.
 */
package com.huawei.android.dsm.notepad.util;

import android.graphics.Bitmap;

final class CacheBitmapRunnable implements Runnable {
    private final Bitmap bitmap;
    final ImageLoadTask task;

    CacheBitmapRunnable(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.task.adapter.getBitmapCache().put(Integer.valueOf(this.task.position), this.bitmap);
        this.task.adapter.notifyDataSetChanged();
    }
}
