/*
 * Draws a video element as a thumbnail frame with a play icon centered on it. When no thumbnail
 * can be made, draw registers the observer created in setLayer on external video media and
 * broadcasts a media scan. A later media change then invalidates the layer, and draw retries. Once
 * a thumbnail loads, the observer is unregistered and dropped, and the scaled bitmap is cached by
 * file path.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.VideoElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.WeakHashMap;

public final class VideoRenderer extends ElementRenderer {
    /**
     * Maps file path to scaled thumbnail. Only successful loads are stored, so a failed path is
     * retried on each draw.
     */
    private WeakHashMap bitmapCache;
    private ContentObserver observer;
    /**
     * True while observer is registered, so registration and the scan broadcast happen once until
     * a load succeeds.
     */
    private boolean observing;

    public VideoRenderer() {
        bitmapCache = new WeakHashMap();
    }

    /**
     * Shrinks a frame that exceeds the target box in both directions to exactly 267 by 180 dp for
     * landscape, or 180 by 267 dp for portrait, and recycles the original. At density 2, a
     * 1920x1080 frame becomes 534x360, while a 400x1000 frame is returned unchanged because its
     * width fits. Any Throwable is logged and yields null.
     */
    private Bitmap scaleBitmap(Bitmap result) {
        if (result == null) {
            return null;
        }
        try {
            float density = context.getResources().getDisplayMetrics().density;
            int maxWidth = (int) (267F * density + 0.5F);
            int maxHeight = (int) (180F * density + 0.5F);
            int w = result.getWidth();
            int h = result.getHeight();
            if (w > maxWidth && h > maxHeight) {
                // landscape frames are scaled to the wide target size
                if (w >= h) {
                    int tmp = maxWidth;
                    maxWidth = maxHeight;
                    maxHeight = tmp;
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(result, maxHeight, maxWidth, true);
                result.recycle();
                result = scaledBitmap;
            }
        } catch (Throwable oom) {
            NotepadUtils.logInfo("[getBitmap]:outofMemoryError.");
            return null;
        }
        return result;
    }

    /**
     * Platforms below FROYO grab a frame with MediaMetadataRetriever and release it in finally;
     * newer ones use ThumbnailUtils at MINI_KIND. If that yields null, a bundled camera icon is
     * decoded instead, so the result is null only if that decode also fails.
     */
    public static Bitmap loadVideoThumbnail(String filepath) {
        Bitmap bitmap = null;
        if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() < Build.VERSION_CODES.FROYO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filepath);
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException ex) {
                bitmap = null;
                NotepadLogger.logException(null, ex);
            } catch (RuntimeException ex) {
                bitmap = null;
                NotepadLogger.logException(null, ex);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ex) {
                    NotepadLogger.logException(null, ex);
                }
            }
        } else {
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(filepath, MediaStore.Images.Thumbnails.MINI_KIND);
            } catch (Exception e) {
                bitmap = null;
                NotepadLogger.logException(null, e);
            }
        }
        if (bitmap == null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.outHeight = 250;
            opts.outWidth = 250;
            bitmap = BitmapFactory.decodeResource(DsmApp.getCurrentContext().getResources(), R.drawable.adv_camera_icon, opts);
        }
        return bitmap;
    }

    @Override
    public final ElementRenderer setLayer(Layer layer) {
        super.setLayer(layer);
        // Keeps one observer per renderer, bound to the layer's handler.
        if (observer == null) {
            observer = new VideoContentObserver(this, layer.getHandler());
        }
        return this;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null && data != null && context != null) {
            String filepath = ((VideoElement) data).getFilePath();
            Bitmap b;
            if (bitmapCache.containsKey(filepath)) {
                b = (Bitmap) bitmapCache.get(filepath);
            } else {
                String fullPath = (new StringBuilder(String.valueOf(layer.getTitle()))).append(filepath).toString();
                context.getContentResolver();
                b = loadVideoThumbnail(fullPath);
                if (b == null) {
                    // On the first failure, registers for video media changes and broadcasts a
                    // scan of the file. Later failures skip this while observing is true.
                    if (!observing && observer != null) {
                        context.getContentResolver().registerContentObserver(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
                        observing = true;
                        NotepadUtils.broadcastMediaScan(fullPath, context);
                    }
                } else {
                    // Success stops watching. The observer is nulled, so this instance does not
                    // register again unless setLayer creates a new one.
                    if (observing && observer != null) {
                        context.getContentResolver().unregisterContentObserver(observer);
                        observing = false;
                        observer = null;
                    }
                    b = scaleBitmap(b);
                    if (b != null) {
                        bitmapCache.put(filepath, b);
                        int w = b.getWidth();
                        int h = b.getHeight();
                        // Unplaced element, with bounds summing to zero: the thumbnail is centered
                        // in the layer and those bounds are stored. Example: 534x360 on a 720x1280
                        // layer gives 93, 460, 627, 820.
                        if (0.0f == left + top + right + bottom) {
                            int fixedX = layer.getWidth() / 2;
                            int fixedY = layer.getHeight() / 2;
                            left = (float) fixedX - (float) w / 2.0f;
                            top = (float) fixedY - (float) h / 2.0f;
                            right = (float) fixedX + (float) w / 2.0f;
                            bottom = (float) fixedY + (float) h / 2.0f;
                            data.setBounds(left, top, right, bottom);
                        }
                    }
                }
            }
            if (b != null) {
                // Each draw resets the element's bounds to the bitmap size around the current
                // center, and draws the bitmap at that same spot.
                data.setBounds((left + right - b.getWidth()) / 2.0F, (top + bottom - b.getHeight()) / 2.0F,
                        (left + right + b.getWidth()) / 2.0F, (top + bottom + b.getHeight()) / 2.0F);
                canvas.drawBitmap(b, (left + right - b.getWidth()) / 2.0F, (top + bottom - b.getHeight()) / 2.0F,
                        null);

                Drawable drawable = context.getResources().getDrawable(R.drawable.video_icon2);
                // The play icon is 42 dp square around the rounded center. At density 2 the side
                // is 84 px and the half size is 42.
                int bitmapHalfSize = (int) ((int) (42F * context.getResources().getDisplayMetrics().density + 0.5F) / 2 + 0.5F);
                int centerX = (int) ((left + right) / 2F + 0.5F);
                int centerY = (int) ((top + bottom) / 2F + 0.5F);
                drawable.setBounds(centerX - bitmapHalfSize, centerY - bitmapHalfSize, centerX + bitmapHalfSize, centerY + bitmapHalfSize);
                drawable.draw(canvas);
            }
            // The selection border is drawn even when no thumbnail is available.
            if (data.isSelected()) {
                drawBorder(canvas);
            }
        }
    }
}
