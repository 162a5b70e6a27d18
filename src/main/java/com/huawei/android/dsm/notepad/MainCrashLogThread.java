/*
 * A worker thread that calls CrashUncaughtHandler.uploadCrashLogs with a null file, keeping the
 * upload off the thread that starts it.
 */
package com.huawei.android.dsm.notepad;

import java.io.File;

import com.huawei.android.dsm.notepad.feedback.crashlog.CrashUncaughtHandler;

final class MainCrashLogThread extends Thread {
    final MainActivity mainActivity;

    MainCrashLogThread(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        CrashUncaughtHandler.uploadCrashLogs((File) null);
    }
}
