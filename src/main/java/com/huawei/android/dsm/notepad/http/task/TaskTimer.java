/*
 * Timeout action for one Task. When run, it removes the task if it is still pending (state 1) or
 * interrupts its worker if it is running (state 2), and does nothing in any other state.
 */
package com.huawei.android.dsm.notepad.http.task;

import java.util.TimerTask;

/**
 * <p>
 * Task timing timer
 * </p>
 */
public final class TaskTimer extends TimerTask
{
  private TaskQueue queue = null;
  private Task task = null;

  protected TaskTimer(TaskQueue queue, Task task)
  {
    this.queue = queue;
    this.task = task;
  }

  @Override
  public final void run()
  {
    if ((this.task == null) || (this.queue == null))
    {
      return;
    }
    switch (this.task.getState())
    {
    case 1:
      this.queue.removePending(this.task);
      this.task.getListener();
      break;
    case 2:
      TaskQueue.interruptRunning(this.task.getThread(), this.task);
      this.task.getListener();
      break;
    default:
      break;
    }
  }
}
