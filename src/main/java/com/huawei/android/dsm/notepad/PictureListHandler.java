/*
 * Refreshes the picture grid adapter when a message with what 1 arrives; it ignores any other
 * code.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

final class PictureListHandler extends Handler {
    final PictruesListActivity activity;

    PictureListHandler(PictruesListActivity activity) {
        // The no-argument Handler binds to the Looper of the creating thread, so
        // notifyDataSetChanged runs on that thread.
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                this.activity.gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
