/*
 * Click listener that ends the app when the view is clicked, ignoring which view it was. On SDK
 * level 7 or lower it calls UpgradeChecker.restartApp with the stored context. Otherwise it kills
 * the current process by its own pid.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.View;

/**
 * 事件监听器
 * 
 */
final class ExitOnClickListener implements View.OnClickListener {

    private final Context context;

    final UpgradeChecker owner;

    ExitOnClickListener(UpgradeChecker upgradeChecker, Context context) {
        this.owner = upgradeChecker;
        this.context = context;
    }

    /**
     * 点击事件 
     * 
     * @param view
     *            被点击的视图
     */
    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT <= 7) {
            UpgradeChecker.restartApp(context);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
