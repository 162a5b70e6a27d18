/*
 * A worker thread that passes the activity's rsps to saveLoginResult, on a LoginLogicFactory built
 * from the handler alone. Exceptions are logged. The progress dialog, when set, is dismissed in
 * finally either way.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class NewMainRestoreThread extends Thread {
    final NewMainActivity newMainActivity;

    NewMainRestoreThread(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void run() {
        try {
            new LoginLogicFactory(this.newMainActivity.handler).saveLoginResult(this.newMainActivity.rsps);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (this.newMainActivity.progressDialog != null)
                this.newMainActivity.progressDialog.dismiss();
        }
    }
}
