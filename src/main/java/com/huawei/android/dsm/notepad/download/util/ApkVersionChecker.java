/*
 * Compares the versionCode inside an APK file with the installed package of the same name. It
 * returns true only when that package is installed at that version or newer.
 */
package com.huawei.android.dsm.notepad.download.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * ApkVersionChecker.java<br>
 * Description:ApK版本更新检查类
 */

public final class ApkVersionChecker {

    /**
     * 检查版本更新文件合法性
     * 
     * @param ctx 上下文
     * @param apkFilePath 安装包路径
     * @return 本地已安装的版本不低于安装包版本时返回true
     */
    public static boolean isPackageUpToDate(Context ctx, String apkFilePath) {
        boolean isUpTodate = false;
        PackageInfo packageInfo = null;
        PackageManager mPm = ctx.getPackageManager();
        // Returns null when the file is missing or is not a readable package, which gives false.
        packageInfo = mPm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);

        if (packageInfo == null) {
            // 安装包不存在
            return isUpTodate;
        }

        int newVersion = packageInfo.versionCode;
        try {
            packageInfo = mPm.getPackageInfo(packageInfo.packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            // 本地没有当前apk包
            NotepadLogger.logException(null, e);
            return isUpTodate;
        }

        // Example: archive 5 with installed 5 or 6 gives true, and installed 4 gives false. A
        // package that is not installed also gives false.
        if (packageInfo.versionCode >= newVersion) {
            // 已在本地安装了当前版本
            isUpTodate = true;
        }
        return isUpTodate;
    }

}
