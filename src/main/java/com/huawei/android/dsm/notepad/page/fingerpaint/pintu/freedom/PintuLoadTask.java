/*
 * AsyncTask that checks the respintu asset set for updates and then refreshes the activity's
 * background adapter. onPreExecute and onPostExecute run on the main thread and doInBackground on
 * a worker, so only the update check runs off the UI thread.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;

final class PintuLoadTask extends AsyncTask {
    final FreedomActivity mActivity;

    PintuLoadTask(FreedomActivity freedomActivity) {
        super();
        this.mActivity = freedomActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        RemoteAssetManager.getInstance(this.mActivity).checkForUpdate(this.mActivity, "respintu");
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // Items are reloaded and the list notified after the check, whatever it found, and the
        // floating view is removed in every case.
        this.mActivity.mAdapter.loadItems();
        this.mActivity.mAdapter.notifyDataSetChanged();
        FloatingWindowHelper.removeFloatingView(this.mActivity);
    }

    @Override
    protected final void onPreExecute() {
        // Only when the adapter is empty does the task show the floating view and reset the
        // respintu version before the check.
        if (this.mActivity.mAdapter.getCount() == 0) {
            FreedomActivity freedomActivity = this.mActivity;
            this.mActivity.getWindow();
            FloatingWindowHelper.showFloatingView(freedomActivity);
            RemoteAssetManager.getInstance(this.mActivity).resetVersion(this.mActivity, "respintu");
        }
    }
}
