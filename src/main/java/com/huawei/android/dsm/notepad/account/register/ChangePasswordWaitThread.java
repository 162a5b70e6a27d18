/*
 * Waits for note syncing and resource downloads to finish, then closes the password screen's
 * progress dialog. If the dialog was still up, it also sends message 19 to the activity's handler.
 * Failures are logged, and the dialog is closed in every case.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class ChangePasswordWaitThread extends Thread
{

    final ChangePasswordActivity activity;

    ChangePasswordWaitThread(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void run()
    {
        try
        {
            // Poll until both the note sync and the resource sync have finished
            do
            {
                // The thread sleeps before the first check, so the wait is at least 50 ms even
                // when nothing is running.
                Thread.sleep(50L);
            } while(NoteServerSyncManager.getInstance().isRunning() || ResourceSyncManager.getInstance().hasActiveDownloads());
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
            {
                activity.progressDialog.dismiss();
                // ChangePasswordHandler answers code 19 by starting the password change; the code
                // is sent only if the dialog was still showing.
                activity.handler.sendEmptyMessage(19);
            }
        }
        catch(Exception exception)
        {
            NotepadLogger.logException(null, exception);
            return;
        }
        finally
        {
            // Runs after success, after a logged exception such as an interrupt, and after the
            // early return.
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        }
    }
}
