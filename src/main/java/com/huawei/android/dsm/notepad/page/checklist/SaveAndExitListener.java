/*
 * Saves the checklist being edited, adjusts its sync record according to what changed, then
 * triggers a sync of the book and closes the editor. Media presence is checked both before and
 * after saveChecklist, because the branch taken depends on whether this save added media.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.common.SyncChecker;

final class SaveAndExitListener
    implements View.OnClickListener
{
  SaveAndExitListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    boolean hadMediaBefore = ChecklistActivity.hasVoiceNoteOrMedia(this.activity.notebookId, this.activity.getContentResolver());
    this.activity.saveChecklist();
    boolean hasMediaAfter = ChecklistActivity.hasVoiceNoteOrMedia(this.activity.notebookId, this.activity.getContentResolver());
    Integer backgroundColor = this.activity.notebookValues.getAsInteger("background_color");
    if (backgroundColor != null)
    {
      // A background or folder change updates sync info with no extra values, and only when the
      // book has no media after saving. Otherwise a save that adds the first media without a
      // subject change sets dirty to 0.
      if ((SyncChecker.isBackgroundChanged(this.activity.notebookId, backgroundColor.intValue())) || (this.activity.folderId != this.activity.originalFolderId))
      {
        if (!hasMediaAfter)
          SyncInfoDao.updateSyncInfo(this.activity.notebookId, 1, null, this.activity.getContentResolver());
      }
      else if ((!this.activity.subjectChanged) && (!hadMediaBefore) && (hasMediaAfter))
      {
        ContentValues values = new ContentValues();
        values.put("dirty", Integer.valueOf(0));
        SyncInfoDao.updateSyncInfo(this.activity.notebookId, 1, values, this.activity.getContentResolver());
      }
    }
    // The sync manager is disabled before syncBookById, in the same order as the back-key path of
    // ChecklistViewActivity.
    NoteServerSyncManager.getInstance().setEnabled(false);
    NotepadUtils.syncBookById(this.activity.notebookId, this.activity.getContentResolver());
    this.activity.finish();
  }

  private final ChecklistActivity activity;
}
