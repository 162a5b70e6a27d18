/*
 * Repaints a video operator's layer whenever the watched media store content changes, on the
 * handler given at construction; VideoOperator registers it while a video still has no thumbnail
 * frame.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.database.ContentObserver;
import android.os.Handler;

final class VideoContentObserver extends ContentObserver {
    final VideoOperator operator;

    VideoContentObserver(VideoOperator videoOperator, Handler handler) {
        super(handler);
        this.operator = videoOperator;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.operator.layer.invalidate();
    }
}
