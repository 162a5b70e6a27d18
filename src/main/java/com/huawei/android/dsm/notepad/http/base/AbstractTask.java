package com.huawei.android.dsm.notepad.http.base;

import com.huawei.android.dsm.notepad.http.task.TaskListener;

/**
 * <p>
 * Base task that forwards cancel and execute to its subclass
 * </p>
 */
public abstract class AbstractTask implements TaskListener
{
  /**
   * cancel() is final, so this flag is always set before the subclass hook runs.
   */
  private boolean cancelled;

  /**
   * <p>
   * Marks the task as cancelled and notifies the subclass
   * </p>
   */
  @Override
  public final void cancel()
  {
    this.cancelled = true;
    onCancel();
  }

  /**
   * <p>
   * start task
   * </p>
   */
  @Override
  public void execute() throws InterruptedException
  {
    // The work itself lives in onExecute(); execute() adds nothing around it.
    onExecute();
  }

  /**
   * <p>
   * Called when the task is cancelled
   * </p>
   */
  protected abstract void onCancel();

  protected abstract void onExecute();
}
