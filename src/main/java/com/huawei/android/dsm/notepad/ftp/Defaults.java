package com.huawei.android.dsm.notepad.ftp;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

/**
 * FTP 服务的默认设置: 设置文件名、端口、根目录
 * 
 */
public class Defaults {

    public static int portNumber = 2121;

    public static final String CHROOT_DIR = Environment.getExternalStorageDirectory().getPath();

    public static String getSettingsName() {
        return "AicoFTP";
    }

    public static int getSettingsMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getPortNumber() {
        return portNumber;
    }

    public static int getServerLogScrollBack() {
        return 10;
    }

    public static int getUiLogLevel() {
        return Log.INFO;
    }
}
