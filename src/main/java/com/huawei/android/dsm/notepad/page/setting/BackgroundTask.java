/*
 * Runs a HandlerTask on a newly started thread and, when the task returns or throws, posts
 * PostCompletionRunnable to the given handler, which then invokes the TaskCallback. Nothing runs
 * until start() is called, and each call to start() starts one more thread.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;

import com.huawei.android.dsm.notepad.util.TaskCallback;

final class BackgroundTask
implements Runnable
{
  private final Runnable finishedRunnable = new PostCompletionRunnable(this);
  private Handler handler;
  private HandlerTask task;
  TaskCallback callback;

  public BackgroundTask(Handler handler, HandlerTask task, TaskCallback callback)
  {
    this.handler = handler;
    this.task = task;
    this.callback = callback;
  }

  public final void start()
  {
    new Thread(this).start();
  }

  @Override
  public final void run()
  {
    try
    {
      this.task.execute(this.handler);
    }
    finally
    {
      // the callback always runs on the handler's thread, even after a failure
      this.handler.post(this.finishedRunnable);
    }
  }
}
