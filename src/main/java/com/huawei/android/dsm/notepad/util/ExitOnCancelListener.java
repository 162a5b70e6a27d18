/*
 * Cancel listener that ends the app whenever a dialog is cancelled, ignoring which dialog it was.
 * On SDK level 7 or lower it calls UpgradeChecker.restartApp with the stored context. On newer
 * levels it kills the current process by its own pid.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Process;

/**
 * 取消事件监听器
 * 
 */
final class ExitOnCancelListener implements DialogInterface.OnCancelListener {

    private final Context context;

    final UpgradeChecker owner;

    ExitOnCancelListener(UpgradeChecker upgradeChecker, Context context) {
        this.owner = upgradeChecker;
        this.context = context;
    }

    /**
     * 取消事件
     * 
     * @param dialog
     *            被取消的对话框
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (Build.VERSION.SDK_INT <= 7) {
            UpgradeChecker.restartApp(context);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
