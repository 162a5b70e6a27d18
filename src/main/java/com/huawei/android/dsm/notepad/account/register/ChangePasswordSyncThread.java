package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NotepadRefreshListener;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;

final class ChangePasswordSyncThread extends Thread
{

    final ChangePasswordActivity activity;

    ChangePasswordSyncThread(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void run()
    {
        // Installs a new NotepadRefreshListener as the note-sync done listener. Then it cancels the
        // queued resource transfers on this worker thread.
        SyncManager noteserversyncmanager = NoteServerSyncManager.getInstance();
        noteserversyncmanager.setDoneListener(new NotepadRefreshListener());
        ResourceSyncManager resourceSyncManager = ResourceSyncManager.getInstance();
        resourceSyncManager.shutdown();
    }
}
