package com.huawei.notepad.gifview;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * Decodes a GIF stream on its own thread through page.gif.GifDecoder and reports to its
 * FrameListener: reason 1 when the first frame is ready, 2 when more frames follow, -1 when the
 * whole image is decoded. nextFrame then hands out the frames in a loop until release.
 */
public class GifDecoder {
    private final FrameListener listener;
    private InputStream inputStream;
    private com.huawei.android.dsm.notepad.page.gif.GifDecoder decoder;
    private volatile int frameCount;
    private int frameIndex;
    private volatile int generation;

    public GifDecoder(FrameListener listener) {
        this.listener = listener;
    }

    public final void setInputStream(InputStream is) {
        this.inputStream = is;
    }

    public final void start() {
        final InputStream is = this.inputStream;
        final int gen = generation;
        new Thread() {
            public void run() {
                com.huawei.android.dsm.notepad.page.gif.GifDecoder d = new com.huawei.android.dsm.notepad.page.gif.GifDecoder();
                int status = d.decode(is);
                if (status != 0 || d.getFrameCount() <= 0) {
                    listener.onFrameReady(false, status);
                    return;
                }
                synchronized (GifDecoder.this) {
                    if (gen != generation) {
                        return;
                    }
                    decoder = d;
                    frameIndex = 0;
                    frameCount = d.getFrameCount();
                }
                listener.onFrameReady(true, 1);
                if (frameCount > 1) {
                    listener.onFrameReady(true, 2);
                }
                listener.onFrameReady(true, -1);
            }
        }.start();
    }

    public final int getFrameCount() {
        return frameCount;
    }

    /** The first frame, or null before it is decoded. */
    public final synchronized Bitmap getImage() {
        return decoder == null ? null : decoder.getFrame(0);
    }

    /** The next frame in a loop, or null when nothing is decoded or after release. */
    public final synchronized GifFrame nextFrame() {
        if (decoder == null || frameCount == 0) {
            return null;
        }
        int n = frameIndex;
        frameIndex = (frameIndex + 1) % frameCount;
        return new GifFrame(decoder.getFrame(n), Math.max(decoder.getDelay(n), 0));
    }

    public final synchronized void release() {
        generation++;
        frameCount = 0;
        decoder = null;
    }
}
