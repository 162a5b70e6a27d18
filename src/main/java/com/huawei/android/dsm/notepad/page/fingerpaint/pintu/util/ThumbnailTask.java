/*
 * Decodes one thumbnail on a worker thread started by ThumbnailCache.loadBitmap. It stores the
 * result in the shared soft-reference map and sends message 1 to the cache's handler. Whatever
 * happens, the finally block removes the path from pendingPaths, so a later load can try again.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.lang.ref.SoftReference;

final class ThumbnailTask implements Runnable {
    final ThumbnailCache cache;
    private final String path;

    ThumbnailTask(ThumbnailCache cache, String path) {
        this.cache = cache;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap;
            // GIFs are decoded from the file; other images use the media store thumbnail first
            if (BitmapDecoder.isGif(this.path)) {
                bitmap = BitmapDecoder.decodeSampled(this.path, 96, 1);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inInputShareable = true;
                // The media id comes from thumbIds at the same index as the path in paths, so the
                // two lists must stay parallel. A path absent from paths throws, and no thumbnail
                // is cached for it.
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(this.cache.context.getContentResolver(), ((Integer) this.cache.thumbIds.get(this.cache.paths.indexOf(this.path))).intValue(), 3, options);
                if (bitmap == null) {
                    bitmap = BitmapDecoder.decodeSampled(this.path, 96, 1);
                }
            }
            if (bitmap != null) {
                ThumbnailCache.bitmapCache.put(this.path, new SoftReference(bitmap));
                this.cache.handler.sendEmptyMessage(1);
            }
        } catch (Throwable th) {
        } finally {
            ThumbnailCache.pendingPaths.remove(this.path);
        }
    }
}
