/*
 * Refreshes cached VIP data on a background thread started by PushEntity.onPushMsg. It
 * authenticates the mem session only when the session token is null; an empty token counts as
 * present here. With a token, it fetches the UserService from NoteServerSyncManager and copies
 * into VipServiceUtil the service id, total and used flux, maximum resource size, and start and
 * end times. A null token or a null UserService leaves VipServiceUtil unchanged.
 */
package com.huawei.android.dsm.notepad.nssync.backgroundsyncservice;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;
import com.huawei.notebook.rpc.UserService;

final class PushRunnable implements Runnable {
    final PushEntity pushEntity;

    PushRunnable(PushEntity pushEntity) {
        this.pushEntity = pushEntity;
    }

    @Override
    public final void run() {
        NotepadLogger.writeLog("pushEntity", "收到push在广播中从mem服务器读取用户vip业务信息");
        if (MemSessionManager.getInstance().getToken() == null) {
            MemSessionManager.getInstance().authenticate();
        }
        if (MemSessionManager.getInstance().getToken() != null) {
            UserService userService = NoteServerSyncManager.getInstance().getUserService();
            if (userService != null) {
                VipServiceUtil.setVipLevel(userService.getServiceId());
                VipServiceUtil.setTotalFlux(userService.getTotalFlux());
                VipServiceUtil.setUsedFlux(userService.getUsedFlux());
                VipServiceUtil.setMaxResourceSize(userService.getMaxResourceSize());
                VipServiceUtil.setCreateTime(userService.getStartTime());
                VipServiceUtil.setEndTime(userService.getEndTime());
                NotepadLogger.writeLog("pushEntity", "userService=" + userService.toString());
            }
        }
    }
}
