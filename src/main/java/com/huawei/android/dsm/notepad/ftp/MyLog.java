package com.huawei.android.dsm.notepad.ftp;

import android.util.Log;

/**
 * FTP 服务的日志: 写 logcat, 并把 INFO 及以上的消息留在服务的日志里
 * 
 */
public class MyLog {

    private final String tag;

    public MyLog(String tag) {
        this.tag = tag;
    }

    public void printDiaryTool(int level, String msg) {
        Log.println(level, tag, msg);
        if (level >= Log.INFO) {
            FTPServerService.log(level, msg);
        }
    }

    public void printDiaryToolDebug(String msg) {
        printDiaryTool(Log.DEBUG, msg);
    }

    public void printDiaryToolInfo(String msg) {
        printDiaryTool(Log.INFO, msg);
    }
}
