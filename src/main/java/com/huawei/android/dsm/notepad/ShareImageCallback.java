/*
 * Completion callback run after the note pages are merged into an image. It shows a failure toast
 * when no image file exists. Otherwise it builds share text from the note's subject, description
 * and location and shares the image path through NotepadActivity.shareText.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class ShareImageCallback implements TaskCallback {
	final NotepadActivity activity;

	ShareImageCallback(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void onComplete() {
            // shareImageFile is filled by StorePathFileRunnable; null means the merge returned no
            // path.
            if (activity.shareImageFile == null) {
                Toast.makeText(activity.context,
                        R.string.pintu_generate_image_failed,
                        Toast.LENGTH_LONG).show();
            } else {
                String desc = values.getAsString("description");
                // For example, subject Trip and description Notes give Trip Notes after the share
                // prefix. A missing subject turns into the text null.
                String subject = values.getAsString("subject") + " ";
                String notepadAddr = activity.getLocationText(values);
                String tips = activity.getString(R.string.share_text)
                        + subject + desc + notepadAddr;
                ArrayList<String> files = new ArrayList<>();
                files.add(activity.shareImageFile.getAbsolutePath());
                // Passes share type 0 with the image path and the note id as a string;
                // ShareSwfCallback passes 1 for SWF files.
                NotepadActivity.shareText(activity, 0, tips, files,
                        String.valueOf(values.getAsInteger("_id")));
            }
        }
}
