/*
 * Dispatches messages for PicMultiSelectActivity on the thread whose Looper the handler was
 * created on. Message 1 refreshes the grid adapter. Message 2 carries the bitmap list from
 * BitmapLoadTask. Any other code is ignored.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class MultiSelectHandler extends Handler {
    final PicMultiSelectActivity activity;

    MultiSelectHandler(PicMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (1 == message.what) {
            this.activity.adapter.notifyDataSetChanged();
        } else if (2 == message.what) {
            this.activity.addThumbnails((ArrayList) message.obj);
            // The grid is re-enabled only once the restored thumbnails are in place.
            this.activity.gridView.setEnabled(true);
            this.activity.gridView.setClickable(true);
        }
    }
}
