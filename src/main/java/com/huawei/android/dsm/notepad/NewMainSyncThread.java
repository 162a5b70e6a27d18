/*
 * A worker thread that runs NewMainActivity.performSmsRegister off the thread that starts it.
 */
package com.huawei.android.dsm.notepad;

final class NewMainSyncThread extends Thread {
    final NewMainActivity newMainActivity;

    NewMainSyncThread(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void run() {
        NewMainActivity.performSmsRegister(this.newMainActivity);
    }
}
