/*
 * RelativeLayout that paints a tiled picture frame behind its children and fills the area inside
 * the frame with white. dispatchDraw calls drawFrame with the path set through setFramePath and
 * then draws the children on top. drawFrame loads eight border tiles from files derived from the
 * frame path; they are numbered like a 3x3 grid with the centre skipped. It repeats the edge tiles
 * along the width and height and closes each edge with a strip cut from its tile to fill the
 * remainder. Tiles and strips are cached in weak references, and releaseFrameCache and
 * releaseEdgeCache clear them so the next draw rebuilds them.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.lang.ref.WeakReference;

public class RelativeLayoutUtil extends RelativeLayout {
    private Context context;
    /**
     * Weak references let the cached tiles be garbage collected; drawFrame reloads any tile that
     * has been cleared.
     */
    private WeakReference frameTile1Ref;
    private WeakReference frameTile2Ref;
    private WeakReference frameTile3Ref;
    private WeakReference frameTile4Ref;
    private WeakReference frameTile6Ref;
    private WeakReference frameTile7Ref;
    private WeakReference frameTile8Ref;
    private WeakReference frameTile9Ref;
    /**
     * Frame image path used by dispatchDraw; when it is null, only the white fill is drawn.
     */
    private String framePath;
    /**
     * The remainder strips are reused without checking the current size for as long as they stay
     * reachable and not recycled; releaseEdgeCache forces them to be cut again.
     */
    private WeakReference bottomEdgeRef;
    private WeakReference leftEdgeRef;
    private WeakReference rightEdgeRef;
    private WeakReference topEdgeRef;

    public RelativeLayoutUtil(Context context, AttributeSet attr, int defaultSet) {
        super(context, attr, defaultSet);
        this.context = context;
    }

    public RelativeLayoutUtil(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    public RelativeLayoutUtil(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds a tile's file name from the frame path and decodes that file, returning null when
     * decoding fails or throws.
     */
    private Bitmap loadFrameTile(String path, int index) {
        // fall back to the first template path
        if (path == null) {
            path =
                    Environment.getExternalStorageDirectory()
                            + "/notepad/.assets/image/pintu_frame/pintu_frame01.png";
        }
        // border tile path derived from the frame path
        path = path.replace("pintu_frame", "pintu_frame_border");

        // String.replace changes every occurrence, so the fallback path becomes
        // .../pintu_frame_border/pintu_frame_border01.png, and index 3 then yields
        // .../pintu_frame_border01_3.png.
        String resultPath = null;
        // decorate path for get the bitmap of different positions.
        switch (index) {
            // Indices follow a 3x3 grid read row by row; 5, the centre, has no case, nor does any
            // other value, so resultPath stays null for them.
            case 1: // left top corner
                resultPath = path.replace(".png", "_1.png");
                break;
            case 2: // top edge
                resultPath = path.replace(".png", "_2.png");
                break;
            case 3: // right top corner
                resultPath = path.replace(".png", "_3.png");
                break;
            case 4: // left edge
                resultPath = path.replace(".png", "_4.png");
                break;
            case 6: // right edge
                resultPath = path.replace(".png", "_6.png");
                break;
            case 7: // left bottom corner
                resultPath = path.replace(".png", "_7.png");
                break;
            case 8: // bottom edge
                resultPath = path.replace(".png", "_8.png");
                break;
            case 9: // right bottom corner
                resultPath = path.replace(".png", "_9.png");
                break;
        }

        Bitmap resultBmp = null;
        try {
            // decodeFile returns null when the file is missing or cannot be decoded; a thrown
            // error, such as running out of memory, shows a toast and also yields null.
            resultBmp = BitmapFactory.decodeFile(resultPath);
        } catch (Throwable t) {
            Toast.makeText(context, R.string.pintu_oom_error, Toast.LENGTH_LONG).show();
        }

        return resultBmp;
    }

    /**
     * Clears the eight tile references so the next draw decodes the tiles again, then drops the
     * edge strips as well.
     */
    public final void releaseFrameCache() {
        if (frameTile1Ref != null)
            frameTile1Ref.clear();
        if (frameTile2Ref != null)
            frameTile2Ref.clear();
        if (frameTile3Ref != null)
            frameTile3Ref.clear();
        if (frameTile4Ref != null)
            frameTile4Ref.clear();
        if (frameTile6Ref != null)
            frameTile6Ref.clear();
        if (frameTile7Ref != null)
            frameTile7Ref.clear();
        if (frameTile8Ref != null)
            frameTile8Ref.clear();
        if (frameTile9Ref != null)
            frameTile9Ref.clear();

        releaseEdgeCache();
    }

    /**
     * draw the frame of view.
     */
    public final void drawFrame(Canvas canvas, String framePath, int width, int height) {
        // Stays 0 while the border is drawn, so the padding offsets below add nothing; it becomes
        // 25 afterwards to inset the white fill.
        int padding = 0;
        if (framePath != null) {
            // tile for draw frame begin
            Bitmap frameTile1 = null, frameTile2 = null, frameTile3 = null;
            Bitmap frameTile4 = null, frameTile6 = null, frameTile7 = null;
            Bitmap frameTile8 = null, frameTile9 = null;

            // get the tiles used to draw the frame, cached in weak references for reuse
            if (frameTile1Ref != null && frameTile1Ref.get() != null) {
                frameTile1 = (Bitmap) frameTile1Ref.get();
            } else {
                frameTile1 = loadFrameTile(framePath, 1);
                frameTile1Ref = new WeakReference<Bitmap>(frameTile1);
            }

            if (frameTile2Ref != null && frameTile2Ref.get() != null) {
                frameTile2 = (Bitmap) frameTile2Ref.get();
            } else {
                frameTile2 = loadFrameTile(framePath, 2);
                frameTile2Ref = new WeakReference<Bitmap>(frameTile2);
            }

            if (frameTile3Ref != null && frameTile3Ref.get() != null) {
                frameTile3 = (Bitmap) frameTile3Ref.get();
            } else {
                frameTile3 = loadFrameTile(framePath, 3);
                frameTile3Ref = new WeakReference<Bitmap>(frameTile3);
            }

            if (frameTile4Ref != null && frameTile4Ref.get() != null) {
                frameTile4 = (Bitmap) frameTile4Ref.get();
            } else {
                frameTile4 = loadFrameTile(framePath, 4);
                frameTile4Ref = new WeakReference<Bitmap>(frameTile4);
            }

            if (frameTile6Ref != null && frameTile6Ref.get() != null) {
                frameTile6 = (Bitmap) frameTile6Ref.get();
            } else {
                frameTile6 = loadFrameTile(framePath, 6);
                frameTile6Ref = new WeakReference<Bitmap>(frameTile6);
            }

            if (frameTile7Ref != null && frameTile7Ref.get() != null) {
                frameTile7 = (Bitmap) frameTile7Ref.get();
            } else {
                frameTile7 = loadFrameTile(framePath, 7);
                frameTile7Ref = new WeakReference<Bitmap>(frameTile7);
            }

            if (frameTile8Ref != null && frameTile8Ref.get() != null) {
                frameTile8 = (Bitmap) frameTile8Ref.get();
            } else {
                frameTile8 = loadFrameTile(framePath, 8);
                frameTile8Ref = new WeakReference<Bitmap>(frameTile8);
            }

            if (frameTile9Ref != null && frameTile9Ref.get() != null) {
                frameTile9 = (Bitmap) frameTile9Ref.get();
            } else {
                frameTile9 = loadFrameTile(framePath, 9);
                frameTile9Ref = new WeakReference<Bitmap>(frameTile9);
            }

            // get the size of the tile
            int tileWidth = frameTile2.getWidth();
            // The top tile's width and the left tile's height are the steps used for tiling; a
            // null tile makes these calls throw, which dispatchDraw catches and logs.
            int tileHeight = frameTile4.getHeight();

            // 25 is the border thickness used by the corners. Example: a width of 300 and a tile
            // width of 40 leave 250 inner pixels, so 6 whole tiles and a 10-pixel remainder.
            int cntWidth = (width - 2 * 25) / tileWidth;
            int cntHeight = (height - 2 * 25) / tileHeight;

            int spaceWidth = (width - 2 * 25) % tileWidth;
            int spaceHeight = (height - 2 * 25) % tileHeight;

            Bitmap topEdge;
            if (topEdgeRef == null || topEdgeRef.get() == null ||
                    ((Bitmap) topEdgeRef.get()).isRecycled()) {
                // Cuts the remainder strip from the left of the top tile, 25 pixels high; when
                // there is no remainder it stays null and is never drawn.
                topEdge = spaceWidth > 0 ? Bitmap.createBitmap(frameTile2, 0, 0, spaceWidth, 25) : null;
                topEdgeRef = new WeakReference<Bitmap>(topEdge);
            } else {
                topEdge = (Bitmap) topEdgeRef.get();
            }

            Bitmap bottomEdge;
            if (bottomEdgeRef == null || bottomEdgeRef.get() == null ||
                    ((Bitmap) bottomEdgeRef.get()).isRecycled()) {
                bottomEdge = spaceWidth > 0 ? Bitmap.createBitmap(frameTile8, 0, 0, spaceWidth, 25) : null;
                bottomEdgeRef = new WeakReference<Bitmap>(bottomEdge);
            } else {
                bottomEdge = (Bitmap) bottomEdgeRef.get();
            }

            Bitmap left;
            if (leftEdgeRef == null || leftEdgeRef.get() == null ||
                    ((Bitmap) leftEdgeRef.get()).isRecycled()) {
                // Vertical counterparts: 25-pixel-wide strips cut from the top of the left and
                // right tiles.
                left = spaceHeight > 0 ? Bitmap.createBitmap(frameTile4, 0, 0, 25, spaceHeight) : null;
                leftEdgeRef = new WeakReference<Bitmap>(left);
            } else {
                left = (Bitmap) leftEdgeRef.get();
            }

            Bitmap right;
            if (rightEdgeRef == null || rightEdgeRef.get() == null
                    || ((Bitmap) rightEdgeRef.get()).isRecycled()) {
                right = spaceHeight > 0 ? Bitmap.createBitmap(frameTile6, 0, 0, 25, spaceHeight) : null;
                rightEdgeRef = new WeakReference<Bitmap>(right);
            } else {
                right = (Bitmap) rightEdgeRef.get();
            }

            // Corners go in the four 25-pixel squares at the view's corners.
            Paint paint = new Paint();

            // Draw the frame
            canvas.drawBitmap(frameTile1, padding, padding, paint);
            canvas.drawBitmap(frameTile3, width - 25 - padding, padding, paint);
            canvas.drawBitmap(frameTile7, padding, height - 25 + padding, paint);
            canvas.drawBitmap(frameTile9, width - 25 - padding, height - 25 + padding, paint);

            // The extra pass at i == cntWidth places the strip right after the whole tiles; in the
            // example it lands at x = 25 + 6*40 = 265 and ends at 275, where the right corner
            // begins.
            for (int i = 0; i <= cntWidth; i++) {
                if (i < cntWidth) {
                    canvas.drawBitmap(frameTile2, 25 + i * tileWidth, padding, paint);
                    canvas.drawBitmap(frameTile8, 25 + i * tileWidth, height - 25 + padding, paint);
                }
                if (i == cntWidth && spaceWidth > 0) {
                    canvas.drawBitmap(topEdge, 25 + i * tileWidth, padding, paint);
                    canvas.drawBitmap(bottomEdge, 25 + i * tileWidth, height - 25 + padding, paint);

                }
            }
            // The same scheme runs down the sides, with the left and right tiles starting 25
            // pixels below the top.
            for (int i = 0; i <= cntHeight; i++) {
                if (i < cntHeight) {
                    canvas.drawBitmap(frameTile4, padding, 25 + i * tileHeight + padding, paint);
                    canvas.drawBitmap(frameTile6, width - 25 + padding, 25 + i * tileHeight
                            + padding, paint);
                }
                if (i == cntHeight && spaceHeight > 0) {
                    canvas.drawBitmap(left, padding, 25 + i * tileHeight + padding, paint);
                    canvas.drawBitmap(right, width - 25 + padding, 25 + i * tileHeight + padding,
                            paint);
                }
            }

            padding = 25;
        }

        // With a frame, the white rectangle covers the inside of the border, e.g. (25,25) to
        // (275,height-25) for a width of 300; without one it fills the whole view.
        Rect rect = new Rect(padding, padding, width - padding, height - padding + 0);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
    }

    public final void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    /**
     * Clears and nulls the four strip references so the next draw cuts them again from the current
     * tiles.
     */
    public final void releaseEdgeCache() {
        if (topEdgeRef != null) {
            topEdgeRef.clear();
            topEdgeRef = null;
        }

        if (bottomEdgeRef != null) {
            bottomEdgeRef.clear();
            bottomEdgeRef = null;
        }

        if (leftEdgeRef != null) {
            leftEdgeRef.clear();
            leftEdgeRef = null;
        }

        if (rightEdgeRef != null) {
            rightEdgeRef.clear();
            rightEdgeRef = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int frameW = super.getWidth();
        int frameH = super.getHeight();

        // Before layout gives a size there is nothing to frame, so only the children are drawn.
        if (frameW == 0 || frameH == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        // Any exception while drawing the frame is logged, and the children are still drawn over
        // whatever was already painted.
        try {
            drawFrame(canvas, framePath, frameW, frameH);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        super.dispatchDraw(canvas);
    }

}
