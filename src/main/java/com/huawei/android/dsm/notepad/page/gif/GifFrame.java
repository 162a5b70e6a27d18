package com.huawei.android.dsm.notepad.page.gif;

import android.graphics.Bitmap;

/**
 * Gif frame data; has image and delay
 */
final class GifFrame {
    // frame image
    Bitmap bitmap;
    // delay until next frame displays
    int delay;

    /**
     * Creates a new frame with the specified image and delay.
     *
     * @param bitmap image for the frame
     * @param delay the delay to next frame
     */
    public GifFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }
}
