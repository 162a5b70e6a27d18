/*
 * Runnable that dismisses the dialog held by a DismissibleDialog and then fires its TaskCallback
 * if one is set. The callback still runs when the dialog has no window or when dismiss throws
 * IllegalArgumentException; in that case handler message 4 is sent and the exception is logged
 * first.
 */
package com.huawei.android.dsm.notepad.util;

/**
 * dismiss dialog runnable
 * 
 * 
 */
final class DismissDialogTask implements Runnable {

    final DismissibleDialog dialogHolder;

    DismissDialogTask(DismissibleDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    /**
     * 执行关闭请求
     * 
     */
    @Override
    public void run() {
        if (dialogHolder.dialog.getWindow() != null) {
            try {
                dialogHolder.dialog.dismiss();
            } catch (IllegalArgumentException e) {
                dialogHolder.handler.sendEmptyMessage(4);
                NotepadLogger.logException(null, e);
            }
        }
        if (dialogHolder.callback != null) {
            dialogHolder.callback.onComplete();
        }
    }
}
