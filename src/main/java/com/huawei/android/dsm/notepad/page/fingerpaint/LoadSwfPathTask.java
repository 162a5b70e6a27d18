package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class LoadSwfPathTask implements Runnable {
    final FingerpaintViewActivity activity;
    private final ContentValues values;
    LoadSwfPathTask(FingerpaintViewActivity a, ContentValues b) {
        activity = a; values = b;
    }
    @Override
    public void run() {
        // If the export throws, swfPath and swfFile are cleared. A null path clears swfFile.
        try {
            activity.swfPath = FileManager.exportToSwf(activity, values);
            activity.swfFile = activity.swfPath == null ? null : new File(activity.swfPath);
        } catch (Throwable e) {
            activity.swfPath = null;
            activity.swfFile = null;
        }
    }
}
