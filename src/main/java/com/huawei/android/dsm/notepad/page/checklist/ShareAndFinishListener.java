/*
 * Deletes the book open in ChecklistActivity. It removes the home-screen shortcut identified by
 * the book's build_time, deletes the book through deleteBookSynced and refreshes the detail
 * widget. It then disables the sync manager, syncs deleted books and closes.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;


final class ShareAndFinishListener
    implements View.OnClickListener
{
  ShareAndFinishListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent();
    // build_time is the extra that ChecklistViewActivity puts into the shortcut intents it
    // installs.
    intent.putExtra("build_time", this.activity.notebookValues.getAsLong("build_time"));
    ShortCutUtil.removeShortcut(this.activity.self, intent);
    BookDbHelper.deleteBookSynced(this.activity.notebookId, this.activity.getContentResolver());
    NotepadUtils.refreshDetailWidget(this.activity.self);
    NoteServerSyncManager.getInstance().setEnabled(false);
    NotepadUtils.syncDeletedBooks();
    // With RESULT_OK, ChecklistViewActivity, waiting on request 1, closes as well.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }

  final ChecklistActivity activity;
}
