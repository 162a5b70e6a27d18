package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;
import android.text.TextUtils;
import android.widget.Toast;

import com.flash.swf.export.SwfConfig;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class ShareSwfCallback implements TaskCallback {
    final FingerpaintViewActivity activity;
    private final ContentValues values;
    ShareSwfCallback(FingerpaintViewActivity a, ContentValues b) {
        activity = a; values = b;
    }
    @Override
    public void onComplete() {
        // Nothing is shared once the export was cancelled.
        if (SwfConfig.cancelled) return;
        // A null swfFile means the export failed or threw, so it is logged and a failure toast is
        // shown.
        if (activity.swfFile == null) {
            NotepadUtils.logInfo("share books: swf file is null.");
            Toast.makeText(activity, activity.getString(R.string.transform_as_swf_failed), Toast.LENGTH_LONG).show();
        } else {
            String description = values.getAsString("description");
            // String.valueOf turns a missing subject into "null", followed by a space.
            String title = new StringBuilder(String.valueOf(values.getAsString("subject"))).append(" ").toString();
            String loc = activity.locationView.getText().toString();
            // With an empty location view, nothing is added after the description.
            String locationLine = TextUtils.isEmpty(loc) ? "" : "\n" + activity.getString(R.string.share_location) + loc;
            String shareText = new StringBuilder(String.valueOf(activity.getString(R.string.share_text))).append(title).append(description).append(locationLine).toString();
            ArrayList files = new ArrayList();
            // The stored path string is shared, not the File object.
            files.add(activity.swfPath);
            // Type 1 marks a SWF share.
            activity.shareBook(1, shareText, files, String.valueOf(activity.bookId));
        }
    }
}
