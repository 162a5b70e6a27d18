/*
 * Dialog callback for a download prompt. On confirm it opens DownloadManagerActivity, passing the
 * server result entity and a DownloadListener that wraps the given DownloadStatusHolder. Cancel
 * does nothing.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.dsm.notepad.advanced.DownloadListener;
import com.huawei.android.dsm.notepad.advanced.HttpServerResultEntity;
import com.huawei.android.dsm.notepad.advanced.IDialogCallback;
import com.huawei.android.dsm.notepad.download.DownloadManagerActivity;

final class ShareDownloadDialogCallback implements IDialogCallback {
    final ShareActivity activity;
    private final Context context;
    /**
     * The status holder is wrapped in a new DownloadListener on each confirm, so the download
     * screen reports through it.
     */
    private final DownloadStatusHolder downloadListener;

    ShareDownloadDialogCallback(ShareActivity activity, Context context, DownloadStatusHolder downloadListener) {
        super();
        this.activity = activity;
        this.context = context;
        this.downloadListener = downloadListener;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(Object params) {
        Intent intent = new Intent();
        intent.setClass(this.context, DownloadManagerActivity.class);
        Bundle bundle = new Bundle();
        // params must be an HttpServerResultEntity, or the cast throws ClassCastException.
        // putSerializable only accepts Serializable, so both extras are Serializable.
        bundle.putSerializable("load_entity", ((HttpServerResultEntity) params));
        bundle.putSerializable("listener", new DownloadListener(downloadListener));
        intent.putExtras(bundle);
        // The activity is started from the context passed at construction, not from the activity
        // field.
        this.context.startActivity(intent);
    }
}
