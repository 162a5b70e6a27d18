/*
 * The completion step that BackgroundTask posts to its handler. It calls the task's callback only
 * when one was supplied, so a null callback simply skips notification.
 */
package com.huawei.android.dsm.notepad.page.setting;

final class PostCompletionRunnable
implements Runnable
{
  final BackgroundTask outer;

  PostCompletionRunnable(BackgroundTask task)
  {
    this.outer = task;
  }

  @Override
  public final void run()
  {
    if (this.outer.callback != null)
      this.outer.callback.onComplete();
  }
}
