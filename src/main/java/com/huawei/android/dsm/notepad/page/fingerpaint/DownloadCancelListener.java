package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownLoadFinigerResourcesActivity activity;
    DownloadCancelListener(DownLoadFinigerResourcesActivity a) { activity = a;}
    @Override
    public void onCancel(DialogInterface dialog) {
        // The activity is marked before finish() is called, so it is already flagged when it
        // starts closing.
        activity.markDestroyed();
        activity.finish();
    }
}
