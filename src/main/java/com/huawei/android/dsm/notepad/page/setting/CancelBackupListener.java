/*
 * Cancel handler for the backup progress dialog. It aborts the archiver's backup, clears its busy
 * flag, and also resets BackUpToComputerActivity's static backup state, which CancelListener does
 * not do.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.DialogInterface;

final class CancelBackupListener
implements DialogInterface.OnCancelListener
{
  final NoteArchiver outer;

  CancelBackupListener(NoteArchiver archiver)
  {
    this.outer = archiver;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    NoteArchiver.abortBackup(this.outer);
    NoteArchiver.clearBusy(this.outer);
    BackUpToComputerActivity.resetBackupState();
  }
}
