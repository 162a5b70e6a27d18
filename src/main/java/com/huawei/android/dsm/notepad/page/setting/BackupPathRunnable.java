/*
 * Deletes the folder whose path is backupRoot followed directly by noteName. BackupFinishListener
 * starts it on a new thread when a backup was aborted.
 */
package com.huawei.android.dsm.notepad.page.setting;

final class BackupPathRunnable
implements Runnable
{
  final BackupFinishListener outer;

  BackupPathRunnable(BackupFinishListener listener)
  {
    this.outer = listener;
  }

  @Override
  public final void run()
  {
    this.outer.outer.deleteRecursive(String.valueOf(this.outer.outer.backupRoot) + this.outer.outer.noteName);
  }
}
