package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.common.SyncChecker;

/**
 * Saves the checklist, updates the book's sync state and leaves the editor.
 */
final class SaveAndExitListener
    implements View.OnClickListener
{
  SaveAndExitListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onClick(View paramView)
  {
    // Book status is read before and after the save; the state update depends on how it changed.
    boolean bool1 = ChecklistActivity.hasVoiceNoteOrMedia(this.activity.notebookId, this.activity.getContentResolver());
    this.activity.saveChecklist();
    boolean bool2 = ChecklistActivity.hasVoiceNoteOrMedia(this.activity.notebookId, this.activity.getContentResolver());
    Integer localInteger = this.activity.notebookValues.getAsInteger("background_color");
    // With no stored background_color the state update is skipped, but the busy flag is still
    // released and the activity still finishes.
    if (localInteger != null)
    {
      if ((SyncChecker.isBackgroundChanged(this.activity.notebookId, localInteger.intValue())) || (this.activity.folderId != this.activity.originalFolderId))
      {
        if (!bool2)
          SyncInfoDao.updateSyncInfo(this.activity.notebookId, 1, null, this.activity.getContentResolver());
      }
      else if ((!this.activity.subjectChanged) && (!bool1) && (bool2))
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("dirty", Integer.valueOf(0));
        SyncInfoDao.updateSyncInfo(this.activity.notebookId, 1, localContentValues, this.activity.getContentResolver());
      }
    }
    NoteServerSyncManager.getInstance().setEnabled(false);
    NotepadUtils.syncBookById(this.activity.notebookId, this.activity.getContentResolver());
    this.activity.finish();
  }

  private final ChecklistActivity activity;
}
