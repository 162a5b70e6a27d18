/*
 * Defines an ImageSpan that shows a bitmap inside text and, when its onClick is called, opens a
 * media file in a chooser. The file is opened with ACTION_VIEW using the MIME type given at
 * construction.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

import java.io.File;

public class MediaPlaySpan extends ImageSpan implements UpdateAppearance {

    private static final String TAG = "RecordPlaySpan";

    private String mRecordPath;

    private Activity mActivity;

    /**
     * MIME type used in setDataAndType, which decides which apps the chooser offers.
     */
    private String mMediatype;

    /**
     * @param activity 所在的范围
     * @param recordPath 录音的路径
     */
    public MediaPlaySpan(Bitmap b, Activity activity, String recordPath, String mediatype) {

        super(b);

        this.mRecordPath = recordPath;

        this.mActivity = activity;
        
        this.mMediatype = mediatype;

    }

    /**
     * Opens the media file with a chooser, or shows a toast if the file does not exist.
     */
    public void onClick(View widget) {

        Log.i(TAG, "begin play..." + mRecordPath);

        // The chooser opens only when the path is non-empty and the file exists. Otherwise a toast
        // says the record does not exist.
        if (!TextUtils.isEmpty(this.mRecordPath) && new File(this.mRecordPath).exists()) {

            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setAction(Intent.ACTION_VIEW);
            
            intent.setDataAndType(Uri.fromFile(new File(this.mRecordPath)), mMediatype);
            
            // The chooser title comes from the please_choose string, and the chooser is launched
            // from the stored activity.
            mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.please_choose)));

        } else {

            Toast.makeText(widget.getContext(),
                    widget.getContext().getString(R.string.record_no_exist), Toast.LENGTH_LONG)
                    .show();
        }

    }

}
