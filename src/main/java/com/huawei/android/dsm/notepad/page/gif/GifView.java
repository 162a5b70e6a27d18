/*
 * Plays a GIF by drawing one frame bitmap at a time, fitted and centered in the view by a Matrix.
 * loadGif first shows the file's first image through BitmapFactory, then hands a stream of the
 * same file to a DecodeThread. Each onDraw posts frameRunnable after the decoder's delay for the
 * current frameIndex. drawScheduled keeps that to one pending post until waitForNextFrame clears
 * it. Detaching from the window aborts the decoder, and release recycles it.
 */
package com.huawei.android.dsm.notepad.page.gif;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GifView extends View {
    Bitmap currentBitmap;
    /**
     * True while a frameRunnable post is pending. It stops onDraw from posting it again on every
     * redraw.
     */
    boolean drawScheduled;
    GifDecoder decoder;
    int frameIndex = -1;
    private Matrix matrix = new Matrix();
    Handler failureHandler = new DecodeFailureHandler(this);
    private Runnable frameRunnable = new FrameAdvanceTask(this);

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void waitForNextFrame() {
        this.drawScheduled = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
            canvas.drawBitmap(this.currentBitmap, this.matrix, null);
            if (!this.drawScheduled && this.decoder != null) {
                long delay = this.decoder.getDelay(this.frameIndex);
                // A delay of -1 from the decoder schedules no next frame, so the view keeps
                // showing the current bitmap.
                if (-1 != delay) {
                    postDelayed(this.frameRunnable, delay);
                    this.drawScheduled = true;
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.currentBitmap != null) {
            invalidateRegion(this.currentBitmap.getWidth(), this.currentBitmap.getHeight());
        }
    }

    final void invalidateRegion(int bWidth, int bHeight) {
        int width = getWidth();
        // While the view has no width yet, a RegionInvalidateTask carrying the same bitmap size is
        // posted to the view's queue.
        if (width == 0) {
            post(new RegionInvalidateTask(this, bWidth, bHeight));
        }
        int height = getHeight();
        // Fit-inside scaling: scale to the view width, and if the height then overflows, shrink to
        // fit the height. For a 400x300 view and a 200x200 bitmap, scale 2 gives height 400, so
        // the scale becomes 1.5 and the height 300. The translate then places the image at x 50, y
        // 0.
        float scaleX = ((float) width) / ((float) bWidth);
        float newHeight = ((float) bHeight) * scaleX;
        if (newHeight > ((float) height)) {
            scaleX *= ((float) height) / newHeight;
            newHeight = ((float) bHeight) * scaleX;
        }
        this.matrix.setScale(scaleX, scaleX);
        this.matrix.postTranslate((((float) width) - (((float) bWidth) * scaleX)) / 2.0f, (((float) height) - newHeight) / 2.0f);
    }

    public final void loadGif(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File gifFile = new File(filePath);
            if (gifFile.exists()) {
                // The first image is decoded right away, so something is drawn before frame
                // decoding on the DecodeThread starts.
                this.currentBitmap = BitmapFactory.decodeFile(filePath);
                if (this.currentBitmap != null) {
                    invalidateRegion(this.currentBitmap.getWidth(), this.currentBitmap.getHeight());
                }
                try {
                    InputStream is = new FileInputStream(new File(filePath));
                    new DecodeThread(this, is).start();
                } catch (FileNotFoundException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.decoder != null) {
            this.decoder.abort();
        }
    }

    /**
     * Recycles the decoder if one has been set. GifViewActivity calls this from its onDestroy.
     */
    public final void release() {
        if (this.decoder != null) {
            this.decoder.recycle();
        }
    }
}
