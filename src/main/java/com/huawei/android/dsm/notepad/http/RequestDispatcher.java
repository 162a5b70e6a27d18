/*
 * Process-wide singleton that hands every submitted task to one shared TaskQueue, constructed with
 * the argument 2.
 */
package com.huawei.android.dsm.notepad.http;

import com.huawei.android.dsm.notepad.http.task.TaskListener;
import com.huawei.android.dsm.notepad.http.task.TaskQueue;

public final class RequestDispatcher {
    private static RequestDispatcher instance;

    private TaskQueue queue = new TaskQueue(2);

    private RequestDispatcher() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    public final void execute(TaskListener task) {
        if (queue != null) {
            queue.submit(task);
        }
    }

}
