/*
 * Refreshes the "respintu" remote assets in the background and then reloads the activity's frame
 * adapter. When the adapter is empty beforehand, onPreExecute shows a floating view and resets the
 * stored asset version. onPostExecute removes that view after reloading.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;

final class PintuLoadTask extends AsyncTask {
    final JointActivity activity;

    PintuLoadTask(final JointActivity activity) {
        super();
        this.activity = activity;
    }

    @Override protected final Object doInBackground(final Object[] params) {
        // Runs off the UI thread, and the task's result is always null.
        RemoteAssetManager.getInstance(this.activity).checkForUpdate(this.activity, "respintu");
        return null;
    }

    @Override protected final void onPostExecute(final Object result) {
        super.onPostExecute(((Void)result));
        this.activity.frameAdapter.loadItems();
        this.activity.frameAdapter.notifyDataSetChanged();
        // Removal also runs when onPreExecute showed no floating view.
        FloatingWindowHelper.removeFloatingView(this.activity);
    }

    @Override protected final void onPreExecute() {
        if(this.activity.frameAdapter.getCount() == 0) {
            this.activity.getWindow();
            FloatingWindowHelper.showFloatingView(this.activity);
            RemoteAssetManager.getInstance(this.activity).resetVersion(this.activity, "respintu");
        }
    }
}
