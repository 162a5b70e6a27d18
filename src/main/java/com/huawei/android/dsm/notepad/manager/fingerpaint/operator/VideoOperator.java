/*
 * Draws video elements as a thumbnail with a play icon centered on it, and lets them only be
 * moved. draw looks up the thumbnail by file path; on a miss it extracts a frame, and while none
 * is found it shows a camera icon, registers a content observer on the external video store and
 * broadcasts a media scan, so the layer redraws once the video is indexed. When a real frame
 * arrives the observer is unregistered, and the frame is shrunk if large and cached; an unplaced
 * element is centered on the layer. bindLayer creates the observer, and registration in draw only
 * happens once one exists.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.element.VideoElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.WeakHashMap;

public final class VideoOperator extends BaseOperator {
    private static VideoOperator instance;
    /**
     * Created by bindLayer and set to null once a real frame is found; the next bindLayer then
     * builds a new one.
     */
    private ContentObserver observer;
    private boolean observerRegistered;
    /**
     * Keyed weakly by file path string, and holds only real frames, never the placeholder.
     */
    private WeakHashMap thumbnailCache = new WeakHashMap();
    /**
     * The camera icon that loadVideoThumbnail last gave in place of a frame.
     */
    private static Bitmap placeholder;

    private VideoOperator() {
    }

    // Shrinks large thumbnails to 267x180 dp (180x267 dp for portrait)
    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            float density = this.context.getResources().getDisplayMetrics().density;
            int longSide = (int) ((267.0f * density) + 0.5);
            int shortSide = (int) ((density * 180.0f) + 0.5);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Both sides must exceed the limits whatever the orientation; at density 2 the limits
            // are 534 and 360, so 1280x720 becomes 534x360 and 720x1280 becomes 360x534.
            if (width > longSide && height > shortSide) {
                int targetWidth = width >= height ? longSide : shortSide;
                int targetHeight = width >= height ? shortSide : longSide;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                // The original is recycled once the scaled copy exists, so only the returned
                // bitmap may be used afterwards.
                bitmap.recycle();
                bitmap = scaled;
            }
            return bitmap;
        } catch (Throwable t) {
            // Any throwable, including running out of memory, gives null, and draw then keeps the
            // bitmap it passed in.
            return null;
        }
    }

    public static Bitmap loadVideoThumbnail(String path) {
        Bitmap bitmap = null;
        // Releases below Froyo read a frame with MediaMetadataRetriever, and later ones ask
        // ThumbnailUtils for a mini thumbnail; either way a failure is logged and leaves null.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.FROYO) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path);
                bitmap = mediaMetadataRetriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                NotepadLogger.logException(null, e);
                bitmap = null;
            } catch (RuntimeException e) {
                NotepadLogger.logException(null, e);
                bitmap = null;
            } finally {
                try {
                    // Release sits in finally, so the retriever is freed whether or not a frame
                    // was read.
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            }
        } else {
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
                bitmap = null;
            }
        }
        // Falls back to a bundled camera icon, so a missing frame still yields a bitmap; draw
        // knows the icon as the placeholder.
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outHeight = 250;
            options.outWidth = 250;
            bitmap = BitmapFactory.decodeResource(DsmApp.getCurrentContext().getResources(), R.drawable.adv_camera_icon, options);
            // Remembering the icon lets draw tell it apart from a real frame by identity.
            placeholder = bitmap;
        }
        return bitmap;
    }

    public static Bitmap getPlaceholder() {
        return placeholder;
    }

    public static VideoOperator getInstance() {
        if (instance == null) {
            instance = new VideoOperator();
        }
        return instance;
    }

    @Override
    public final int hitTest(float x, float y) {
        // The bounds are rounded to a whole-pixel Rect and the touch is truncated; the only
        // results are 32 for a move and 1 for nothing.
        if (new Rect(Math.round(this.left), Math.round(this.top), Math.round(this.right), Math.round(this.bottom)).contains((int) x, (int) y)) {
            return 32;
        }
        return 1;
    }

    @Override
    public final BaseOperator bindLayer(Layer layer) {
        super.bindLayer(layer);
        if (this.observer == null) {
            // The observer is built only when none exists, so repeated binds reuse it until draw
            // drops it.
            this.observer = new VideoContentObserver(this, layer.getHandler());
        }
        return this;
    }

    @Override
    public final void handleAction(int action, float dx, float dy) {
        if (!(this.element == null || 1 == action)) {
            // Every code other than a move is ignored, since videos offer no rotate or zoom
            // buttons.
            if (32 != action) {
                return;
            }
            // A zero move skips moveBy.
            if (!(0.0f == dx && 0.0f == dy)) {
                moveBy(dx, dy);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Bitmap bitmap;
        if (canvas != null && this.element != null && this.context != null) {
            String filePath = ((VideoElement) this.element).getFilePath();
            // A cached path reuses its frame and skips loading, scaling and first placement.
            if (this.thumbnailCache.containsKey(filePath)) {
                bitmap = (Bitmap) this.thumbnailCache.get(filePath);
            } else {
                String fullPath = FingerpaintActivity.getBookDir() + filePath;
                this.context.getContentResolver();
                bitmap = loadVideoThumbnail(fullPath);
                // The camera icon is drawn while the video gives no frame, but not cached, so a
                // later draw still loads the real thumbnail.
                boolean hasFrame = bitmap != null && bitmap != placeholder;
                if (!hasFrame) {
                    // Wait for the media store to index the video, then redraw
                    if (!this.observerRegistered && this.observer != null) {
                        this.context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this.observer);
                        this.observerRegistered = true;
                        NotepadUtils.broadcastMediaScan(fullPath, this.context);
                    }
                }
                if (bitmap != null) {
                    // Once a real frame appears, the observer is unregistered and cleared, since
                    // the redraw it waited for has come.
                    if (hasFrame && this.observerRegistered && this.observer != null) {
                        this.context.getContentResolver().unregisterContentObserver(this.observer);
                        this.observerRegistered = false;
                        this.observer = null;
                    }
                    // A failed scale leaves the unscaled bitmap in use.
                    Bitmap scaled = scaleBitmap(bitmap);
                    if (scaled != null) {
                        bitmap = scaled;
                    }
                    if (hasFrame) {
                        this.thumbnailCache.put(filePath, bitmap);
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // First placement centers the element at the thumbnail's own size; for
                    // example, a 534x360 thumbnail on a 480x800 layer gives bounds -27, 220, 507,
                    // 580.
                    if (0.0f == this.left + this.top + this.right + this.bottom) {
                        int centerX = this.layer.getWidth() / 2;
                        int centerY = this.layer.getHeight() / 2;
                        this.left = ((float) centerX) - (((float) width) / 2.0f);
                        this.top = ((float) centerY) - (((float) height) / 2.0f);
                        this.right = (((float) width) / 2.0f) + ((float) centerX);
                        this.bottom = ((float) centerY) + (((float) height) / 2.0f);
                        this.element.setBounds(this.left, this.top, this.right, this.bottom);
                    }
                }
            }
            if (bitmap != null) {
                // The thumbnail is stretched to fill the current bounds, whatever its own size.
                canvas.drawBitmap(bitmap, null, new RectF(this.left, this.top, this.right, this.bottom), null);
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.video_icon2);
                // The play icon is 42 dp square and centered on the element; at density 2 that is
                // 84 pixels, so halfSize is 42.
                int halfSize = (int) ((((int) ((this.context.getResources().getDisplayMetrics().density * 42.0f) + 0.5d)) / 2) + 0.5d);
                int centerX = (int) (((this.left + this.right) / 2.0f) + 0.5d);
                int centerY = (int) (((this.top + this.bottom) / 2.0f) + 0.5d);
                drawable.setBounds(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
                drawable.draw(canvas);
            }
            // The selection border is drawn even when no thumbnail could be produced.
            if (this.element.isSelected()) {
                drawBorder(canvas);
            }
        }
    }
}
