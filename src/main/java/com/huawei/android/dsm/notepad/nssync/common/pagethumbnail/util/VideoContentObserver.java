/*
 * Invalidates the video renderer's layer whenever the watched content changes, so VideoRenderer's
 * draw runs again and retries loading a thumbnail.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.database.ContentObserver;
import android.os.Handler;

final class VideoContentObserver extends ContentObserver {
    final VideoRenderer renderer;

    VideoContentObserver(VideoRenderer videoRenderer, Handler handler) {
        super(handler);
        renderer = videoRenderer;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        renderer.layer.invalidate();
    }
}
