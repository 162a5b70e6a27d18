/*
 * Refreshes the decoration resource package in the background, then reloads the face panel.
 * onPreExecute checks the face table: if it has no face files, it shows a progress overlay, hides
 * the screen index and resets the package version; otherwise both views are shown. doInBackground
 * runs the update check. onPostExecute refreshes the face table, reloads the panel, applies the
 * same visibility rule to the refreshed file list and removes the overlay.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.AsyncTask;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.util.face.FaceTable;

final class DecorateLoadTask extends AsyncTask<Object, Void, Object> {

    final CommonActivity activity;

    DecorateLoadTask(CommonActivity activity) {
        this.activity = activity;
    }

    // 后台运行，更新装饰资源包
    @Override
    protected final Object doInBackground(Object... params) {
        RemoteAssetManager.getInstance(this.activity).checkForUpdate(this.activity, "resdecorate");
        return null;
    }

    // 主线程运行
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);

        // Order matters here: the table is refreshed before the panel loads and before the file
        // list is read below.
        FaceTable.refreshAvailable();
        this.activity.facePanel.loadFaces();

        View personCenterLayoutView = this.activity.faceLayout
                .findViewById(R.id.personal_centers_layout);
        View screenIndexView = this.activity.faceLayout.findViewById(R.id.screen_index);
        String[] fileNames = FaceTable.getFileNames();

        // The personal centers layout is visible in both branches. Only the screen index depends
        // on whether any face file exists.
        if (fileNames.length == 0) {
            personCenterLayoutView.setVisibility(View.VISIBLE);
            screenIndexView.setVisibility(View.GONE);
        } else {
            personCenterLayoutView.setVisibility(View.VISIBLE);
            screenIndexView.setVisibility(View.VISIBLE);
        }

        // This is called even when onPreExecute showed no overlay.
        FloatingWindowHelper.removeFloatingView(this.activity);
    }

    // 主线程运行
    @Override
    protected final void onPreExecute() {
        View personCenterLayoutView = this.activity.faceLayout
                .findViewById(R.id.personal_centers_layout);
        View screenIndexView = this.activity.faceLayout.findViewById(R.id.screen_index);
        String[] fileNames = FaceTable.getFileNames();

        if (fileNames.length == 0) {
            FloatingWindowHelper.showFloatingView(this.activity);
            personCenterLayoutView.setVisibility(View.VISIBLE);
            screenIndexView.setVisibility(View.GONE);

            // 重置资源包版本
            RemoteAssetManager.getInstance(this.activity).resetVersion(this.activity, "resdecorate");
        } else {
            personCenterLayoutView.setVisibility(View.VISIBLE);
            screenIndexView.setVisibility(View.VISIBLE);
        }
    }
}
