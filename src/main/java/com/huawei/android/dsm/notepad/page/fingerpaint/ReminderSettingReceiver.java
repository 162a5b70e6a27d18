/*
 * Drives note reminders from broadcasts. Boot and media-mount broadcasts are tracked in static
 * flags, so boot-time rescheduling starts once both have arrived. Time, timezone and sync-finished
 * broadcasts reschedule without the boot flag. The setting action posts a daily reminder
 * notification and starts RemindEveryDayService. When the SD card check passes, any other action
 * is treated as a reminder firing for the notebook in its "notebook_id" extra, and the notebook
 * row decides whether to notify, reschedule or clear. Each service is started while holding one of
 * two partial wake locks, each with its own guard object, and the services are expected to call
 * the matching release method with their start id.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.RemindPhotoActivity;
import com.huawei.android.dsm.notepad.page.setting.AlertFullScreen;
import com.huawei.android.dsm.notepad.page.setting.RemindEveryDayService;
import com.huawei.android.dsm.notepad.page.setting.ReminderSettingService;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class ReminderSettingReceiver extends BroadcastReceiver {
    /**
     * Created lazily and then reused; it is not reference counted, so a single release undoes any
     * number of acquire calls.
     */
    private static PowerManager.WakeLock startWakeLock;
    /**
     * Guards creation, acquire and release of startWakeLock, so a start and a release on different
     * threads cannot interleave.
     */
    private static final Object startLock = new Object();
    private static PowerManager.WakeLock everyDayWakeLock;
    private static final Object everyDayLock = new Object();
    /**
     * Both flags are static, so they last only as long as the process; a new process starts with
     * both false.
     */
    private static boolean bootCompleted = false;
    private static boolean mediaMounted = false;

    public static void releaseStartWakeLock(Service service, int startId) {
        synchronized (startLock) {
            // stopSelfResult returns true only for the service's most recent start id, so a
            // release with an older id leaves the lock held for the newer start.
            if (startWakeLock != null && service.stopSelfResult(startId)) {
                startWakeLock.release();
            }
        }
    }

    private static void startEveryDayReminder(Context context) {
        Intent intent = new Intent(context, RemindEveryDayService.class);
        // The every-day service receives the boot action in its "action" extra; the start from the
        // setting branch of onReceive sends no such extra.
        intent.putExtra("action", Intent.ACTION_BOOT_COMPLETED);
        startEveryDayService(context, intent);
    }

    private static void startReminderService(Context context, int notebookId) {
        Intent serviceIntent = new Intent(context, ReminderSettingService.class);
        serviceIntent.putExtra("notebook_id", notebookId);
        startStartingService(context, serviceIntent);
    }

    private static void showReminder(Context context, int notebookId, String subject, Intent intent, boolean noRemindTime) {
        ReminderUtil.showRemindNotification(context, notebookId, context.getString(R.string.app_name), subject, R.drawable.icon,
                context.getString(R.string.remind_trigger), intent,
                AlertFullScreen.class);

        // The notification is always posted first; then the reminder is cleared when no next time
        // exists, or the reminder service is started to schedule it.
        if (noRemindTime) {
            ReminderUtil.clearRemind(notebookId, false);
        } else {
            startReminderService(context, notebookId);
        }
    }

    private static void startStartingService(Context context, Intent intent) {
        synchronized (startLock) {
            if (startWakeLock == null) {
                // "power" is the value of Context.POWER_SERVICE.
                startWakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "StartingAlertService");
                startWakeLock.setReferenceCounted(false);
            }
            // The lock is acquired before startService, so the CPU stays awake until the service
            // releases it through releaseStartWakeLock.
            startWakeLock.acquire();
            context.startService(intent);
        }
    }

    private static void startBootReminder(Context context, boolean bootTime) {
        Intent intent = new Intent(context, ReminderSettingService.class);
        intent.putExtra("action", Intent.ACTION_BOOT_COMPLETED);
        // This is true from the boot and media-mount paths and false from time, timezone and sync
        // changes.
        intent.putExtra("boot", bootTime);
        startStartingService(context, intent);
    }

    public static void releaseEveryDayWakeLock(Service service, int startId) {
        synchronized (everyDayLock) {
            if (everyDayWakeLock != null && service.stopSelfResult(startId)) {
                everyDayWakeLock.release();
            }
        }
    }

    private static void startEveryDayService(Context context, Intent intent) {
        // This follows the same pattern as startStartingService but uses its own wake lock and
        // guard object, so the two services hold independent locks.
        synchronized (everyDayLock) {
            if (everyDayWakeLock == null) {
                everyDayWakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RemindEveryDayService");
                everyDayWakeLock.setReferenceCounted(false);
            }
            everyDayWakeLock.acquire();
            context.startService(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Reminders are restored only once both boot completion and media mount have been received
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // The first of the two broadcasts only sets its flag, and the second finds the other
            // flag set and its own still clear, so rescheduling runs once. For example, mount then
            // boot: the mount sets mediaMounted, and the boot sees that bootCompleted is false and
            // mediaMounted is true, so it starts. A repeated broadcast finds its own flag already
            // set and does nothing.
            if (!bootCompleted && mediaMounted) {
                startBootReminder(context, true);
                startEveryDayReminder(context);
            }
            bootCompleted = true;
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            if (bootCompleted && !mediaMounted) {
                startBootReminder(context, true);
                startEveryDayReminder(context);
            }
            mediaMounted = true;
        } else if (NotepadUtils.checkSdCard(context)) {
            if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                    || "com.broadcast.sync.finished".equals(action)) {
                startBootReminder(context, false);
            } else if ("com.huawei.android.dsm.notepad.page.setting.SettingActivity".equals(action)) {
                Intent remindIntent = new Intent(context, RemindPhotoActivity.class);
                remindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The daily notification uses notebook id 0 and opens RemindPhotoActivity in a new
                // task.
                ReminderUtil.showRemindNotification(context, 0, context.getString(R.string.remind_title), null,
                        R.drawable.notetype_voiceimage, context.getString(R.string.remind_title),
                        remindIntent, RemindPhotoActivity.class);
                Intent serviceIntent = new Intent(context, RemindEveryDayService.class);
                startEveryDayService(context, serviceIntent);
            } else {
                // A missing extra gives id 0; when the row query returns null, nothing happens.
                int notebookId = intent.getIntExtra("notebook_id", 0);
                boolean snooze = intent.getBooleanExtra("snooze", false);
                ContentValues notebookValues = BookDbHelper.queryBookWithSyncById(String.valueOf(notebookId), context.getContentResolver());
                if (notebookValues != null) {
                    Long remindTimeLong = notebookValues.getAsLong("remind_time_long");
                    // A stored time that is null or 0 counts as no reminder, and then only a
                    // snooze intent goes on.
                    boolean remindDefined = remindTimeLong != null && remindTimeLong.longValue() != 0;
                    if (remindDefined || snooze) {
                        long remindTime = -1;
                        // A defined reminder gets its next time from calculateNextRemindTime with
                        // the stored pattern. A snooze without a stored time uses 0, which still
                        // counts as having a time because only a negative value sets noRemindTime.
                        if (remindDefined) {
                            int remindPattern = notebookValues.getAsInteger("remind_pattern_enum");
                            remindTime = ReminderUtil.calculateNextRemindTime(remindTimeLong, remindPattern);
                        } else if (snooze) {
                            remindTime = 0;
                        }

                        boolean noRemindTime = remindTime < 0;
                        boolean active = notebookValues.getAsInteger("active") == 1;
                        // An inactive notebook never gets a notification; its reminder is either
                        // cleared or handed to the reminder service for rescheduling.
                        if (!active) {
                            if (noRemindTime) {
                                ReminderUtil.clearRemind(notebookId, false);
                            } else {
                                startReminderService(context, notebookId);
                            }
                        } else {
                            if (!snooze) {
                                if (!noRemindTime) {
                                    // Before notifying, the stored remind_time_long is advanced to
                                    // the value from getNextRemindTime, written through the global
                                    // application context's resolver.
                                    long nextRemindTime = ReminderUtil.getNextRemindTime(notebookValues);
                                    ContentValues values = new ContentValues();
                                    values.put("remind_time_long", Long.valueOf(nextRemindTime));
                                    BookDbHelper.updateBookByIntId(values, notebookId, DsmApp.getGlobalContext().getContentResolver());
                                }

                                String subject = notebookValues.getAsString("subject");
                                String password = notebookValues.getAsString("password");
                                int type = notebookValues.getAsInteger("type");
                                Bundle bundle = new Bundle();
                                String bookSubject = notebookValues.getAsString("subject");
                                int bookType = notebookValues.getAsInteger("type");
                                String bookPassword = notebookValues.getAsString("password");
                                long buildTime = notebookValues.getAsLong("build_time");
                                // The bundle carries the computed remindTime, not the stored one,
                                // along with the row fields the opened screen needs.
                                bundle.putLong("remind_time_long", remindTime);
                                bundle.putString("password", bookPassword);
                                bundle.putString("subject", bookSubject);
                                bundle.putInt("type", bookType);
                                bundle.putInt("notebook_id", notebookId);
                                bundle.putLong("build_time", buildTime);
                                bundle.putString("store_path", notebookValues.getAsString("store_path"));
                                bundle.putString("cover_path", notebookValues.getAsString("cover_path"));
                                bundle.putInt("has_cover_path", notebookValues.getAsInteger("has_cover_path"));

                                Intent remindIntent = new Intent();
                                // The target class is chosen in this order: the app-wide password
                                // setting leads to MainActivity, a note with its own password
                                // leads to NotepadActivity, and otherwise the note type decides.
                                if (NotepadUtils.getPwdRequire(context)) {
                                    remindIntent.putExtra("class_name", MainActivity.class.getName());
                                } else if (!TextUtils.isEmpty(password)) {
                                    remindIntent.putExtra("class_name", NotepadActivity.class.getName());
                                } else {
                                    // Types 0 to 3 and 7 open CommonViewActivity, types 4, 6 and 9
                                    // open FingerpaintViewActivity, and type 5 opens
                                    // ChecklistViewActivity; any other type adds no class_name
                                    // extra.
                                    switch (type) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                            remindIntent.putExtra("class_name", CommonViewActivity.class.getName());
                                            break;
                                        case 4:
                                        case 6:
                                        case 9:
                                            remindIntent.putExtra("class_name", FingerpaintViewActivity.class.getName());
                                            break;
                                        case 5:
                                            remindIntent.putExtra("class_name", ChecklistViewActivity.class.getName());
                                            break;
                                        case 7:
                                            remindIntent.putExtra("class_name", CommonViewActivity.class.getName());
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                remindIntent.putExtras(bundle);
                                showReminder(context, notebookId, subject, remindIntent, noRemindTime);
                            } else {
                                // A snooze reuses the incoming intent as the notification target,
                                // and it notifies only when the row has no store_path or its
                                // store_path equals the intent's; with a different path, nothing
                                // is shown.
                                String notebookPath = notebookValues.getAsString("store_path");
                                String remindPath = intent.getStringExtra("store_path");
                                if (notebookPath == null || notebookPath.equals(remindPath)) {
                                    String remindSubject = intent.getStringExtra("subject");
                                    showReminder(context, notebookId, remindSubject, intent, noRemindTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
