/*
 * Refreshes the user's service details. It stops the server sync manager, and on matching devices
 * it activates service-2 when the stored level is service-1. It then makes sure a session token
 * exists and copies level, flux, resource size and start and end times from the user service into
 * VipServiceUtil.
 */
package com.huawei.android.dsm.notepad;

import android.os.Build;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;
import com.huawei.notebook.rpc.UserService;

final class UserVipSyncRunnable implements Runnable {
    final NotepadActivity activity;

    UserVipSyncRunnable(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NoteServerSyncManager.getInstance().stop();
        // The manufacturer check accepts either of two spellings; wrapping the test in
        // Boolean.valueOf does not change its result.
        if (Boolean.valueOf(Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER.contains("huawei")).booleanValue() && "service-1".equals(VipServiceUtil.getVipLevel())) {
            // LoginLogicFactory is built with all-null arguments just to call activateService.
            new LoginLogicFactory(null, null, null, null).activateService("service-2");
        }
        NotepadLogger.writeLog("NotepadActivity", "\u4ecemem\u670d\u52a1\u5668\u8bfb\u53d6\u7528\u6237vip\u4e1a\u52a1\u4fe1\u606f");
        // authenticate is tried once when no token is held. If a token is still missing
        // afterwards, the stored details are left unchanged.
        if (MemSessionManager.getInstance().getToken() == null) {
            MemSessionManager.getInstance().authenticate();
        }
        if (MemSessionManager.getInstance().getToken() != null) {
            UserService userService = NoteServerSyncManager.getInstance().getUserService();
            // A null user service also leaves the stored details as they were.
            if (userService != null) {
                VipServiceUtil.setVipLevel(userService.getServiceId());
                VipServiceUtil.setTotalFlux(userService.getTotalFlux());
                VipServiceUtil.setUsedFlux(userService.getUsedFlux());
                VipServiceUtil.setMaxResourceSize(userService.getMaxResourceSize());
                VipServiceUtil.setCreateTime(userService.getStartTime());
                VipServiceUtil.setEndTime(userService.getEndTime());
                // Logged only after every field has been copied.
                NotepadLogger.writeLog("NotepadActivity", "userService=" + userService.toString());
            }
        }
    }
}
