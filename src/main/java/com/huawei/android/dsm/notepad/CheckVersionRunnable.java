package com.huawei.android.dsm.notepad;

/**
 * Asks the update server for the newest version off the UI thread; the result reaches the
 * activity's UI handler.
 */
final class CheckVersionRunnable implements Runnable {
    final NotepadActivity activity;
    private final String currentVersion;
    private final boolean isAutoCheck;

    CheckVersionRunnable(NotepadActivity activity, String currentVersion, boolean isAutoCheck) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.isAutoCheck = isAutoCheck;
    }

    @Override
    public final void run() {
        NotepadActivity.checkVersion(this.activity, this.currentVersion, this.isAutoCheck);
    }
}
