/*
 * AsyncTask for drawing shares. In the background it uploads the first image path with sendFile
 * and records the file name and returned URL in activity.mFileUrl. Then, on the UI thread, it
 * either reports failure and finishes the activity or hands off to shareDraw or shareNormal
 * according to activity.type.
 */
package com.huawei.android.dsm.notepad;

import android.os.AsyncTask;
import android.widget.Toast;

final class ShareFileUploadTask extends AsyncTask {
    final ShareActivity activity;
    /**
     * Share target code, forwarded unchanged to the share method.
     */
    private final int shareType;

    ShareFileUploadTask(ShareActivity activity, int shareType) {
        super();
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        // The upload happens only when type is 1 and the first path exists. In every other case
        // mFileUrl keeps its previous contents.
        if (ShareFileUploadTask.this.activity.type == 1 && ShareFileUploadTask.this.activity.imagePaths != null && !ShareFileUploadTask.this.activity.imagePaths.isEmpty() && ShareFileUploadTask.this.activity.imagePaths.get(0) != null) {
            String url = ShareFileUploadTask.this.activity.sendFile((String) ShareFileUploadTask.this.activity.imagePaths.get(0));
            // The name is the text after the last '/'; e.g. /sdcard/notes/pic.png gives pic.png. A
            // path with no slash keeps the whole string, because lastIndexOf returns -1 and adding
            // 1 gives 0.
            ShareFileUploadTask.this.activity.mFileUrl.setName(((String) ShareFileUploadTask.this.activity.imagePaths.get(0)).substring(((String) ShareFileUploadTask.this.activity.imagePaths.get(0)).lastIndexOf("/") + 1));
            // The URL is stored exactly as sendFile returned it, even when it is null.
            ShareFileUploadTask.this.activity.mFileUrl.setUrl(url);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(((Void) result));
        // When mFileUrlMms is null, the toast, the dialog dismissal and finish run, and nothing is
        // shared.
        if (ShareFileUploadTask.this.activity.mFileUrlMms == null) {
            Toast.makeText(ShareFileUploadTask.this.activity.context, ShareFileUploadTask.this.activity.getResources().getString(R.string.share_send_failed), Toast.LENGTH_SHORT).show();
            if (ShareFileUploadTask.this.activity.progressDialog != null && ShareFileUploadTask.this.activity.progressDialog.isShowing()) {
                ShareFileUploadTask.this.activity.progressDialog.dismiss();
            }

            ShareFileUploadTask.this.activity.finish();
            return;
        }
        if (ShareFileUploadTask.this.activity.progressDialog != null && ShareFileUploadTask.this.activity.progressDialog.isShowing()) {
            ShareFileUploadTask.this.activity.progressDialog.dismiss();
        }

        // Type 1 shares the uploaded file through mFileUrl and type 0 shares the normal content;
        // any other type only closes the dialog.
        if (1 == ShareFileUploadTask.this.activity.type) {
            ShareFileUploadTask.this.activity.shareDraw(ShareFileUploadTask.this.activity.bookContent, null, ShareFileUploadTask.this.activity.mFileUrl, shareType);
        } else if (ShareFileUploadTask.this.activity.type == 0) {
            ShareFileUploadTask.this.activity.shareNormal(ShareFileUploadTask.this.activity.bookContent, null, ShareFileUploadTask.this.activity.imagePaths, ShareFileUploadTask.this.activity.vediofileUrls, ShareFileUploadTask.this.activity.normalAttachUrls, shareType);
        }
    }
}
