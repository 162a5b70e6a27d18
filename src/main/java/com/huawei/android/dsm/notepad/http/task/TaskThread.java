/*
 * Worker loop for TaskQueue that takes a Task, runs its listener and counts itself idle between
 * tasks. It stops when take times out or is interrupted, when the pool is over its limit, or when
 * an interrupt with the cancelled flag set reaches a running task. idleCount is raised at start
 * and after each task and lowered while a task runs, so the final decrement balances it before
 * onThreadExit removes the thread.
 */
package com.huawei.android.dsm.notepad.http.task;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * <p>
 * Thread execution tasks
 * </p>
 */
public final class TaskThread extends Thread
{
  private static int threadCounter = 0;
  private TaskQueue queue = null;
  private boolean cancelled = false;

  protected TaskThread(TaskQueue queue)
  {
    this.queue = queue;
  }

  private synchronized boolean isCancelled()
  {
    return this.cancelled;
  }

  public final void setCancelled(boolean cancelled)
  {
    synchronized (this)
    {
      this.cancelled = cancelled;
    }
  }

  @Override
  public final void run()
  {
    // Names come from a static counter shared by every worker, so the first one started is "Task
    // Thread #0".
    Thread.currentThread().setName("Task Thread #" + threadCounter);
    threadCounter += 1;
    this.queue.incrementIdle();
    while (true)
    {
      Task task;
      try
      {
        // Lets surplus workers leave once threadCount exceeds maxThreads.
        if (this.queue.getThreadCount() > this.queue.getMaxThreads())
        {
          NotepadLogger
              .writeLog("TaskThread",
                  "Currently running thread already has more than the maximum number of threads");
          break;
        }
        task = this.queue.take(this);
      }
      catch (InterruptedException e)
      {
        NotepadLogger.logException("TaskThread", e);
        break;
      }
      if (task == null)
      {
        NotepadLogger.writeLog("TaskThread", "Access to the task is empty");
        break;
      }
      this.queue.decrementIdle();
      try
      {
        TaskListener listener = task.getListener();
        if (listener != null)
        {
          listener.execute();
        }
        // State 3 is set only when execute returns normally.
        task.setState(3);
        this.queue.removeRunning(task);
        this.queue.incrementIdle();
      }
      catch (InterruptedException e)
      {
        NotepadLogger.logException("TaskThread", e);
        this.queue.removeRunning(task);
        this.queue.incrementIdle();
        // An interrupt without cancellation keeps the thread in the pool
        if (isCancelled())
        {
          break;
        }
      }
    }
    this.queue.decrementIdle();
    this.queue.onThreadExit(this);
  }
}
