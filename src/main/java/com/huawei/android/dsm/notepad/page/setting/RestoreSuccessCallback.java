/*
 * Completion callback for a restore, run on the handler's thread. It dismisses the progress dialog
 * and clears the archiver's busy flag, then shows a success toast and syncs deleted books unless
 * the restore was aborted.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

final class RestoreSuccessCallback
implements TaskCallback
{
  final NoteArchiver outer;

  RestoreSuccessCallback(NoteArchiver archiver)
  {
    this.outer = archiver;
  }

  @Override
  public final void onComplete()
  {
    if ((this.outer.progressDialog != null) && (this.outer.progressDialog.isShowing()))
      this.outer.progressDialog.dismiss();
    // The busy flag is cleared before the aborted check, so it is reset whether or not the restore
    // completed.
    NoteArchiver.clearBusy(this.outer);
    if (!this.outer.aborted)
    {
      // The toast and book sync happen only when not aborted.
      Toast.makeText(this.outer.context, this.outer.context.getString(R.string.backup_decompress_sucess), Toast.LENGTH_SHORT).show();
      NotepadUtils.syncDeletedBooks();
    }
  }
}
