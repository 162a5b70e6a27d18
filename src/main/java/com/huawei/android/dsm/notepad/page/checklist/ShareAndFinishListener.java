package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.client.manager.SyncManager;
import com.huawei.android.dsm.notepad.storage.notedatabase.BookDeleteDao;
import com.huawei.android.dsm.notepad.util.ActivityUtil;
import com.huawei.android.dsm.notepad.util.NoteBookFileUtil;

/**
 * Deletes the current book, removes its shortcut and closes the editor.
 */
final class ShareAndFinishListener
    implements View.OnClickListener
{
  ShareAndFinishListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    // The shortcut is matched by build_time, the same extra used when it was created.
    localIntent.putExtra("build_time", this.activity.notebookValues.getAsLong("build_time"));
    NoteBookFileUtil.removeShortcut(this.activity.self, localIntent);
    BookDeleteDao.deleteBook(this.activity.notebookId, this.activity.getContentResolver());
    ActivityUtil.notifyDataChanged(this.activity.self);
    SyncManager.getInstance().setBusy(false);
    ActivityUtil.refreshAll();
    // -1 is RESULT_OK, so ChecklistViewActivity, waiting on request 1, closes as well.
    this.activity.setResult(-1);
    this.activity.finish();
  }

  final ChecklistActivity activity;
}
