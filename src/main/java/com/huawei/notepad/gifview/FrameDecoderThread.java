/*
 * Runs GIF playback off the UI thread. Each pass takes a frame from the view's decoder, stores it
 * in currentFrame, posts a redraw through the view's handler, then sleeps for that frame's delay.
 * The loop runs while the view's running flag stays set, and stopDecoding clears that flag.
 */
package com.huawei.notepad.gifview;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

final class FrameDecoderThread extends Thread {
    final GifView gifView;

    FrameDecoderThread(GifView gifView) {
        this.gifView = gifView;
    }

    public final void run() {
        if (this.gifView.decoder != null) {
            while (this.gifView.running) {
                // A single-frame image is shown once, then the decoder is released and the thread
                // ends.
                if (this.gifView.decoder.getFrameCount() == 1) {
                    this.gifView.currentFrame = this.gifView.decoder.nextFrame().bitmap;
                    this.gifView.decoder.release();
                    this.gifView.sendFrameMessage();
                    return;
                } else if (this.gifView.paused) {
                    // While paused, the loop checks again every 50 ms without taking frames.
                    SystemClock.sleep(50L);
                } else {
                    GifFrame gf = this.gifView.decoder.nextFrame();
                    if (gf == null) {
                        SystemClock.sleep(50L);
                    } else {
                        if (gf.bitmap != null) {
                            this.gifView.currentFrame = gf.bitmap;
                        } else if (gf.path != null) {
                            this.gifView.currentFrame = BitmapFactory.decodeFile(gf.path);
                        }
                        long delay = (long) gf.delayMs;
                        if (this.gifView.handler != null) {
                            this.gifView.sendFrameMessage();
                            SystemClock.sleep(delay);
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }
}
