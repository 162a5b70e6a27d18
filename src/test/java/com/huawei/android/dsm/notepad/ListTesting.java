package com.huawei.android.dsm.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.robolectric.Robolectric;

/** What the notes-list tests share: a new notes database, the list opened by quick experience, and time for its tasks. */
public final class ListTesting {
    private ListTesting() {
    }

    /** The notes database outlives a test in this JVM, in a folder fixed when UserInfoUtil loads: each test starts on a new one. */
    public static void openNewDatabase() {
        DbHelperManager databases = DbHelperManager.getInstance(".notepad.db", UserInfoUtil.getCurrentDir());
        databases.close();
        SQLiteDatabase.deleteDatabase(new File(UserInfoUtil.getCurrentDir(), ".notepad.db"));
        databases.changeDbHelper(UserInfoUtil.getCurrentDir());
    }

    /** Runs the main looper for two seconds of its clock, letting background tasks post back. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The notes list as "Quick experience" on the welcome screen opens it, once its notes are loaded. */
    public static NotepadActivity openList() {
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        idle();
        return list;
    }
}
