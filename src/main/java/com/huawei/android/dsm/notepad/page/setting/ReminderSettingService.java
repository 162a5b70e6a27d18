/*
 * Hands each start request to a background thread. onCreate starts a HandlerThread and builds a
 * ReminderSettingHandler on its looper. onStartCommand packs the startId into arg1 and chooses the
 * message type from the "action" extra. For boot-completed it uses what 1, with arg2 carrying the
 * "boot" extra as 1 or 0; for anything else it uses what 2, with arg2 carrying the "notebook_id"
 * extra. onDestroy quits the looper.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

/**
 * 提醒功能Service
 */
public class ReminderSettingService extends Service
{

    private volatile ReminderSettingHandler handler;
    
    private volatile Looper looper;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        HandlerThread thread = new HandlerThread("ReminderSettingService",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new ReminderSettingHandler(this, looper);
    }

    @Override
    public void onDestroy()
    {
        this.looper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            Message msg = handler.obtainMessage();// 产生消息
            msg.arg1 = startId;
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getStringExtra("action")))
            {
                msg.what = 1;
                msg.arg2 = intent.getBooleanExtra(
                        "boot", false) ? 1 : 0;
            } else
            {
                msg.what = 2;
                // Non-boot intents must carry extras; getInt returns 0 when "notebook_id" is
                // absent.
                msg.arg2 = intent.getExtras().getInt("notebook_id");
            }
            handler.sendMessage(msg);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }
}
