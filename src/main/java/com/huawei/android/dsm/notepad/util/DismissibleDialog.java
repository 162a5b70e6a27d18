package com.huawei.android.dsm.notepad.util;

import android.app.Dialog;
import android.os.Handler;

/**
 * 后台执行任务, 完成后关闭对话框
 * 
 */
final class DismissibleDialog implements Runnable {

    final Runnable task;

    final Dialog dialog;

    final TaskCallback callback;

    final Handler handler;

    DismissibleDialog(Runnable task, Dialog dialog, TaskCallback callback, Handler handler) {
        this.task = task;
        this.dialog = dialog;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            handler.post(new DismissDialogTask(this));
        }
    }
}
