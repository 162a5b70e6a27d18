/*
 * Link span that, when clicked, asks the system to view the local file named by its URL, using a
 * MIME type from Util.getIntentType. init must be given an activity before the first click,
 * because onClick uses it both for the type lookup and to start the viewer. If no app can open the
 * file, the click only logs a warning.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import com.huawei.android.dsm.notepad.util.Util;

/**
 * 打开本地文件的span
 * 
 */
public class FileOpenSpan extends URLSpan {

    private String mFilePath;

    private Activity mActivity;

    private static final String TAG = "FileOpenSpan";

    public FileOpenSpan(String url) {
        super(url);
        mFilePath = url;
    }

    public void init(Activity act) {
        mActivity = act;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(mFilePath);
        Log.i(TAG, "Open file: " + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = Util.getIntentType(mFilePath, mActivity);
        Log.i("DBG", "intentType: " + type);
        intent.setDataAndType(uri, type);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity found to open file: " + uri, e);
        }
    }

}
