package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static map and list are shared by every instance and by the worker threads, so both are
 * synchronized. A path stays in pendingPaths while its worker thread runs, so each path gets at
 * most one decode at a time.
 */
public final class ThumbnailCache {
    static final Map bitmapCache = Collections.synchronizedMap(new HashMap());
    static final List pendingPaths = Collections.synchronizedList(new ArrayList());
    Context context;
    Handler handler;
    List paths;
    List thumbIds;

    public static Bitmap getCachedBitmap(String path) {
        SoftReference softRef = (SoftReference) bitmapCache.get(path);
        return softRef == null ? null : (Bitmap) softRef.get();
    }

    public ThumbnailCache(Context context, Handler handler, List paths, List thumbIds) {
        this.context = context;
        this.handler = handler;
        this.paths = paths;
        this.thumbIds = thumbIds;
    }

    public final Bitmap loadBitmap(String path) {
        SoftReference softRef = (SoftReference) bitmapCache.get(path);
        Bitmap bitmap = softRef == null ? null : (Bitmap) softRef.get();
        // Returns null while loading. The task signals the handler once the bitmap is cached.
        if (bitmap == null && !pendingPaths.contains(path)) {
            pendingPaths.add(path);
            new Thread(new ThumbnailTask(this, path)).start();
        }
        return bitmap;
    }
}
