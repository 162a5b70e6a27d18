/*
 * A unit of work that BackgroundTask runs on a worker thread, receiving the handler.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;

abstract interface HandlerTask
{
  public abstract void execute(Handler handler);
}
