package com.huawei.android.dsm.notepad.ftp;

/**
 * 通知界面刷新 FTP 服务状态. 界面不注册监听, 而是读 FTPServerActivity.getFtpServerStatus(),
 * 所以这里没有要通知的对象.
 * 
 */
public class UiUpdater {

    public static void updateClients() {
    }
}
