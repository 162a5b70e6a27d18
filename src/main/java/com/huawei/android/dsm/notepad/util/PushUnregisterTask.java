/*
 * Background job that unregisters the device from push notifications at logout. It reads the
 * stored device token and a per-user registered flag from the mySharedPreferences file, and it
 * acts only when a token exists and the flag equals 1. It then makes sure a session token is
 * present, authenticating once if needed, and sends the device token through
 * NoteServerSyncManager.putValue. Finally it resets the flag to 0.
 * UserInfoUtil.scheduleDeviceUnregister runs it on a new thread.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

/**
 * push反注册，在注销应用的时候使用
 * 
 * 
 */
final class PushUnregisterTask implements Runnable {

    private final Context context;

    PushUnregisterTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // 需要检查是否手机已经注册，没有的话不需要进行注销了
        String deviceToken = context.getSharedPreferences("mySharedPreferences", 
                Context.MODE_PRIVATE).getString("deviceToken", "noData");
        String userId = UserInfoUtil.getUserInfo().getUserId();
        StringBuffer key = new StringBuffer();
        // The flag key is the current user id followed by isRegisterPush, so each account keeps
        // its own flag; for example user 42 uses 42isRegisterPush, and a null id appends the text
        // null.
        key.append(userId).append("isRegisterPush");
        int registerPush = context.getSharedPreferences("mySharedPreferences", 
                Context.MODE_PRIVATE).getInt(key.toString(), 0); // 默认没有注册push

        // 如果没有注册push的话，直接返回，不需要去同步请求的了
        if ("noData".equals(deviceToken)
                || 1 != registerPush) {
            return;
        }

        // 查看cookie是否获取到了，没有的话，获取一下
        boolean hasCookie = true;
        if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
            NotepadLogger.writeLog("UserInfoUtil", "Mem Session is null, get one.");
            MemSessionManager.getInstance().authenticate();
            // If one authenticate attempt still leaves no token, nothing is sent and the flag
            // stays 1, so a later logout can try again.
            if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                // 说明cookie获取不到，那么push也无法注销
                hasCookie = false;
            }
        }

        if (hasCookie) {
            // 向服务端发送反注册push请求
            NotepadLogger.writeLog("UserInfoUtil", "cookie非空，注销应用的时候注销push");
            NoteServerSyncManager.getInstance().putValue(deviceToken,
                    "https://mem.service.example/mem/main");
            // 标记为未注册push
            context.getSharedPreferences("mySharedPreferences",
                    Context.MODE_PRIVATE).edit().putInt(key.toString(),
                    0).commit();
        }
    }

}
