/*
 * Opens an attachment from the book folder in an external viewer the user picks, using the given
 * MIME type. When the file is missing it shows a short record_no_exist toast instead. Nothing
 * happens while the activity is in trash mode.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

import java.io.File;

final class OpenFileRunnable implements Runnable {

    /*package*/ OpenFileRunnable(WebViewActivity.JavaToJs javaToJs, String fileName, String type) {
        this.javaToJs = javaToJs;
        this.fileName = fileName;
        this.type = type;
    }

    private final String fileName;

    private final String type;

    private final WebViewActivity.JavaToJs javaToJs;

    @Override
    public final void run() {
        if (this.javaToJs.activity.mTrashFlag) {
            return;
        }

        // The path is mBookPath followed directly by fileName, so fileName is relative to the book
        // folder.
        String fail = this.javaToJs.activity.mBookPath + fileName;
        if (!TextUtils.isEmpty(fail) && new File(fail).exists()) {
            Intent intent = new Intent();
            // The chooser wraps this intent under the please_choose title, so the user is offered
            // the app choice on each open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(fail)), type);
            String title = this.javaToJs.activity.getString(R.string.please_choose);
            this.javaToJs.activity.startActivity(Intent.createChooser(intent, title));
        } else {
            Context context = this.javaToJs.activity.getApplicationContext();
            Toast.makeText(context, context.getString(R.string.record_no_exist), 
                    Toast.LENGTH_SHORT).show();
        }
    }
}
