package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class LoadStorePathFromActivityTask implements Runnable {
    final FingerpaintViewActivity activity;
    LoadStorePathFromActivityTask(FingerpaintViewActivity a) {
        activity = a; 
    }
    @Override
    public void run() {
        // Merges the activity's storePath into a JPG, unlike LoadStorePathTask's PNG. A null
        // result leaves imageFile null.
        String jpg = FileManager.mergePagesToJpg(activity, activity.storePath);
        activity.imageFile = jpg == null ? null : new File(jpg);
    }
}
