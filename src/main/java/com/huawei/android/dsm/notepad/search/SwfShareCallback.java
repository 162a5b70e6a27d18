/*
 * Callback that runs after the SWF step. It reports a failure when no SWF file exists, or
 * otherwise builds share text from the book's values and shares swfPath through activity.share
 * with the first argument 1.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class SwfShareCallback implements TaskCallback {

    private final ContentValues values;

    final SearchResultActivity activity;

    SwfShareCallback(final SearchResultActivity activity, final ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onComplete() {
        // The check is on swfFile while swfPath is what gets shared. SwfConvertTask sets swfFile
        // to non-null only when swfPath is non-null.
        if (null == activity.swfFile) {
            NotepadUtils.logInfo("share books: swf file is null.");
            activity.showMessage(activity.getResources().getString(R.string.transform_as_swf_failed));
        } else {
            final String subject = values.getAsString("description");
            // When _id is absent, this becomes the text "null".
            final String idInString = String.valueOf(values.getAsInteger("_id"));
            String text = values.getAsString("subject") + " ";
            // Example: a subject of "Memo" and a description of "x" give share_text followed by
            // "Memo x".
            text = activity.getString(R.string.share_text) + text + subject;
            final ArrayList<String> paths = new ArrayList<String>();
            paths.add(activity.swfPath);
            activity.share(1, text, paths, idInString);
        }
    }

}
