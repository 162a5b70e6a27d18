/*
 * Keeps the daily reminder alarm scheduled, working on a background thread. onCreate starts a
 * HandlerThread and builds a ServiceHandler on its looper. Each start command posts a message
 * carrying the startId, and sets arg2 to Integer.MIN_VALUE when the intent's "action" extra is the
 * boot-completed action. handleMessage then takes one of two paths. After boot it re-arms the
 * alarm only if the "remind_everyday" preference is on; on any other start it schedules the next
 * reminder one day after the configured time. Both paths build the same broadcast PendingIntent to
 * ReminderSettingReceiver with request code 0 and FLAG_UPDATE_CURRENT, so each set replaces the
 * previous alarm.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * 每天提醒功能Service
 */
public class RemindEveryDayService extends Service
{
    /**
     * Static, so the value last read from preferences is shared by every instance of the service.
     */
    private static boolean remindEveryday = false;

    private PendingIntent pendingIntent;

    private AlarmManager alarmManager;
    
    /**
     * volatile because it is assigned in onCreate and read when start commands arrive.
     */
    private volatile ServiceHandler handler;

    private volatile Looper looper;


    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        HandlerThread thread = new HandlerThread(
                "RemindEveryDayService",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new ServiceHandler(this, looper);
        this.alarmManager = (AlarmManager)RemindEveryDayService.this
                .getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onDestroy()
    {
        // Quitting the looper ends the background thread; messages still queued are not processed.
        this.looper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            Message msg = handler.obtainMessage();// 产生消息
            // The boot marker is read from an "action" extra, not from the intent's own action.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getStringExtra("action")))
            {
                // obtainMessage leaves arg2 at 0, so only this sentinel marks the boot path in
                // handleMessage.
                msg.arg2 = Integer.MIN_VALUE;
            }
            msg.arg1 = startId;
            handler.sendMessage(msg);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    final void handleMessage(Message msg)
    {
        boolean isBooted = Integer.MIN_VALUE == msg.arg2;
        if (isBooted)
        {
            SharedPreferences spf = RemindEveryDayService.this.getSharedPreferences("setting",
                    Context.MODE_PRIVATE);
            remindEveryday = spf.getBoolean("remind_everyday", false);
            if (remindEveryday)
            {
                Intent intent = new Intent(RemindEveryDayService.this,ReminderSettingReceiver.class);
                intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
                pendingIntent = PendingIntent.getBroadcast(RemindEveryDayService.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // If the reminder time is still ahead, the alarm fires at that time. Otherwise
                // 86400000 ms (24 hours) is added, so a time T already past becomes T + 24 h.
                if (System.currentTimeMillis() < NotepadUtils.getReminderTime(RemindEveryDayService.this))
                {
                    alarmManager.set(AlarmManager.RTC_WAKEUP,
                    NotepadUtils.getReminderTime(RemindEveryDayService.this), pendingIntent);
                }
                else
                {
                	alarmManager.set(AlarmManager.RTC_WAKEUP,
                    NotepadUtils.getReminderTime(RemindEveryDayService.this) + 86400000L, pendingIntent);
                }
            }
        }
        else
        {
        	// This path does not check the preference and always adds one day to the reminder
        	// time.
        	long time = NotepadUtils.getReminderTime(RemindEveryDayService.this) + 86400000L;
            Intent intent = new Intent(RemindEveryDayService.this,ReminderSettingReceiver.class);
            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
            pendingIntent = PendingIntent.getBroadcast(RemindEveryDayService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }
}
