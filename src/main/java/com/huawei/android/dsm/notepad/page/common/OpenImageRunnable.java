package com.huawei.android.dsm.notepad.page.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;

final class OpenImageRunnable implements Runnable {

    /*package*/ OpenImageRunnable(WebViewActivity.JavaToJs javaToJs, String fileName) {
        this.javaToJs = javaToJs;
        this.fileName = fileName;
    }

    private final String fileName;

    private final WebViewActivity.JavaToJs javaToJs;

    @Override
    public final void run() {
        if (this.javaToJs.activity.mTrashFlag) {
            return;
        }

        // fileName is relative to mBookPath and is appended directly.
        String fail = this.javaToJs.activity.mBookPath + fileName;
        if (!TextUtils.isEmpty(fail) && new File(fail).exists()) {
            Intent intent = new Intent();
            // The activity is started from the application context rather than the activity, which
            // Android permits only with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(fail)), "image/*");
            intent.setAction(Intent.ACTION_VIEW);
            // When no app can view images, startActivity throws ActivityNotFoundException. That
            // and any other failure are logged, and nothing is shown to the user.
            try {
                this.javaToJs.activity.getApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                NotepadLogger.logException(null, e);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }

        } else {
            Context context = this.javaToJs.activity.getApplicationContext();
            Toast.makeText(context, context.getString(R.string.record_no_exist), 
                    Toast.LENGTH_SHORT).show();
        }
    }

}
