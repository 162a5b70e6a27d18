/*
 * Background task that checks for updated frame assets under the "respintu" key and then reloads
 * the frame list. onPreExecute runs first on the UI thread, doInBackground performs the update
 * check off that thread, and onPostExecute reloads frameAdapter, refreshes its views and removes
 * the floating view.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;

final class TemplateDataTask extends AsyncTask {

    final TemplateActivity activity;

    TemplateDataTask(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    protected Object doInBackground(Object... params) {

        RemoteAssetManager manager = RemoteAssetManager.getInstance(activity);
        manager.checkForUpdate(activity, "respintu");
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((Void)result);
        activity.frameAdapter.loadItems();
        activity.frameAdapter.notifyDataSetChanged();
        FloatingWindowHelper.removeFloatingView(activity);
    }

    @Override
    protected void onPreExecute() {
        // The floating view is shown and the stored version reset only when the frame list is
        // empty, but removeFloatingView runs after every load either way.
        if (activity.frameAdapter.getCount() == 0) {
            activity.getWindow();
            FloatingWindowHelper.showFloatingView(activity);
            RemoteAssetManager manager = RemoteAssetManager.getInstance(activity);
            manager.resetVersion(activity, "respintu");
        }
    }
}
