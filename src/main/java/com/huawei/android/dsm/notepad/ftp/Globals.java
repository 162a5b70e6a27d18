package com.huawei.android.dsm.notepad.ftp;

import android.content.Context;

import java.io.File;

/**
 * FTP 服务各线程共用的状态: 上下文、根目录、用户名
 * 
 */
public class Globals {

    private static Context context;

    private static File chrootDir;

    private static String username;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        Globals.context = context;
    }

    public static File getChrootDir() {
        return chrootDir;
    }

    public static void setChrootDir(File chrootDir) {
        Globals.chrootDir = chrootDir;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        Globals.username = username;
    }
}
