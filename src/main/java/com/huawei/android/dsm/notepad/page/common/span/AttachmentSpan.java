/*
 * An image span for a note attachment that remembers the file path, MIME type and activity given
 * at construction. openFile either shows a not-found toast or opens a system chooser so the user
 * can pick an app to view the file.
 */
package com.huawei.android.dsm.notepad.page.common.span;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

import java.io.File;

public class AttachmentSpan extends ImageSpan implements UpdateAppearance {

    private Activity activity;
    private String filePath;
    private String mimeType;

    public final void openFile(View view) {
        // An empty path or a missing file stops here with a long toast, so no chooser opens for a
        // file that is gone.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.record_no_exist), Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        Uri url = Uri.fromFile(new File(filePath));
        intent.setDataAndType(url, mimeType);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.please_choose)));
    }


    public AttachmentSpan(Bitmap bitmap, Activity activity, String path,String mime) {
        super(bitmap);
        filePath = path;
        this.activity = activity;
        mimeType = mime;
    }

}
