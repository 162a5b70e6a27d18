/*
 * Handler that runs each message on the given Looper's thread by passing it to
 * RemindEveryDayService.handleMessage. It then calls
 * ReminderSettingReceiver.releaseEveryDayWakeLock with the service and msg.arg1, which happens
 * only if the service call returns without throwing.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;

/** 服务handler. */
final class ServiceHandler extends Handler {
    /** service. */
    final RemindEveryDayService service;
    /**
     * ServiceHandler构造器.
     * @param service RemindEveryDayService
     * @param looper Looper
     */
    public ServiceHandler(final RemindEveryDayService service, final Looper looper) {
        // Messages are processed on the thread of the looper passed in, not on the thread that
        // builds this handler.
        super(looper);
        this.service = service;
    }

    /**
     * handleMessage.
     * @param msg Message
     */
    @Override
    public void handleMessage(final Message msg) {
        // 具体执行闹铃业务处理
        service.handleMessage(msg);
        // 重新设置每天闹铃
        ReminderSettingReceiver.releaseEveryDayWakeLock(
            service, msg.arg1);
    }
}
