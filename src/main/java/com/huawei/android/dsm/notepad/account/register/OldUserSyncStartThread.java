/*
 * Runs off the UI thread for the old-user page. It gives the note server sync manager a new
 * NotepadRefreshListener as its done listener, then shuts down the resource sync manager.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NotepadRefreshListener;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;

final class OldUserSyncStartThread extends Thread
{

    final AccountInfoOldUserActivity activity;

    OldUserSyncStartThread(AccountInfoOldUserActivity accountinfooldusersactivity)
    {
        activity = accountinfooldusersactivity;
    }

    @Override
    public final void run()
    {
        SyncManager noteserversyncmanager = NoteServerSyncManager.getInstance();
        noteserversyncmanager.setDoneListener(new NotepadRefreshListener());
        ResourceSyncManager resourceSyncManager = ResourceSyncManager.getInstance();
        // The resource side is shut down only after the note sync listener has been swapped.
        resourceSyncManager.shutdown();
    }
}
