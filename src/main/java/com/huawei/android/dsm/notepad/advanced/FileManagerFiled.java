/*
 * Holds string keys for file-manager settings, such as path, network permissions, FTP URL,
 * credentials, port and root directory, plus int state codes.
 */
package com.huawei.android.dsm.notepad.advanced;

public class FileManagerFiled {
    public static final String PATH_KEY = "warpath";
    public static final String ACCEPT_WIFI = "allowWifi";
    public static final String ACCEPT_NET = "allowNet";
    public static final String STAY_AWAKE = "stayAwake";
    public static final String FTP_URL = "ftpurl";
    public final static String USERNAME = "username";
    public final static String PASSWORD = "password";
    public final static String PORTNUM = "portNum";
    public final static String CHROOTDIR = "chrootDir";

    /**
     * SETUP_* codes run from 0 to 2 and SERVER_* codes from 1 to 4. SETUP_PROGRESS_DIALOG shares 0
     * with SETUP_NOTDONE, so compare codes only within one set.
     */
    public static final int SETUP_DONE = 2;

    public static final int SETUP_NOTDONE = 0;
    public static final int SETUP_RUNNING = 1;
    public static final int SETUP_PROGRESS_DIALOG = 0;
    public static final int SERVER_STOPED = 1;
    public static final int SERVER_STARTING = 2;
    public static final int SERVER_STARTED = 3;
    public static final int SERVER_STOPING = 4;
}
