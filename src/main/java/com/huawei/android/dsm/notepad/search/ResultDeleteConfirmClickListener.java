/*
 * On click, deletes the bound note via the activity, switches the note server sync manager off,
 * and only then starts the deleted-books sync.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ResultDeleteConfirmClickListener implements View.OnClickListener
{
    final SearchResultActivity activity;
    
    private final ContentValues values;
    
    ResultDeleteConfirmClickListener(SearchResultActivity activity, ContentValues values)
    {
        this.activity = activity;
        this.values = values;
    }
    
    public final void onClick(View v)
    {
        activity.deleteNote(values);
        // The shared NoteServerSyncManager instance is disabled before the deleted-books sync is
        // started.
        SyncManager servers = NoteServerSyncManager.getInstance();
        servers.setEnabled(false);
        NotepadUtils.syncDeletedBooks();
    }
    
}
