/*
 * Work that a queue worker runs through execute and stops through cancel.
 */
package com.huawei.android.dsm.notepad.http.task;

public abstract interface TaskListener
{

  public abstract void execute() throws InterruptedException;

  public abstract void cancel();
}
