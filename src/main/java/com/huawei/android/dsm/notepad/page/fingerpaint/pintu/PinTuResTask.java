/*
 * Background task that asks RemoteAssetManager to check the "respintu" resource set for updates.
 * It ignores its parameters and returns no result.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;

final class PinTuResTask extends AsyncTask {
    final PinTuTabActivity activity;

    PinTuResTask(PinTuTabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        RemoteAssetManager.getInstance(this.activity).checkForUpdate(this.activity, "respintu");
        return null;
    }
}
