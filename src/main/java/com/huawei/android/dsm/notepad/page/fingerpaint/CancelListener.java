/*
 * When the dialog it is attached to is cancelled, sets the shared SwfConfig.cancelled flag, which
 * SaveResultToastRunnable reads before showing its result toast.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.DialogInterface;

import com.flash.swf.export.SwfConfig;

final class CancelListener
  implements DialogInterface.OnCancelListener
{
  final FingerpaintActivity activity;

  CancelListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    SwfConfig.cancelled = true;
  }
}
