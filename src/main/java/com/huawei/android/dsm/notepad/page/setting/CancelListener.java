/*
 * Cancel handler that aborts the archiver's running backup and clears its busy flag, without
 * touching any other screen's state.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.DialogInterface;

final class CancelListener
implements DialogInterface.OnCancelListener
{
  final NoteArchiver outer;

  CancelListener(NoteArchiver archiver)
  {
    this.outer = archiver;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    NoteArchiver.abortBackup(this.outer);
    NoteArchiver.clearBusy(this.outer);
  }
}
