/*
 * A worker thread that builds a LoginLogicFactory from the activity's handler, register type, user
 * name and password, then calls login. Exceptions are logged. The progress dialog, if there is
 * one, is dismissed in finally whether login returned or threw.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class NewMainBackupThread extends Thread {
    final NewMainActivity newMainActivity;

    NewMainBackupThread(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void run() {
        try {
            new LoginLogicFactory(this.newMainActivity.handler, this.newMainActivity.registerType, this.newMainActivity.userName, this.newMainActivity.password).login();
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (this.newMainActivity.progressDialog != null)
                this.newMainActivity.progressDialog.dismiss();
        }
    }
}
