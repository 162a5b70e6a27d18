/*
 * Handle for one submitted listener that records how far TaskQueue and its workers have moved it.
 * Its states are 1 pending, 2 running, 3 finished, 4 removed from the pending queue and 5
 * interrupted. The queue, TaskThread and TaskTimer set the state and the owning thread, and cancel
 * reads both to decide how to stop the work.
 */
package com.huawei.android.dsm.notepad.http.task;

/**
 * <p>
 * Task handler
 * </p>
 */
public final class Task implements Job
{
  private TaskQueue queue = null;
  private TaskListener listener = null;
  private TaskThread thread = null;
  private int state = 0;

  protected Task(TaskQueue queue, TaskListener listener)
  {
    this.queue = queue;
    this.listener = listener;
  }

  protected final void setState(int state)
  {
    this.state = state;
  }

  protected final void setThread(TaskThread thread)
  {
    this.thread = thread;
  }

  public final boolean cancel()
  {
    boolean bool = false;
    if (this.queue != null)
    {
      if (this.listener != null)
      {
        TaskListener listener = this.listener;
      }
      // State 1 pulls the task out of the pending queue and state 2 interrupts the worker holding
      // it, and both notify the listener. After a pending cancel the state is 4, so a repeat call
      // returns true without notifying again.
      switch (this.state)
      {
      case 1:
        bool = this.queue.removePending(this);
        if (this.listener != null)
        {
          this.listener.cancel();
        }
        break;
      case 2:
        TaskQueue taskqueue = this.queue;
        TaskQueue.interruptRunning(this.thread, this);
        if (this.listener != null)
        {
          this.listener.cancel();
        }
        bool = true;
        break;
      case 4:
        bool = true;
        break;
      default:
        bool = false;
        break;
      }
      // A worker that has taken the task but not yet read its listener will now find null and skip
      // execute.
      this.listener = null;
    }
    return bool;
  }

  public final TaskListener getListener()
  {
    return this.listener;
  }

  protected final TaskThread getThread()
  {
    return this.thread;
  }

  public final int getState()
  {
    return this.state;
  }
}
