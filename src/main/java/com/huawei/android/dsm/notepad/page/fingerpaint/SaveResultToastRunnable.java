/*
 * Reports the outcome of a Flash export as a long toast: the success text plus the saved path when
 * savedSwfPath names an existing file, and the failure text otherwise.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.widget.Toast;

import com.flash.swf.export.SwfConfig;
import com.huawei.android.dsm.notepad.R;

import java.io.File;

final class SaveResultToastRunnable
  implements Runnable
{
  final SaveToFlashRunnable owner;
  private final Context context;

  SaveResultToastRunnable(SaveToFlashRunnable owner, Context context)
  {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public final void run()
  {
    String message;
    if ((owner.activity.savedSwfPath != null) && (new File(owner.activity.savedSwfPath).exists()))
      message = owner.activity.getString(R.string.save_as_flash_success) + owner.activity.savedSwfPath;
    else
      message = owner.activity.getString(R.string.save_as_flash_failed);
    // No toast is shown while SwfConfig.cancelled is set, as CancelListener does.
    if (!SwfConfig.cancelled)
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    // Cleared after every report, shown or not, so the next run does not see a stale path.
    owner.activity.savedSwfPath = null;
  }
}
