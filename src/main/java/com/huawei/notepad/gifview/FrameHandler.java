package com.huawei.notepad.gifview;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

// Shows the current frame on the background view if one is set, else on the GifView itself.
final class FrameHandler extends Handler {
    final GifView gifView;

    FrameHandler(GifView gifView) {
        this.gifView = gifView;
    }

    /**
     * Any exception while applying the frame is logged and dropped, leaving the previous frame on
     * screen.
     */
    public final void handleMessage(Message msg) {
        try {
            if (this.gifView.backgroundView != null) {
                // Background-view mode wraps each frame in a new drawable.
                this.gifView.backgroundView.setBackgroundDrawable(new BitmapDrawable(this.gifView.currentFrame));
                return;
            }
            this.gifView.setImageBitmap(this.gifView.currentFrame);
            this.gifView.invalidate();
        } catch (Exception e) {
            Log.e("GifView", e.toString());
        }
    }
}
