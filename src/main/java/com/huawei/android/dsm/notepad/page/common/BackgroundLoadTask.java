/*
 * Refreshes the background resource package off the main thread, then reloads the background
 * adapter. When the adapter holds at most one item, onPreExecute resets the package version and
 * shows a progress overlay before the update check runs. onPostExecute reloads the items, notifies
 * the grid and removes the overlay.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;

final class BackgroundLoadTask extends AsyncTask<Object, Void, Object> {

    final CommonActivity activity;

    BackgroundLoadTask(CommonActivity activity) {
        this.activity = activity;
    }

    // 后台运行，更新背景资源包
    @Override
    protected final Object doInBackground(Object... params) {
        RemoteAssetManager.getInstance(this.activity).checkForUpdate(this.activity, "resbg");
        return null;
    }

    // 完成
    @Override
    protected final void onPostExecute(Object result) {
        // The cast holds because doInBackground always returns null.
        super.onPostExecute((Void) result);
        this.activity.bgAdapter.loadItems();
        this.activity.bgAdapter.notifyDataSetChanged();

        // 取消进度条浮层
        FloatingWindowHelper.removeFloatingView(this.activity);
    }

    // 运行在主线程，显示进度条浮层
    @Override
    protected final void onPreExecute() {
        if (this.activity.bgAdapter.getCount() <= 1) {// 如果背景资源包为空
            // 重置资源包版本
            RemoteAssetManager.getInstance(this.activity).resetVersion(this.activity, "resbg");
            FloatingWindowHelper.showFloatingView(this.activity);
        }
    }
}
