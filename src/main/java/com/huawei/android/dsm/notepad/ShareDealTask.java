/*
 * AsyncTask that runs activity.dealInBackground off the UI thread. Back on the UI thread it does
 * one of two things. It either reports failure and finishes the activity, or it hands the prepared
 * content to the share method chosen by activity.type.
 */
package com.huawei.android.dsm.notepad;

import android.os.AsyncTask;
import android.widget.Toast;

final class ShareDealTask extends AsyncTask {
    final ShareActivity activity;
    /**
     * Share target code, passed unchanged to shareDraw or shareNormal.
     */
    private final int shareType;

    ShareDealTask(ShareActivity activity, int shareType) {
        super();
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // All preparation happens inside the activity; this task only fills the activity fields
        // that onPostExecute reads.
        ShareDealTask.this.activity.dealInBackground();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast succeeds because doInBackground always returns null.
        super.onPostExecute(((Void) result));

        // Failure means both attachment lists stayed null; a single non-null list is enough to go
        // on.
        if (ShareDealTask.this.activity.vediofileUrls == null && ShareDealTask.this.activity.normalAttachUrls == null) {
            Toast.makeText(ShareDealTask.this.activity.context, ShareDealTask.this.activity.getResources().getString(R.string.share_send_failed), Toast.LENGTH_SHORT).show();
            if (ShareDealTask.this.activity.progressDialog != null && ShareDealTask.this.activity.progressDialog.isShowing()) {
                ShareDealTask.this.activity.progressDialog.dismiss();
            }

            // After finish, the return stops the share dispatch below from running.
            ShareDealTask.this.activity.finish();
            return;
        }

        if (ShareDealTask.this.activity.progressDialog != null && ShareDealTask.this.activity.progressDialog.isShowing()) {
            ShareDealTask.this.activity.progressDialog.dismiss();
        }

        // Type 1 shares a drawing through mFileUrl, and type 0 shares the text, image paths and
        // both attachment lists. Any other type only dismisses the progress dialog.
        if (1 == ShareDealTask.this.activity.type) {
            ShareDealTask.this.activity.shareDraw(ShareDealTask.this.activity.bookContent, null, ShareDealTask.this.activity.mFileUrl, shareType);
        } else if (ShareDealTask.this.activity.type == 0) {
            ShareDealTask.this.activity.shareNormal(ShareDealTask.this.activity.bookContent, null, ShareDealTask.this.activity.imagePaths, ShareDealTask.this.activity.vediofileUrls, ShareDealTask.this.activity.normalAttachUrls, shareType);
        }
    }
}
