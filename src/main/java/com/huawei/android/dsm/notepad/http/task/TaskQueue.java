package com.huawei.android.dsm.notepad.http.task;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * <p>
 * Task queue
 * </p>
 */
public final class TaskQueue
{
  /**
   * Holds tasks waiting for a worker. It is also the monitor that idle workers wait on in take().
   */
  private Queue pending = null;
  private Queue running = null;
  private List threads = null;
  private int threadCount = 0;
  /**
   * threadCount and idleCount are only changed while holding lock.
   */
  private int idleCount = 0;
  private int maxThreads = 10;
  /**
   * Milliseconds an idle worker waits in take() before it returns null and the worker exits. That
   * is 100 s by default, or 1 s after useShortWait().
   */
  private int waitTimeout = 100000;
  private Object lock = null;

  public TaskQueue(int maxThreads)
  {
    this.pending = new LinkedList();
    this.running = new LinkedList();
    this.threads = new ArrayList();
    this.lock = new Object();
    this.maxThreads = maxThreads;
  }

  protected static boolean interruptRunning(TaskThread paramTaskThread,
      Task paramTask)
  {
    boolean result = false;
    if (paramTaskThread != null)
    {
      if (paramTask != null)
      {
        // State 5 marks the task as interrupted. Clearing the thread's cancelled flag makes its
        // catch block return it to idle instead of ending it.
        paramTask.setState(5);
      }
      paramTaskThread.setCancelled(false);
      paramTaskThread.interrupt();
      result = true;
    }
    return result;
  }

  public final int getMaxThreads()
  {
    return this.maxThreads;
  }

  /**
   * Returns null for a null listener. The task is queued before any thread decision, so a new or
   * woken worker can take it straight away.
   */
  public final Job submit(TaskListener paramTaskListener)
  {
    Task localTask = null;
    boolean bool = true;
    if (paramTaskListener == null)
    {
      return null;
    }
    localTask = new Task(this, paramTaskListener);
    TaskTimer localTaskTimer = new TaskTimer(this, localTask);
    synchronized (this.pending)
    {
      this.pending.add(localTask);
    }
    localTask.setState(1);
    synchronized (this.lock)
    {
      // A thread is started only when none is idle and the pool is below maxThreads. The slot is
      // reserved under the lock before the thread exists, so concurrent submits cannot overshoot.
      if ((this.idleCount > 0) || (this.threadCount >= this.maxThreads))
      {
        bool = false;
      }
      else
      {
        this.threadCount += 1;
      }
    }
    // Start a new worker only when no thread is idle; otherwise wake one up
    if (bool)
    {
      TaskThread localTaskThread = new TaskThread(this);
      synchronized (this.threads)
      {
        this.threads.add(localTaskThread);
      }
      localTaskThread.start();
    }
    else
    {
      // Wakes workers blocked in take(). If the pool is full and none is idle, the task waits
      // until a worker finishes its current one.
      synchronized (this.pending)
      {
        this.pending.notifyAll();
      }
    }
    return localTask;
  }

  /**
   * Waits at most once. A timeout or wakeup that still finds the queue empty returns null, which
   * ends the calling worker.
   */
  protected final Task take(TaskThread paramTaskThread)
      throws InterruptedException
  {
    Task localTask = null;
    synchronized (this.pending)
    {
      if (this.pending.isEmpty())
      {
        this.pending.wait(this.waitTimeout);
      }
      if (!this.pending.isEmpty())
      {
        Task localTask2 = (Task) this.pending.poll();
        localTask = localTask2;
      }
    }
    if (localTask != null)
    {
      synchronized (this.running)
      {
        this.running.add(localTask);
      }
      // The thread is attached before state 2 is set, so cancel() in state 2 has a thread to
      // interrupt.
      localTask.setThread(paramTaskThread);
      localTask.setState(2);
    }
    return localTask;
  }

  protected final boolean removePending(Task paramTask)
  {
    boolean result = false;
    if (paramTask != null)
    {
      synchronized (this.pending)
      {
        if (!this.pending.isEmpty())
        {
          result = this.pending.remove(paramTask);
        }
      }
      // State 4 is set even when the task was no longer in the queue.
      paramTask.setState(4);
    }
    return result;
  }

  public final void cancelAll()
  {
    synchronized (this.threads)
    {
      Iterator localIterator = this.threads.iterator();
      while (localIterator.hasNext())
      {
        TaskThread localTaskThread = (TaskThread) localIterator.next();
        localTaskThread.setCancelled(true);
        localTaskThread.interrupt();
      }
    }
    // Tasks are copied out first, because cancel() on a pending task removes it from the queue
    // being read.
    Queue localQueue = new LinkedList();
    synchronized (this.pending)
    {
      localQueue.addAll(this.pending);
      NotepadLogger.writeLog("TaskQueue", "Canceled " + this.pending.size()
          + " tasks in queue!");
    }
    synchronized (this.running)
    {
      localQueue.addAll(this.running);
      NotepadLogger.writeLog("TaskQueue", "Canceled " + this.running.size()
          + " tasks in running!");
    }
    Object localObject2 = localQueue.iterator();
    while (((Iterator) localObject2).hasNext())
    {
      Task localTask = (Task) ((Iterator) localObject2).next();
      localTask.cancel();
    }
    localQueue.clear();
  }

  /**
   * Releases the slot reserved in submit() and drops the thread from the list cancelAll() walks.
   */
  protected final void onThreadExit(TaskThread paramTaskThread)
  {
    synchronized (this.lock)
    {
      this.threadCount -= 1;
    }
    synchronized (this.threads)
    {
      this.threads.remove(paramTaskThread);
    }
  }

  /**
   * Leaves the task's state alone; callers set it.
   */
  protected final boolean removeRunning(Task paramTask)
  {
    boolean result = false;
    if (paramTask != null)
    {
      synchronized (this.running)
      {
        if (!this.running.isEmpty())
        {
          result = this.running.remove(paramTask);
        }
      }
    }
    return result;
  }

  public final synchronized void useShortWait()
  {
    this.waitTimeout = 1000;
  }

  /**
   * Counts workers not running a task. submit() starts a new thread only while this is zero.
   */
  protected final void incrementIdle()
  {
    synchronized (this.lock)
    {
      this.idleCount += 1;
    }
  }

  protected final void decrementIdle()
  {
    synchronized (this.lock)
    {
      this.idleCount -= 1;
    }
  }

  public final int getThreadCount()
  {
    return this.threadCount;
  }

  public final synchronized int getPendingCount()
  {
    return this.pending.size();
  }
}
