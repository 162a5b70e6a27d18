package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class ShareImageCallback implements TaskCallback {
    final FingerpaintViewActivity activity;
    private final ContentValues values;
    ShareImageCallback(FingerpaintViewActivity a, ContentValues b) {
        activity = a; values = b;
    }
    @Override
    public void onComplete() {
        // A null imageFile means no image was generated, so nothing is shared.
        if (activity.imageFile == null) {
            Toast.makeText(activity, R.string.pintu_generate_image_failed, Toast.LENGTH_LONG).show();
            return;
        }
        String description = values.getAsString("description");
        // A null subject becomes the text "null" through String.valueOf; a space always follows
        // it.
        String title = new StringBuilder(String.valueOf(values.getAsString("subject"))).append(" ").toString();
        String loc = activity.locationView.getText().toString();
        // The location line is added only when the location view has text, for example "\n"
        // followed by the share_location label and "Paris".
        String locationLine = TextUtils.isEmpty(loc) ? "" : "\n" + activity.getString(R.string.share_location) + loc;
        String shareText = new StringBuilder(String.valueOf(activity.getString(R.string.share_text))).append(title).append(description).append(locationLine).toString();
        ArrayList files = new ArrayList();
        files.add(activity.imageFile.getAbsolutePath());
        // Type 0 marks an image share; the SWF callback uses 1.
        activity.shareBook(0, shareText, files, String.valueOf(activity.bookId));
    }
}
