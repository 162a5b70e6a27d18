/*
 * Callback that runs after the image file step. It either reports that no image was made, or
 * builds share text from the book's values and shares the single image path through activity.share
 * with the first argument 0.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class ImageShareCallback implements TaskCallback {

    private final ContentValues values;

    final SearchResultActivity activity;

    ImageShareCallback(final SearchResultActivity activity, final ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onComplete() {
        // A null imageFile shows the failure message, and nothing is shared.
        if (null == activity.imageFile) {
            activity.showMessage(activity.getString(R.string.pintu_generate_image_failed));
        } else {
            final String subject = values.getAsString("description");
            // If _id is absent, getAsInteger returns null and String.valueOf gives the text
            // "null".
            final String idInString = String.valueOf(values.getAsInteger("_id"));
            String text = values.getAsString("subject") + " ";
            // Example: a subject of "Trip" and a description of "Day 1" give share_text followed
            // by "Trip Day 1".
            text = activity.getString(R.string.share_text) + text + subject;
            final ArrayList<String> paths = new ArrayList<String>();
            paths.add(activity.imageFile.getAbsolutePath());
            activity.share(0, text, paths, idInString);
        }
    }
}
