/*
 * Holds one DbHelper for the whole process behind a lazily built singleton, and can swap that
 * helper for a database in another directory. Only the first getInstance call builds the manager,
 * and later calls return the same instance and ignore their arguments. changeDbHelper closes the
 * current helper before replacing it, so callers should fetch getDbHelper again after a change
 * instead of keeping an old reference.
 */
package com.huawei.android.dsm.notepad.storage.provider;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class DbHelperManager {
    private static DbHelperManager instance = null;
    private DbHelper dbHelper = null;

    private DbHelperManager(String databaseName, String rootDir) {
        this.dbHelper = new DbHelper(databaseName, rootDir);
    }

    public static synchronized DbHelperManager getInstance(String databaseName, String rootDir) {
        DbHelperManager dbHelperManager;
        synchronized (DbHelperManager.class) {
            if (instance == null) {
                instance = new DbHelperManager(databaseName, rootDir);
                NotepadLogger.writeLog("DBHelperManager", "getInstanceManager:" + rootDir);
            }
            dbHelperManager = instance;
        }
        return dbHelperManager;
    }

    public final synchronized DbHelper getDbHelper() {
        return this.dbHelper;
    }

    public final synchronized boolean changeDbHelper(String dbDir) {
        boolean changed = false;
        synchronized (this) {
            if (TextUtils.isEmpty(dbDir)) {
                changed = false;
            } else {
                if (this.dbHelper != null) {
                    this.dbHelper.close();
                }
                // The new helper always uses the fixed name .notepad.db, not the name first passed
                // to getInstance; an empty dbDir leaves the current helper open and returns false.
                this.dbHelper = new DbHelper(".notepad.db", dbDir);
                NotepadLogger.writeLog("DBHelperManager", "changeDBHelper to " + dbDir);
                changed = true;
            }
        }
        return changed;
    }

    public final synchronized void close() {
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
    }
}
