/*
 * Pool that runs submitted listeners on at most maxThreads worker threads. submit wraps a listener
 * in a Task, appends it to pending, and then either starts a TaskThread or wakes the waiting
 * workers. Each worker calls take to move a Task from pending to running, then reports back
 * through removeRunning, the idle counters and onThreadExit. threadCount and idleCount are guarded
 * by lock, while pending, running and threads are each guarded by their own monitor. pending is
 * also the monitor that idle workers wait on.
 */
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
  private Queue pending = null;
  private Queue running = null;
  private List threads = null;
  private int threadCount = 0;
  private int idleCount = 0;
  private int maxThreads = 10;
  /**
   * Milliseconds take waits on an empty queue before returning null; useShortWait lowers it to
   * 1000.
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

  /**
   * Marks the task interrupted (5) and sets the thread's cancelled flag to false, so the worker
   * that catches the interrupt goes back to the pool instead of exiting. Returns false only when
   * there is no thread.
   */
  protected static boolean interruptRunning(TaskThread thread,
      Task task)
  {
    boolean result = false;
    if (thread != null)
    {
      if (task != null)
      {
        task.setState(5);
      }
      thread.setCancelled(false);
      thread.interrupt();
      result = true;
    }
    return result;
  }

  public final int getMaxThreads()
  {
    return this.maxThreads;
  }

  public final Job submit(TaskListener listener)
  {
    Task task = null;
    boolean startThread = true;
    if (listener == null)
    {
      return null;
    }
    task = new Task(this, listener);
    TaskTimer timer = new TaskTimer(this, task);
    synchronized (this.pending)
    {
      this.pending.add(task);
    }
    task.setState(1);
    synchronized (this.lock)
    {
      // Either an idle worker can take the task or the pool is full. For example, with maxThreads
      // 2 and two busy workers the task just waits in pending. threadCount is raised here, before
      // the thread runs, so concurrent submits cannot start more than maxThreads.
      if ((this.idleCount > 0) || (this.threadCount >= this.maxThreads))
      {
        startThread = false;
      }
      else
      {
        this.threadCount += 1;
      }
    }
    // Start a new worker only when no thread is idle; otherwise wake one up
    if (startThread)
    {
      TaskThread thread = new TaskThread(this);
      synchronized (this.threads)
      {
        this.threads.add(thread);
      }
      thread.start();
    }
    else
    {
      synchronized (this.pending)
      {
        this.pending.notifyAll();
      }
    }
    return task;
  }

  protected final Task take(TaskThread thread)
      throws InterruptedException
  {
    Task task = null;
    synchronized (this.pending)
    {
      // Waits once, not in a loop. If the timeout passes, or another worker gets the task first,
      // null comes back, and TaskThread treats that as its cue to exit.
      if (this.pending.isEmpty())
      {
        this.pending.wait(this.waitTimeout);
      }
      if (!this.pending.isEmpty())
      {
        task = (Task) this.pending.poll();
      }
    }
    if (task != null)
    {
      synchronized (this.running)
      {
        this.running.add(task);
      }
      task.setThread(thread);
      task.setState(2);
    }
    return task;
  }

  protected final boolean removePending(Task task)
  {
    boolean result = false;
    if (task != null)
    {
      synchronized (this.pending)
      {
        if (!this.pending.isEmpty())
        {
          result = this.pending.remove(task);
        }
      }
      // State becomes 4 even when the task was no longer queued, for example because a worker had
      // already taken it.
      task.setState(4);
    }
    return result;
  }

  public final void cancelAll()
  {
    synchronized (this.threads)
    {
      Iterator iterator = this.threads.iterator();
      while (iterator.hasNext())
      {
        TaskThread thread = (TaskThread) iterator.next();
        thread.setCancelled(true);
        thread.interrupt();
      }
    }
    // Tasks are copied out first because Task.cancel calls removePending, and workers call
    // removeRunning; either would change a queue while it is being iterated.
    Queue tasks = new LinkedList();
    synchronized (this.pending)
    {
      tasks.addAll(this.pending);
      NotepadLogger.writeLog("TaskQueue", "Canceled " + this.pending.size()
          + " tasks in queue!");
    }
    synchronized (this.running)
    {
      tasks.addAll(this.running);
      NotepadLogger.writeLog("TaskQueue", "Canceled " + this.running.size()
          + " tasks in running!");
    }
    Iterator taskIterator = tasks.iterator();
    while (taskIterator.hasNext())
    {
      Task task = (Task) taskIterator.next();
      task.cancel();
    }
    tasks.clear();
  }

  protected final void onThreadExit(TaskThread thread)
  {
    synchronized (this.lock)
    {
      this.threadCount -= 1;
    }
    synchronized (this.threads)
    {
      this.threads.remove(thread);
    }
  }

  protected final boolean removeRunning(Task task)
  {
    boolean result = false;
    if (task != null)
    {
      synchronized (this.running)
      {
        if (!this.running.isEmpty())
        {
          result = this.running.remove(task);
        }
      }
    }
    return result;
  }

  /**
   * Affects only waits that start after this call.
   */
  public final synchronized void useShortWait()
  {
    this.waitTimeout = 1000;
  }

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
