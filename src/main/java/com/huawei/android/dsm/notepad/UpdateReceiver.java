/*
 * Logs package added, install and replaced broadcasts. When this app's own package is replaced, it
 * stores under 'show_update_introduction' in the 'setting' preferences whether the
 * update-introduction asset folder lists any entries. Any exception in that step is logged and
 * dropped.
 */
package com.huawei.android.dsm.notepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Print log
                NotepadUtils.logInfo("InstallOrUpdateReceiver" + "---------------" + "ACTION_PACKAGE_ADDED");
            } else if (Intent.ACTION_PACKAGE_INSTALL.equals(action)) {
                // Print log
                NotepadUtils.logInfo("InstallOrUpdateReceiver" + "---------------" + "ACTION_PACKAGE_INSTALL");
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                // Print log
                NotepadUtils.logInfo("InstallOrUpdateReceiver" + "---------------" + "ACTION_PACKAGE_REPLACED");
                try {
                    // The data string has the form 'package:' followed by the name, and 'package:'
                    // is 8 characters long. A null data string throws here and is logged below.
                    String addedPn = intent.getDataString().substring(8);// package:com.huawei.gallery，从第八个字符开始为包名
                    if (context.getPackageName().equals(addedPn)) {//判断是notepad更新
                        //assets目录下有更新介绍图片时显示更新介绍，否则不显示
                        String[] assets=context.getAssets().list(UpdateIntroductionDialog.getAssetFolder());
                        // True when the folder lists at least one entry; an empty folder stores
                        // false.
                        boolean showintroduction = assets.length>0;
                        context.getSharedPreferences("setting", 
                                Context.MODE_PRIVATE).edit().putBoolean("show_update_introduction", showintroduction).commit();
                    } 
                } catch (Exception e) {
                    // Covers an IOException from listing the assets as well as runtime failures.
                    NotepadLogger.logException(null,e);
                }
            
            }
        }
    }
}
