/*
 * Background task run for the login owner. It loads the owner's shared preferences and stops the
 * note server sync. It then requests service-2 when a push device token is stored,
 * Build.MANUFACTURER contains one of three listed names, and the current VIP level is service-1.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.os.Build;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;

final class PushRegisterTask implements Runnable {
    final LoginLogicFactory owner;

    PushRegisterTask(LoginLogicFactory owner) {
        this.owner = owner;
    }

    /**
     * run the task of push register.
     *
     */
    @Override
    public final void run() {
        owner.preferences = DsmApp.getCurrentContext().getSharedPreferences(
                "mySharedPreferences",
                Context.MODE_PRIVATE);
        // noData is the default that marks a token never saved.
        String deviceToken = owner.preferences.getString("deviceToken",
                "noData");
        // Sync is stopped whatever the later checks decide.
        NoteServerSyncManager.getInstance().stop();
        // contains is case-sensitive, so two spellings of the same name are checked.
        Boolean isHuawei = Build.MANUFACTURER.contains("HUAWEI")
                || Build.MANUFACTURER.contains("huawei")
                || Build.MANUFACTURER.contains("Hisilicon");
        NotepadLogger.writeLog("LoginLogicFactroy", "6开通业务结果："
                + VipServiceUtil.getVipLevel());

        if (!"noData".equals(deviceToken) && isHuawei
                && "service-1".equals(VipServiceUtil.getVipLevel())) {
            NotepadLogger.writeLog("LoginLogicFactroy", "2注册完push之后开通业务");
            owner.activateService("service-2");
        }
    }
}
