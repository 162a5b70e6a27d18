/*
 * Turns a dialog choice into a message on the image viewer's handler, so the chosen action runs
 * from that handler rather than inside the click callback.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final ImagesViewActivity activity;

    DialogClickListener(ImagesViewActivity imagesViewActivity) {
        activity = imagesViewActivity;
    }

    public final void onClick(DialogInterface dialog,
            int which) {
        // Items 0, 1 and 2 send codes 7, 8 and 9; any other index is ignored.
        switch (which) {
        case 2:
            activity.handler.sendEmptyMessage(9);
            break;
            
        case 0:
            activity.handler.sendEmptyMessage(7);
            break;
        case 1:
            activity.handler.sendEmptyMessage(8);
            break;
        default:
        }
    }
}
