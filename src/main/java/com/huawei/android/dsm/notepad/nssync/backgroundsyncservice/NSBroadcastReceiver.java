/*
 * Turns system and app broadcasts into note sync work. A boot broadcast, or a call to
 * setSyncTimer, schedules a repeating alarm that comes back to this receiver as ACTION_SYNC_TIMER.
 * That alarm and each of the four note actions end in startAutoSync, which calls setEnabled(false)
 * on the shared NoteServerSyncManager and, when the network check allows, registers a
 * BackgroundSyncTrigger on it. Before that, the note actions record the change in the sync-info
 * table, and the gif action also records it in the book and resource tables. Whatever the
 * broadcast, the detail widget is refreshed last.
 */
package com.huawei.android.dsm.notepad.nssync.backgroundsyncservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.resource.transfer.FileMd5Util;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.File;

public class NSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Used both for the alarm intent built in setSyncTimer and for the onReceive branch that
     * starts auto sync, so both sides must use this same string for the alarm to reach that
     * branch.
     */
    private static final String ACTION_SYNC_TIMER = "com.huawei.android.dsm.notepad.SYNC_TIMER";

    /**
     * Sets the auto-sync alarm to the interval chosen in Settings (minutes) while auto sync is on
     * and a user is logged in; "never" (-1), auto sync off or no user cancels it.
     */
    public static void setSyncTimer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE);
        // Converts minutes to milliseconds as a long so large settings don't overflow int. The
        // default 30 gives 1,800,000 ms, while "never" (-1) gives -60,000 and fails the interval >
        // 0 test below.
        long interval = prefs.getInt("sync_interval", 30) * 60000L;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same explicit intent on every call give a PendingIntent that
        // matches the one scheduled before, which is what lets cancel remove it.
        PendingIntent timer = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_SYNC_TIMER, null, context, NSBroadcastReceiver.class), 0);
        // Cancelling first means every call starts clean: a changed interval replaces the old
        // alarm, and if any condition below fails no alarm is left running.
        alarms.cancel(timer);
        if (interval > 0 && prefs.getBoolean("default_auto_sync", false) && UserInfoUtil.getUserInfo() != null
                && UserInfoUtil.getUserInfo().isLoggedIn()) {
            // The first fire comes one full interval after now. ELAPSED_REALTIME does not wake a
            // sleeping device, and inexact repeats let the system batch deliveries.
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval, timer);
        }
    }

    /**
     * Always disables the shared sync manager first. Only when CheckNetworkUtil allows auto sync
     * does it log and register a fresh BackgroundSyncTrigger as the manager's done listener;
     * otherwise nothing more happens.
     */
    private static void startAutoSync() {
        NoteServerSyncManager.getInstance().setEnabled(false);
        if (CheckNetworkUtil.isAutoSyncAllowed()) {
            NotepadLogger.writeLog("NSBroadcastReceiver", "autoSync");
            NoteServerSyncManager.getInstance().setDoneListener(new BackgroundSyncTrigger());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent skips every branch but still reaches the widget refresh at the end.
        if (intent != null) {
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                NotepadLogger.writeLog("NSBroadcastReceiver", " onReceive(): context.startService(startSyncTimerService)");
                // Alarms do not survive a reboot, so the timer is rescheduled here from the saved
                // settings.
                setSyncTimer(context);
            } else if (ACTION_SYNC_TIMER.equals(intent.getAction())) {
                startAutoSync();
            } else if ("com.huawei.aicocalendar.add".equals(intent.getAction())) {
                // A missing extra yields -1, which is then used as the book id in every call
                // below.
                long bookId = intent.getLongExtra("BOOK_ID", -1);
                NotepadLogger.writeLog("NSBroadcastReceiver", "calendar.add.bookId = " + bookId);
                ContentValues contentValues = new ContentValues();
                // The sync-info row is inserted either way; md5, content_dirty = 1 and type = 1
                // are added only when an md5 can be computed for the book.
                if (NoteSyncConverter.getContentMd5(bookId, DsmApp.getCurrentContext().getContentResolver()) != null) {
                    contentValues.put("md5", NoteSyncConverter.getContentMd5(bookId, DsmApp.getCurrentContext().getContentResolver()));
                    contentValues.put("content_dirty", Integer.valueOf(1));
                    contentValues.put("type", Integer.valueOf(1));
                    SyncInfoDao.insertSyncInfo(bookId, 1, contentValues, DsmApp.getCurrentContext().getContentResolver());
                } else {
                    SyncInfoDao.insertSyncInfo(bookId, 1, (ContentValues) null, DsmApp.getCurrentContext().getContentResolver());
                }
                // A book with no folder (folder_id below 1) is moved into the default notebook.
                if (BookDbHelper.folderIdById(bookId, DsmApp.getCurrentContext().getContentResolver()) < 1) {
                    ContentValues folderValues = new ContentValues();
                    folderValues.put("folder_id", Long.valueOf(NotebookDao.getDefaultNotebookId(DsmApp.getGlobalContext().getContentResolver())));
                    BookDbHelper.updateBookSynced(folderValues, bookId, DsmApp.getCurrentContext().getContentResolver());
                }
                startAutoSync();
            } else if ("com.huawei.aicocalendar.update".equals(intent.getAction())) {
                long bookId = intent.getLongExtra("BOOK_ID", -1);
                NotepadLogger.writeLog("NSBroadcastReceiver", "calendar.update.bookId = " + bookId);
                String storedMd5 = SyncInfoDao.getMd5ByRefIdAndType(bookId, 1, DsmApp.getCurrentContext().getContentResolver());
                String contentMd5 = NoteSyncConverter.getContentMd5(bookId, DsmApp.getCurrentContext().getContentResolver());
                ContentValues syncInfo = new ContentValues();
                syncInfo.put("dirty", Integer.valueOf(1));
                // The row is always marked dirty. The new md5 and content_dirty = 1 are written
                // only when both md5s exist and differ, so a null on either side counts as
                // unchanged content.
                if (!(contentMd5 == null || storedMd5 == null || contentMd5.equals(storedMd5))) {
                    syncInfo.put("md5", contentMd5);
                    syncInfo.put("content_dirty", Integer.valueOf(1));
                }
                SyncInfoDao.updateByRefIdAndType(bookId, 1, syncInfo, DsmApp.getCurrentContext().getContentResolver());
                startAutoSync();
            } else if ("com.huawei.aicocalendar.delete".equals(intent.getAction())) {
                long bookId = intent.getLongExtra("BOOK_ID", -1);
                NotepadLogger.writeLog("NSBroadcastReceiver", "calendar.delete.bookId = " + bookId);
                ContentValues syncInfo = new ContentValues();
                syncInfo.put("dirty", Integer.valueOf(1));
                // The sync-info row is kept and flagged inactive and dirty instead of being
                // removed.
                syncInfo.put("active", Integer.valueOf(0));
                SyncInfoDao.updateByRefIdAndType(bookId, 1, syncInfo, DsmApp.getCurrentContext().getContentResolver());
                startAutoSync();
            } else if ("com.huawei.aicogif.add".equals(intent.getAction())) {
                // Read as an int extra and widened to long, whereas the calendar actions read
                // BOOK_ID as a long.
                long bookId = (long) intent.getIntExtra("BOOK_ID", -1);
                NotepadLogger.writeLog("NSBroadcastReceiver", "gif.add.bookId = " + bookId);
                SyncInfoDao.insertSyncInfo(bookId, 1, (ContentValues) null, DsmApp.getCurrentContext().getContentResolver());
                ContentValues bookValues = BookDbHelper.queryBookById(bookId, DsmApp.getCurrentContext().getContentResolver());
                // With no book row for the id, only the sync-info insert above and the auto-sync
                // start happen.
                if (bookValues != null) {
                    bookValues.put("folder_id", Long.valueOf(NotebookDao.getDefaultNotebookId(DsmApp.getGlobalContext().getContentResolver())));
                    String storePath = bookValues.getAsString("store_path");
                    String toRelativeBookPath = NotepadUtils.toRelativeBookPath(storePath);
                    // When the current data dir differs from sourceDir, the book folder is moved
                    // under it. For a relative path "/b1" the new path is the current dir followed
                    // by "b1", because the leading character is dropped.
                    if (!UserInfoUtil.getCurrentDir().equals(UserInfoUtil.sourceDir)) {
                        File bookDir = new File(storePath);
                        storePath = new StringBuilder(String.valueOf(UserInfoUtil.getCurrentDir())).append(toRelativeBookPath.substring(1)).toString();
                        // The rename is tried only if the old folder exists. Either way, storePath
                        // now holds the new location, and the cover lookup below uses it.
                        if (bookDir.exists() && bookDir.renameTo(new File(storePath))) {
                            NotepadLogger.writeLog("NSBroadcastReceiver", "file renamed.");
                        }
                    }
                    // Clears top on the copied row before the row is written back with the default
                    // folder.
                    bookValues.putNull("top");
                    BookDbHelper.updateBookSynced(bookValues, bookId, DsmApp.getCurrentContext().getContentResolver());
                    long buildTime = bookValues.getAsLong("build_time");
                    long modifyTime = bookValues.getAsLong("modify_time");
                    String coverPath = bookValues.getAsString("cover_path");
                    // The size stays -1 unless a cover file exists at storePath plus cover_path.
                    long coverSize = -1;
                    if (!TextUtils.isEmpty(new StringBuilder(String.valueOf(storePath)).append(coverPath).toString())) {
                        File coverFile = new File(new StringBuilder(String.valueOf(storePath)).append(coverPath).toString());
                        if (coverFile.exists()) {
                            coverSize = coverFile.length();
                        }
                    }
                    // Registers the cover as a type 1 resource of the book, with usn -1, dirty,
                    // active and sync_state set to 1, the book's build and modify times, and the
                    // cover file's md5.
                    ContentValues resourceValues = new ContentValues();
                    resourceValues.put("parent_id", Long.valueOf(bookId));
                    resourceValues.put("type", Integer.valueOf(1));
                    resourceValues.put("resource_md5", FileMd5Util.computeMd5(new StringBuilder(String.valueOf(storePath)).append(coverPath).toString()));
                    resourceValues.put("usn", Integer.valueOf(-1));
                    resourceValues.put("dirty", Integer.valueOf(1));
                    resourceValues.put("active", Integer.valueOf(1));
                    resourceValues.put("create_time", Long.valueOf(buildTime));
                    resourceValues.put("modify_time", Long.valueOf(modifyTime));
                    resourceValues.put("size", Long.valueOf(coverSize));
                    resourceValues.put("filepath", coverPath);
                    resourceValues.put("sync_state", Integer.valueOf(1));
                    resourceValues.put("resource_usage", Integer.valueOf(0));
                    ResourceDao.insertResource(DsmApp.getCurrentContext().getContentResolver(), resourceValues);
                }
                startAutoSync();
            }
        }
        // Runs after every broadcast, including unhandled actions.
        NotepadUtils.refreshDetailWidget(context);
    }
}
