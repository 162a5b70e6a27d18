/*
 * Handles two UI updates for the voice and image screen. Message 1 puts the formatted timer text
 * from msg.obj on voiceTimeText. Message 2 appends picturesToAdd to images, refreshes the gallery,
 * selects the last image and dismisses the copy dialog.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler {
    final VoiceImageActivity activity;

    ImageLoadHandler(VoiceImageActivity act) {
        activity = act;
    }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what) {
            // A null timer text leaves the last shown value in place.
            if (msg.obj != null) {
                String timerValue = (String) msg.obj;
                activity.voiceTimeText.setText(timerValue);
            }
        } else if (2 == msg.what) {
            activity.images.addAll(activity.picturesToAdd);
            activity.galleryAdapter.notifyDataSetChanged();
            activity.gallery.setSelection(activity.images.size() - 1);
            if (activity.copyDialog != null) {
                activity.copyDialog.dismiss();
            }
        }
    }
}
