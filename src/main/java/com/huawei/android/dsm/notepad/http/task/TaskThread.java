package com.huawei.android.dsm.notepad.http.task;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * <p>
 * Thread execution tasks
 * </p>
 */
public final class TaskThread extends Thread
{
  /**
   * Shared by all workers without locking; used only to number thread names.
   */
  private static int threadCounter = 0;
  private TaskQueue queue = null;
  private boolean cancelled = false;

  protected TaskThread(TaskQueue paramTaskQueue)
  {
    this.queue = paramTaskQueue;
  }

  private synchronized boolean isCancelled()
  {
    return this.cancelled;
  }

  public final void setCancelled(boolean paramBoolean)
  {
    synchronized (this)
    {
      this.cancelled = paramBoolean;
    }
  }

  @Override
  public final void run()
  {
    Thread.currentThread().setName("Task Thread #" + threadCounter);
    threadCounter += 1;
    // A new worker counts as idle until take() hands it a task.
    this.queue.incrementIdle();
    while (true)
    {
      Task localTask2;
      try
      {
        // Leaves the pool if more threads exist than maxThreads allows.
        if (this.queue.getThreadCount() > this.queue.getMaxThreads())
        {
          NotepadLogger
              .writeLog("TaskThread",
                  "Currently running thread already has more than the maximum number of threads");
          break;
        }
        localTask2 = this.queue.take(this);
      }
      catch (InterruptedException localInterruptedException1)
      {
        NotepadLogger.logException("TaskThread", localInterruptedException1);
        break;
      }
      // Null means the wait ran out on an empty queue, so the idle worker exits.
      if (localTask2 == null)
      {
        NotepadLogger.writeLog("TaskThread", "Access to the task is empty");
        break;
      }
      this.queue.decrementIdle();
      try
      {
        TaskListener localTaskListener = localTask2.getListener();
        if (localTaskListener != null)
        {
          localTaskListener.execute();
        }
        // A finished task gets state 3 and leaves the running queue before the worker counts as
        // idle again.
        localTask2.setState(3);
        this.queue.removeRunning(localTask2);
        this.queue.incrementIdle();
      }
      catch (InterruptedException localInterruptedException)
      {
        NotepadLogger.logException("TaskThread", localInterruptedException);
        this.queue.removeRunning(localTask2);
        this.queue.incrementIdle();
        // An interrupt without cancellation keeps the thread in the pool
        if (isCancelled())
        {
          break;
        }
      }
    }
    this.queue.decrementIdle();
    // Gives back the pool slot reserved in submit().
    this.queue.onThreadExit(this);
  }
}
