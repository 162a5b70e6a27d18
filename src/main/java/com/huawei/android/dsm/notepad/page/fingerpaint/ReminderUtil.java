/*
 * Works out, schedules, cancels and announces note reminders kept in book rows, which BookDbHelper
 * returns as ContentValues with remind_time_long and remind_pattern_enum. calculateNextRemindTime
 * moves a passed time forward by its pattern: 0 never repeats, 1 steps by days, 2 by days jumping
 * from Friday to Monday, 3 by weeks, 4 by months and 5 by years. scheduleAlarm sets an RTC_WAKEUP
 * alarm for that time with the PendingIntent from buildRemindIntent. cancelRemind removes that
 * same alarm and the notification posted under the note id. showRemindNotification posts the
 * notification and picks its sound, and getRingtoneTitle and getRemindTimeText give display text.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ReminderUtil {
    /**
     * Extra key under which buildRemindIntent stores the note id.
     */
    private static final String KEY_NOTEBOOK_ID = "notebook_id";

    /**
     * Returns -1 when no row exists for noteId, and otherwise the result of getNextRemindTime,
     * which is also -1 when no reminder is set or a pattern 0 time has passed.
     */
    public static long getRemindTimeByNoteId(long noteId) {
        ContentResolver resolver = DsmApp.getGlobalContext().getContentResolver();
        ContentValues values = BookDbHelper.queryBookById(noteId, resolver);
        if (values != null) {
            return getNextRemindTime(values);
        }
        return -1;
    }

    /**
     * A future time comes back unchanged. A passed pattern 0 time gives -1. For patterns 1 to 5,
     * the result is the first step of the series that is not before now, and any other pattern
     * returns the time as is.
     */
    public static long calculateNextRemindTime(long remindTimeMs, int pattern) {
        long now = System.currentTimeMillis();
        // A pattern 0 time exactly equal to now skips this test, falls to the default case and is
        // returned unchanged.
        if (pattern == 0 && now > remindTimeMs) {
            return -1;
        }
        if (now >= remindTimeMs) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(remindTimeMs);
            switch (pattern) {
                case 1: {
                    // Elapsed days are rounded up so the result is never before now. Example: set
                    // day 0 08:00, now day 3 10:00; 3 days 2 hours elapsed makes pastDays 4, so
                    // the result is day 4 08:00. An exact whole number of days returns now itself.
                    long pastDays = (now - remindTimeMs) / 86400000L;
                    long remainder = (now - remindTimeMs) % 86400000L;
                    if (remainder != 0) {
                        pastDays++;
                    }
                    remindTimeMs = remindTimeMs + pastDays * 86400000L;
                    return remindTimeMs;
                }
                case 2: {
                    // A Friday jumps three days to Monday and every other day moves one, so a
                    // start on Saturday or Sunday still steps through the weekend.
                    while (calendar.getTimeInMillis() < now) {
                        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        if (dayOfWeek == Calendar.FRIDAY) {
                            calendar.add(Calendar.DAY_OF_WEEK, 3);
                        } else {
                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                        }
                    }
                    return calendar.getTimeInMillis();
                }
                case 3: {
                    // Same rounding with week steps: a time set 10 days ago gives pastDays 2, so
                    // the result is 4 days ahead at the same time of day.
                    long pastDays = (now - remindTimeMs) / 604800000L;
                    long remainder = (now - remindTimeMs) % 604800000L;
                    if (remainder != 0) {
                        pastDays++;
                    }
                    remindTimeMs = remindTimeMs + pastDays * 604800000L;
                    return remindTimeMs;
                }
                case 4: {
                    while (calendar.getTimeInMillis() < now) {
                        calendar.add(Calendar.MONTH, 1);
                    }
                    return calendar.getTimeInMillis();
                }
                case 5: {
                    while (calendar.getTimeInMillis() < now) {
                        calendar.add(calendar.YEAR, 1);
                    }
                    return calendar.getTimeInMillis();
                }
                default:
                    return remindTimeMs;
            }
        }
        return remindTimeMs;
    }

    public static long getNextRemindTime(final ContentValues values) {
        // Rows cleared by clearRemind hold 0 here, so they return -1 before their null
        // remind_pattern_enum is unboxed to int below.
        Long remindTimeMs = values.getAsLong("remind_time_long");
        if (remindTimeMs == null || remindTimeMs == 0) {
            return -1;
        }
        int pattern = values.getAsInteger("remind_pattern_enum");
        return calculateNextRemindTime(remindTimeMs, pattern);
    }

    /**
     * Returns a file Uri for the first internal audio row flagged as a notification sound, but
     * only if that file exists. Otherwise, or when the query throws, it returns null after logging
     * the exception, and the cursor is closed in every case.
     */
    private static Uri getDefaultNotificationSoundUri() {
        Uri soundUri = null;
        ContentResolver resolver = DsmApp.getCurrentContext().getContentResolver();
        Cursor cursor = null;
        try {
            final Uri baseUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
            final String[] filePathColumn = {
                MediaStore.Audio.Media.DATA
            };
            final String whereClause = MediaStore.Audio.Media.IS_NOTIFICATION + "= ?";
            final String[] selectionArgs = {
                "1"
            };
            cursor = resolver.query(baseUri, filePathColumn, whereClause, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                File soundFile = new File(cursor.getString(0));
                if (soundFile.exists()) {
                    soundUri = Uri.fromFile(soundFile);
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return soundUri;
    }

    /**
     * null means silence. A file Uri uses the audio store title for its path, falling back to the
     * file name, and any other scheme goes to ImageUtil.getTitleFromUri. An unresolved title
     * becomes the remind_music_moren string, which showRemindNotification compares against.
     */
    public static String getRingtoneTitle(final Uri uri) {
        Context context = DsmApp.getCurrentContext();
        String title = null;
        if (uri == null) {
            title = context.getResources().getString(R.string.remind_music_silence);
        } else {
            String scheme = uri.getScheme();
            if (scheme != null && scheme.equals("file")) {
                String soundTitle = getMediaTitleByPath(uri.getPath());
                if (soundTitle != null) {
                    title = soundTitle;
                } else {
                    String fileName = uri.getLastPathSegment();
                    title = fileName;
                }
            } else {
                title = ImageUtil.getTitleFromUri(context, uri);
            }
        }
        if (title == null) {
            title = DsmApp.getCurrentContext().getString(R.string.remind_music_moren);
        }
        return title;
    }

    /**
     * Returns the TITLE of the first external audio row whose DATA equals filePath, or null for a
     * null path, no match or a failed query.
     */
    private static String getMediaTitleByPath(final String filePath) {
        String title = null;
        if (null != filePath) {
            ContentResolver resolver = DsmApp.getCurrentContext().getContentResolver();
            Cursor cursor = null;
            try {
                final Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                final String whereClause = MediaStore.Audio.Media.DATA + " = ?";
                final String[] selectionArgs = {
                    filePath
                };
                final String[] selectionColumns = {
                    MediaStore.Audio.Media.TITLE
                };
                cursor = resolver.query(baseUri, selectionColumns, whereClause, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    title = cursor.getString(0);
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return title;
    }

    /**
     * Only the largest non-zero unit is shown, truncated, followed by the ago or after text.
     * Example: 90 minutes ahead gives days 0 and hours 1, so the text is 1, the hour string and
     * the after suffix, and the 30 minutes are dropped. Under one second the text is remind_now.
     */
    public static String getRemindTimeText(final long remindTime) {
        Context context = DsmApp.getCurrentContext();
        Resources resources = context.getResources();
        long millis = remindTime - System.currentTimeMillis();
        boolean ago = (millis < 0);

        String suffix = ago ? (" " + resources.getString(R.string.ago)) : (" " + resources.getString(R.string.after));
        millis = Math.abs(millis);
        long days = millis / 86400000L;
        long hours = millis % 86400000L / 3600000L;
        long minutes = millis % 86400000L % 3600000L
            / 60000L;
        long seconds = millis % 86400000L % 3600000L % 60000L
            / 1000;
        String complex = resources.getString(R.string.complex);
        String remindTimeText = "";

        if (days != 0) {
            // Counts calendar days, not 24-hour blocks. Example: now Monday 22:00 and remind
            // Wednesday 08:00 are 34 hours apart, so days is 1. Because 22:00 is later than 08:00,
            // days becomes 2. The mirrored test covers past times.
            Calendar calendar = Calendar.getInstance();
            long currentTimeOfDayMs = NotepadUtils.timeOfDayMillis(calendar);
            calendar.setTimeInMillis(remindTime);
            long remindTimeOfDayMs = NotepadUtils.timeOfDayMillis(calendar);
            if (!ago && currentTimeOfDayMs > remindTimeOfDayMs || ago && currentTimeOfDayMs < remindTimeOfDayMs) {
                days++;
            }
            remindTimeText = formatCountText(suffix, days, resources.getString(R.string.day), complex);
        } else if (hours != 0) {
            remindTimeText = formatCountText(suffix, hours, resources.getString(R.string.hour), complex);
        } else if (minutes != 0) {
            remindTimeText = formatCountText(suffix, minutes, resources.getString(R.string.min), complex);
        } else if (seconds != 0) {
            remindTimeText = formatCountText(suffix, seconds, resources.getString(R.string.second), complex);
        } else {
            remindTimeText = " " + resources.getString(R.string.remind_now);
        }
        return remindTimeText;
    }

    /**
     * A count of 1 uses the bare unit. Any other count, including 0, puts the complex string
     * between the unit and the suffix.
     */
    private static String formatCountText(final String suffix, final long count, final String unit,
        final String complexPrefix) {
        String remindTimeText = "";
        if (count == 1) {
            remindTimeText = count + " " + unit + suffix;
        } else {
            remindTimeText = count + " " + unit + complexPrefix + suffix;
        }
        return remindTimeText;
    }

    /**
     * buildRemindIntent yields an intent equal to the one scheduleAlarm registered, so
     * AlarmManager.cancel drops this note's alarm. The notification with id noteId is then
     * removed.
     */
    public static void cancelRemind(final int noteId) {
        PendingIntent pendingIntent = buildRemindIntent(noteId);
        AlarmManager am = (AlarmManager) DsmApp.getCurrentContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) DsmApp.getCurrentContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(noteId);
    }

    /**
     * All notes share request code 0, so the action holding the note id is what keeps their
     * PendingIntents apart, because extras are ignored when Android matches intents.
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
     */
    private static PendingIntent buildRemindIntent(final int noteId) {
        Intent intent = new Intent(DsmApp.getCurrentContext(), ReminderSettingReceiver.class);
        intent.putExtra(KEY_NOTEBOOK_ID, noteId);
        intent.setAction("REMIND_NOTE_" + noteId);
        final int requestCode = 0;
        return PendingIntent.getBroadcast(DsmApp.getCurrentContext(), requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shows notification remind.
     *
     * @param context application context
     * @param noteId id of the reminder
     * @param title title of the notification
     * @param body body of the notification
     * @param icon icon of the notification
     * @param tickerText text of the status bar
     * @param extras extra data to the activity of the click after the notification
     * @param cls the activity which will be invoked after click of the notification
     */
    public static void showRemindNotification(final Context context, int noteId, final String title, final String body,
        final int icon, final String tickerText, final Intent extras, final Class< ? > cls) {
        Intent activityIntent = new Intent(context, cls);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtras(extras);
        // Using noteId as the request code keeps different notes' content intents apart, so one
        // note's extras never replace another's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, noteId, activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
            .setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(body)
            .setContentIntent(contentIntent).build();
        // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag, so a tap removes the
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        String remindRingone;
        // The sound is chosen in order. First comes the device notification ringtone. If there is
        // none, the notification is silent when remind_ringone holds anything but not_set, and
        // otherwise the TYPE_ALL ringtone is used. If that is still missing, the default
        // notification Uri is used, replaced by the first existing internal notification file when
        // its title resolves only to the fallback string.
        Uri soundUri = RingtoneManager.getActualDefaultRingtoneUri(DsmApp.getCurrentContext(),
            RingtoneManager.TYPE_NOTIFICATION);
        if (soundUri == null) {
            SharedPreferences preference = DsmApp.getCurrentContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
            remindRingone = preference.getString("remind_ringone", "not_set");
            if (!remindRingone.equals("not_set")) {
                // a ringtone setting exists, so the notification stays silent
                notification.sound = null;
                notificationManager.notify(noteId, notification);
                return;
            }
            soundUri = RingtoneManager.getActualDefaultRingtoneUri(DsmApp.getCurrentContext(),
                RingtoneManager.TYPE_ALL);
        }
        if (soundUri == null) {
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            remindRingone = getRingtoneTitle(defaultUri);
            if (remindRingone.equals(DsmApp.getCurrentContext().getString(R.string.remind_music_moren))) {
                soundUri = getDefaultNotificationSoundUri();
                if (soundUri == null) {
                    soundUri = defaultUri;
                }
            } else {
                soundUri = defaultUri;
            }
        }
        notification.sound = soundUri;
        notificationManager.notify(noteId, notification);
    }

    /**
     * checkTime false means a passed time is always rolled forward, or cleared for pattern 0. A
     * missing row is ignored.
     */
    public static void rescheduleReminder(final int noteId) {
        ContentValues values = BookDbHelper.queryBookFromAll(noteId, DsmApp.getGlobalContext().getContentResolver());
        if (values != null) {
            scheduleAlarm(values, false);
        }
    }

    public static void rescheduleAll(final boolean checkTime) {
        ArrayList<ContentValues> books = new ArrayList<ContentValues>();
        List<ContentValues> activeBooks = BookDbHelper.queryRemindBooks(DsmApp.getGlobalContext().getContentResolver());
        books.addAll(activeBooks);
        for (int i = 0; i < books.size(); i++) {
            ContentValues book = books.get(i);
            scheduleAlarm(book, checkTime);
        }
    }

    /**
     * Sets the alarm for the next remind time of the given note.
     */
    private static void scheduleAlarm(final ContentValues book, final boolean checkTime) {
        // check remind time
        Long remindTimeMs = book.getAsLong("remind_time_long");
        int noteId = book.getAsInteger("_id");
        if (remindTimeMs == null || remindTimeMs == 0) {
            return;
        }
        // check calendar version for calendar note
        Integer noteType = book.getAsInteger("type");
        if (null != noteType && 7 == noteType) {
            int calendarVersion = NotepadUtils.getCalendarAppVersion(DsmApp.getCurrentContext());
            if (calendarVersion != 0 && calendarVersion > 6) {
                return;
            }
        }
        int pattern = book.getAsInteger("remind_pattern_enum");
        long nextRemindTime = -1;
        // when checking a passed remind time, fire at once if its pattern matches the current day
        boolean shouldExcuteInNextPeriod = false;
        // This runs only with checkTime, for a passed time whose time of day is earlier than
        // now's. Pattern 1 always fires at once, 2 on Monday to Friday, 3 on the reminder's
        // weekday, 4 on its day of month and 5 on its month and day. Example: weekly Tuesday 08:00
        // seen on a Tuesday at 10:00 would roll to next Tuesday, losing today's reminder. When the
        // time of day is still ahead, calculateNextRemindTime already lands on today.
        if (checkTime && remindTimeMs < System.currentTimeMillis()) {
            if (NotepadUtils.currentTimeOfDayMillis() > NotepadUtils.toTimeOfDayMillis(remindTimeMs)) {
                Calendar currentCalendar = Calendar.getInstance();
                Calendar remindCalendar = Calendar.getInstance();
                remindCalendar.setTimeInMillis(remindTimeMs);
                long now = System.currentTimeMillis();
                int dayOfWeek;
                switch (pattern) {
                    case 0:
                        if (currentCalendar.get(Calendar.DATE) == currentCalendar.get(Calendar.DATE)
                            && Math.abs(remindTimeMs - now) < 86400000L) {
                            shouldExcuteInNextPeriod = true;
                        }
                        break;
                    case 1:
                        shouldExcuteInNextPeriod = true;
                        break;
                    case 2:
                        dayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
                        if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
                            shouldExcuteInNextPeriod = true;
                        }
                        break;
                    case 3:
                        if (currentCalendar.get(Calendar.DAY_OF_WEEK) == remindCalendar.get(Calendar.DAY_OF_WEEK)) {
                            shouldExcuteInNextPeriod = true;
                        }
                        break;
                    case 4:
                        if (currentCalendar.get(Calendar.DATE) == remindCalendar.get(Calendar.DATE)) {
                            shouldExcuteInNextPeriod = true;
                        }
                        break;
                    case 5:
                        if (currentCalendar.get(Calendar.MONTH) == remindCalendar.get(Calendar.MONTH)
                            && currentCalendar.get(Calendar.DATE) == remindCalendar.get(Calendar.DATE)) {
                            shouldExcuteInNextPeriod = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        if (shouldExcuteInNextPeriod) {
            // A trigger time of -1 lies in the past, and AlarmManager delivers a past alarm at
            // once.
            nextRemindTime = -1;
        } else {
            nextRemindTime = calculateNextRemindTime(remindTimeMs, pattern);
            if (nextRemindTime < 0) {
                // the one-time reminder has passed, so its remind settings are cleared
                clearRemind(noteId, false);
                return;
            }
        }
        PendingIntent pendingIntent = buildRemindIntent(noteId);
        AlarmManager am = (AlarmManager) DsmApp.getCurrentContext().getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, nextRemindTime, pendingIntent);
    }

    /**
     * Resets the five reminder columns. remind_time_long 0 makes getNextRemindTime and
     * scheduleAlarm treat the row as having no reminder. syncInfo picks updateBookWithSyncInfo,
     * and otherwise updateBookByIntId is used with the id narrowed to int.
     */
    public static void clearRemind(final long noteId, final boolean syncInfo) {
        ContentValues values = new ContentValues();
        values.put("remind_time_long", 0);
        values.put("remind_pattern", "");
        values.put("remind_validate", 0);
        values.putNull("remind_pattern_enum");
        values.put("remind_time_interval", "");
        if (syncInfo) {
            BookDbHelper.updateBookWithSyncInfo(values, noteId,
                DsmApp.getGlobalContext().getContentResolver(), null);
        } else {
            BookDbHelper.updateBookByIntId(values, (int) noteId,
                DsmApp.getGlobalContext().getContentResolver());
        }
    }
};
