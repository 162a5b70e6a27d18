/*
 * Shows an animated GIF inside an ImageView by decoding the whole file into an
 * android.graphics.Movie at construction and redrawing it on every frame. The constructor decodes
 * only when MimeUtil reports image/gif. Otherwise movie stays null, and drawing and measuring
 * behave like a plain ImageView. onMeasure derives maxSize from the screen and sizes the view to
 * the movie. onDraw then uses maxSize to either scale the movie down or center it, and calls
 * invalidate so drawing repeats.
 */
package com.huawei.android.dsm.notepad.page.gif;

import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CustomImageView extends ImageView {
    private long lastStartTime = 0;
    /**
     * Width limit in pixels. It stays 280 until onMeasure replaces it with the shorter screen
     * side, so onDraw uses 280 only before the first measure.
     */
    private int maxSize = 280;
    private String path = null;
    private Movie movie;

    public CustomImageView(Context context, String mFilePath) {
        super(context);
        setFocusable(true);
        if ("image/gif".equalsIgnoreCase(MimeUtil.getMimeType(mFilePath))) {
            InputStream is = null;
            this.path = mFilePath;
            File noteGif = new File(this.path);
            try {
                is = new FileInputStream(noteGif);
                // The Movie is built from the complete in-memory byte array rather than from the
                // stream.
                byte[] array = readBytes(is);
                this.movie = Movie.decodeByteArray(array, 0, array.length);
                try {
                    is.close();
                    return;
                } catch (IOException e) {
                    NotepadLogger.logException("CommonGifView", e);
                    return;
                }
            } catch (FileNotFoundException e) {
                NotepadLogger.logException(null, e);
                if (is != null) {
                    try {
                        is.close();
                        return;
                    } catch (IOException e3) {
                        NotepadLogger.logException("CommonGifView", e3);
                        return;
                    }
                }
                return;
            } catch (Throwable th) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("CommonGifView", e);
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1. An IOException is
     * logged and the bytes read so far are returned, so an empty or failing stream can yield an
     * empty array.
     */
    private static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int len = inputStream.read(buffer);
                if (len < 0) {
                    break;
                }
                byteBuffer.write(buffer, 0, len);
            }
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        // The first drawn frame fixes the start time, and every later frame measures elapsed time
        // from it.
        if (this.lastStartTime == 0) {
            this.lastStartTime = now;
        }
        if (this.movie != null) {
            int duration = this.movie.duration();
            // A duration of 0 is treated as 1000 ms so the modulo below never divides by zero.
            if (duration == 0) {
                duration = 1000;
            }
            // The position in the loop is elapsed time modulo duration: with an 800 ms movie and
            // 2000 ms elapsed, the frame time is 400 ms.
            this.movie.setTime(((int) ((now - this.lastStartTime) % ((long) duration))));
            canvas.save();
            // Movies wider than maxSize are scaled uniformly and drawn at the origin, so a 1000 px
            // wide movie with maxSize 720 is drawn at scale 0.72. Narrower ones are drawn unscaled
            // and centered in the view.
            if (this.movie.width() > this.maxSize) {
                float scale = ((float) this.maxSize) / ((float) this.movie.width());
                canvas.scale(scale, scale);
                this.movie.draw(canvas, 0.0f, 0.0f);
            } else {
                this.movie.draw(canvas, (float) ((getWidth() - this.movie.width()) / 2), (float) ((getHeight() - this.movie.height()) / 2));
            }
            // Requesting another draw from inside onDraw keeps the animation advancing for as long
            // as the view is drawn.
            invalidate();
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.movie != null) {
            // maxSize becomes the shorter screen side, for example 720 on a 720x1280 screen.
            if (DsmApp.getScreenWidth() < DsmApp.getScreenHeight()) {
                this.maxSize = DsmApp.getScreenWidth();
            } else {
                this.maxSize = DsmApp.getScreenHeight();
            }
            // A movie narrower than maxSize keeps its own size. Otherwise the width is clamped to
            // maxSize and the height keeps the aspect ratio, so 1000x500 becomes 720x360.
            if (this.movie.width() < this.maxSize) {
                setMeasuredDimension(this.movie.width(), this.movie.height());
            } else {
                setMeasuredDimension(this.maxSize, (this.maxSize * this.movie.height()) / this.movie.width());
            }
        }
    }
}
