package com.huawei.android.dsm.notepad;

/**
 * Asks the update server for the newest version off the UI thread; the result reaches the
 * activity's UI handler.
 */
final class CheckVersionRunnable implements Runnable {
    final NotepadActivity activity;
    private final String currentVersion;
    private final boolean isUserCheck;

    CheckVersionRunnable(NotepadActivity activity, String currentVersion, boolean isUserCheck) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.isUserCheck = isUserCheck;
    }

    @Override
    public final void run() {
        NotepadActivity.checkVersion(this.activity, this.currentVersion, this.isUserCheck);
    }
}
