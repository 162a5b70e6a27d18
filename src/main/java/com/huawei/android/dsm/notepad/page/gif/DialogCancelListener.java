/*
 * Dialog cancel listener that sets the activity's cancelled flag and finishes it; the flag also
 * stops the download wait loop in the sync wait task.
 */
package com.huawei.android.dsm.notepad.page.gif;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final GifViewActivity activity;

    DialogCancelListener(final GifViewActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        activity.cancelled = true;
        activity.finish();
    }
}
