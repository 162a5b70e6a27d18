/*
 * Runs a GIF decode and publishes the result on the shared view: a live decoder and frame index 0
 * on success, or a null decoder and index -1 on failure.
 */
package com.huawei.android.dsm.notepad.page.gif;

import java.io.InputStream;

/**
 * Decode gif file in a separate thread.
 */
final class DecodeThread extends Thread {
    final GifView view;
    private final InputStream stream;

    DecodeThread(final GifView instance, final InputStream is) {
        view = instance;
        stream = is;
    }

    public final void run() {
        int ret;
        try {
            view.decoder = new GifDecoder();
            ret = view.decoder.decode(stream);
        } catch (Throwable e) {
            // Any throwable during decoding is handled like a failed decode.
            view.failureHandler.sendEmptyMessage(1);
            view.frameIndex = -1;
            view.decoder = null;
            return;
        }
        if (ret == 0) {
            view.frameIndex = 0; // start with the first frame
            view.postInvalidate();
        } else {
            // -1 is the decoder's abort status, so an aborted decode is dropped without a toast.
            if (-1 != ret) { // -1 means decoding was aborted
                view.failureHandler.sendEmptyMessage(1);
            }
            view.frameIndex = -1;
            view.decoder = null;
        }
    }
}
