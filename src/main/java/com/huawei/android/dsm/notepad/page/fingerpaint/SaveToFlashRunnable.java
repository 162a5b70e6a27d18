/*
 * Exports the SWF to the save directory on whatever thread runs it and stores the returned path on
 * the activity. It then posts a SaveResultToastRunnable to the handler so the result is reported
 * there.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.os.Handler;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

final class SaveToFlashRunnable
  implements Runnable
{
  final FingerpaintActivity activity;
  private final Handler handler;
  private final Context context;

  SaveToFlashRunnable(FingerpaintActivity activity, Handler handler, Context context)
  {
    this.activity = activity;
    this.handler = handler;
    this.context = context;
  }

  @Override
  public final void run()
  {
    try
    {
      activity.savedSwfPath = FileManager.exportSwfToSaveDir(context);
      return;
    }
    catch (Throwable e)
    {
      // Any throwable is swallowed, and savedSwfPath keeps whatever value it held before.
      return;
    }
    finally
    {
      // The result is always reported on the handler's thread
      handler.post(new SaveResultToastRunnable(this, context));
    }
  }
}
