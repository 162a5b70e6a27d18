/*
 * Completion callback run after the SWF export. Unless the export was cancelled, it shows a
 * failure toast when no SWF file exists. Otherwise it builds share text from the note's subject,
 * description and location and shares the SWF path through NotepadActivity.shareText.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.widget.Toast;

import com.swf.converter.config.SwfConfig;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class ShareSwfCallback implements TaskCallback {
	final NotepadActivity activity;

	ShareSwfCallback(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void onComplete() {
            // SwfCancelListener sets this static flag; a cancelled export shows neither a toast
            // nor the share.
            if (!SwfConfig.cancelled) {
                // swfFile and swfPath are filled by GenerateImageRunnable, and both are null after
                // a failed export.
                if (activity.swfFile == null) {
                    Toast.makeText(activity.context,
                            activity.getString(R.string.transform_as_swf_failed),
                            Toast.LENGTH_LONG).show();
                } else {
                    String desc = values.getAsString("description");
                    // The trailing space separates subject from description; a missing subject
                    // turns into the text null.
                    String subject = values.getAsString("subject") + " ";
                    String notepadAddr = activity.getLocationText(values);
                    String tips = activity.getString(R.string.share_text)
                            + subject + desc + notepadAddr;
                    ArrayList<String> files = new ArrayList<>();
                    files.add(activity.swfPath);
                    // Share type 1 is passed here, where ShareImageCallback passes 0 for images.
                    NotepadActivity.shareText(activity, 1, tips, files,
                            String.valueOf(values.getAsInteger("_id")));
                }
            }
        }
}
