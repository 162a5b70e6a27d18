package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class LoadStorePathTask implements Runnable {
    final FingerpaintViewActivity activity;
    private final ContentValues values;
    LoadStorePathTask(FingerpaintViewActivity a, ContentValues b) {
        activity = a; values = b;
    }
    @Override
    public void run() {
        // The path comes from the supplied values, not from the activity.
        String storePath = values.getAsString("store_path");
        String png = FileManager.mergePagesToPng(activity, storePath);
        activity.imageFile = png == null ? null : new File(png);
    }
}
