/*
 * A background step for a LoginLogicFactory. It loads shared preferences into the factory and
 * stops the note server sync manager. It then asks the factory to activate "service-2" only when
 * three things hold: a device token is stored, the manufacturer string contains one of three
 * values, and the current VIP level is "service-1".
 */
package com.huawei.android.dsm.notepad;

import android.os.Build;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;

final class LoginServiceRunnable implements Runnable {
    final LoginLogicFactory factory;

    LoginServiceRunnable(LoginLogicFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() {
        this.factory.preferences = DsmApp.getCurrentContext().getSharedPreferences("mySharedPreferences", 0);
        // "noData" is the default returned when no token has been saved, so it fails the first
        // condition below.
        String deviceToken = this.factory.preferences.getString("deviceToken", "noData");
        NoteServerSyncManager.getInstance().stop();
        Boolean isHuaweiDevice = Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER.contains("huawei") || Build.MANUFACTURER.contains("Hisilicon");
        NotepadLogger.writeLog("LoginLogicFactroy", "6开通业务结果：" + VipServiceUtil.getVipLevel());
        if ((!"noData".equals(deviceToken)) && (isHuaweiDevice) && ("service-1".equals(VipServiceUtil.getVipLevel()))) {
            NotepadLogger.writeLog("LoginLogicFactroy", "2注册完push之后开通业务");
            this.factory.activateService("service-2");
        }
    }
}
