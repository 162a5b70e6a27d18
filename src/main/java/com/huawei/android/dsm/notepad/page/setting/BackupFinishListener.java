/*
 * Completion callback for a backup run by BackgroundTask, running on the handler's thread. It
 * first dismisses the archiver's progress dialog. If the backup was not aborted, it stores the
 * backup time in preferences when sourceType is 1, then builds the done dialog and shows it at the
 * configured width if the context is a live Activity. If the backup was aborted, it deletes the
 * partial backup folder on a new thread. In both branches it ends by clearing the archiver's busy
 * flag.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class BackupFinishListener implements TaskCallback
{
  final NoteArchiver outer;

  BackupFinishListener(NoteArchiver archiver)
  {
    this.outer = archiver;
  }

  @Override
  public final void onComplete()
  {
    if ((this.outer.progressDialog != null) && (this.outer.progressDialog.isShowing()))
      this.outer.progressDialog.dismiss();
    if (!this.outer.aborted)
    {
      if (this.outer.sourceType == 1)
      {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // The time is stored with minute precision in the "setting" preferences under
        // last_backup_time, written synchronously by commit().
        this.outer.context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("last_backup_time", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(calendar.getTime())).commit();
      }
      this.outer.showBackupDoneDialog();
      if ((this.outer.context instanceof Activity))
      {
        Activity activity = (Activity)this.outer.context;
        if ((!activity.isFinishing()) && (!activity.isFinishing()))
        {
          // The dialog is shown only when the context is an Activity that is not finishing;
          // otherwise it is built but never shown.
          this.outer.dialog.show();
          // The width override is applied to the dialog window after show(), using the
          // dialog_width dimension converted to pixels.
          WindowManager.LayoutParams params = this.outer.dialog.getWindow().getAttributes();
          params.width = this.outer.context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
          this.outer.dialog.getWindow().setAttributes(params);
        }
      }
    }
    else
    {
      // Deleting the folder happens off the handler thread, so this callback returns without
      // waiting for it.
      new Thread(new BackupPathRunnable(this)).start();
    }
    NoteArchiver.clearBusy(this.outer);
  }
}
