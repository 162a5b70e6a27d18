/*
 * Describes one queued load: run posts a cache clear to the UI thread, pauses 500 ms, decodes the
 * file as RGB_565 at the target size and posts the result back keyed by position. cancel can be
 * called from another thread, hence the volatile flag, and a bitmap is delivered only when the
 * activity is set, decoding succeeded and no cancel arrived.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huawei.android.dsm.notepad.page.common.picture.ImageAdapter;

final class ImageLoadTask implements Runnable {
    ImageAdapter adapter;
    private Activity activity;
    private volatile boolean cancelled;
    int position;
    private String path;
    private int targetWidth;

    public ImageLoadTask(String path, int position, ImageAdapter adapter, int targetWidth, Activity activity) {
        this.path = path;
        this.adapter = adapter;
        this.targetWidth = targetWidth;
        this.activity = activity;
        this.position = position;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        if (this.activity != null) {
            this.activity.runOnUiThread(new ClearBitmapsRunnable(this));
        }
        if (!this.cancelled) {
            try {
                // An interrupt here is logged and the task stops without loading.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                NotepadLogger.logException(null, e);
                Thread.currentThread().interrupt();
                return;
            }
            Bitmap bitmap = ImageUtil.loadBitmapRgb565(this.path, this.targetWidth);
            // A cancel that lands during the pause or the decode still discards the bitmap here.
            if (this.activity != null && bitmap != null && !this.cancelled) {
                this.activity.runOnUiThread(new CacheBitmapRunnable(this, bitmap));
            }
        }
    }
}
