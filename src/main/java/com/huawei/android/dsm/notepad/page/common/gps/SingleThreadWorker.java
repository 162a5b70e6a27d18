/*
 * Keeps a process-wide queue of Runnables for one WorkerThread. submit appends to the synchronized
 * tasks list and then, under lock, either starts a new worker when none exists or the last has
 * finished, or calls notifyAll on lock.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * Runs submitted Runnable objects one after another on a single worker
 * thread.
 * 
 */

public final class SingleThreadWorker {

    private static SingleThreadWorker instance;

    List tasks = Collections.synchronizedList(new ArrayList());

    private WorkerThread worker;

    final static Object lock = new Object();

    /**
     * Construct method
     */
    private SingleThreadWorker() {
    }

    /**
     * Lazy creation is synchronized on the class, so concurrent first calls share one instance.
     */
    public synchronized static SingleThreadWorker getInstance() {
        if (instance == null) {
            instance = new SingleThreadWorker();
        }
        return instance;
    }

    public void submit(Runnable task) {
        if (task == null) {
            return;
        }
        // Null tasks are dropped, and the task is queued before the worker check, so a newly
        // started worker finds it in tasks.
        tasks.add(task);
        synchronized (lock) {
            if (worker == null || worker.finished == true) {
                worker = new WorkerThread(this, (byte) 0);
                worker.setName("ThreadSingleWorker");
                worker.start();
            } else {
                lock.notifyAll();
            }
        }

    }

}
