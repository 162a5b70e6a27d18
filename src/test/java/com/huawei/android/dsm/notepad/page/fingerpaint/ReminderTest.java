package com.huawei.android.dsm.notepad.page.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.setting.ReminderSettingService;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A reminder saved on a note sets that note's alarm, fires its notification and is rescheduled. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Application app;

    private int noteId;

    @Before
    public void drawingNote() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        ContentValues book = new ContentValues();
        book.put("type", 4);
        book.put("subject", "Sketch");
        book.put("build_time", 99L);
        book.put("store_path", "/book_reminder");
        noteId = BookDbHelper.insertBookWithSync(book, null, app.getContentResolver());
    }

    @Test
    public void savedReminderFiresItsNotificationAtTheSetTime() throws Exception {
        ReminderSetting setting = Robolectric.buildActivity(ReminderSetting.class,
                new Intent(app, ReminderSetting.class).putExtra("reminder", noteId)).setup().get();
        setting.findViewById(R.id.reminder_save).performClick();

        long remindTime = BookDbHelper.queryBookById(noteId, app.getContentResolver()).getAsLong("remind_time_long");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(remindTime, alarm.getTriggerAtMs());
        assertEquals("REMIND_NOTE_" + noteId, shadowOf(alarm.operation).getSavedIntent().getAction());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(noteId));
        ShadowSystemClock.advanceBy(Duration.ofMillis(remindTime - System.currentTimeMillis() + 1000));
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(notifications).getNotification(noteId));
    }

    @Test
    public void bootAfterMountReschedulesTheReminders() {
        ReminderSettingReceiver receiver = new ReminderSettingReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_MOUNTED));
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderSettingService.class.getName(), started.getComponent().getClassName());
    }
}
