/*
 * Keeps one cached SQLiteDatabase stored in a file under either a caller-given directory or a
 * notepad folder on external storage, and builds or migrates its schema through the subclass's
 * onCreate and onUpgrade. getWritableDatabase opens or creates the file, runs onCreate when the
 * stored version is 0 or onUpgrade otherwise inside one transaction, stamps version 4, and swaps
 * the cached handle only on success. getReadableDatabase returns any open cached handle, else
 * tries the writable path and falls back to a read-only open that must already be at version 4.
 * The initializing flag, shared by the three synchronized entry points, rejects nested opens from
 * inside onCreate or onUpgrade and rejects close during setup.
 */
package com.huawei.android.dsm.notepad.storage.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;

public abstract class SdSqliteOpenHelper {
    /**
     * True only while a database is being opened, so a nested getWritableDatabase,
     * getReadableDatabase or close from a schema callback throws instead of reopening the file.
     */
    private boolean initializing = false;
    /**
     * Target schema version, always 4; every opened file is created or migrated to it.
     */
    private final int dbVersion;
    private SQLiteDatabase database = null;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    private final String dbName;
    /**
     * Empty or null selects the external storage folder; otherwise the file name is appended with
     * no separator, so "/data/x" plus "notes.db" gives "/data/xnotes.db" unless the path ends in
     * "/".
     */
    private String dirPath;

    public SdSqliteOpenHelper(String name, String dirPath) {
        this.dbName = name;
        this.cursorFactory = null;
        this.dbVersion = 4;
        this.dirPath = dirPath;
    }

    // Uses the configured directory, or the notepad folder on external storage when none is set.
    private File getDatabaseFile(String name) {
        File dbFile = null;
        if (TextUtils.isEmpty(this.dirPath)) {
            String path = null;
            if (Environment.getExternalStorageState().equals("mounted")) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/notepad/source/";
                File dir = new File(path);
                if (!dir.exists()) {
                    // A failed mkdirs is only logged; the later open of the file is what fails.
                    boolean isSuccess = dir.mkdirs();
                    NotepadLogger.writeLog("SDSQLiteOpenHelper",
                            "make dirs result is "
                                    + (isSuccess ? "successfull" : "failed"));
                }
            } else {
                // SQLiteException reaches getReadableDatabase's catch, whose fallback calls this
                // again, throws again, logs it and ends up returning null.
                throw new SQLiteException("External storage is not mounted");
            }
            dbFile = new File(path + name);
        } else {
            File dir = new File(this.dirPath);
            if (!dir.exists()) {
                boolean isSuccess = dir.mkdirs();
                NotepadLogger.writeLog("SDSQLiteOpenHelper",
                        "make dirs result is "
                                + (isSuccess ? "successfull" : "failed"));
            }
            dbFile = new File(this.dirPath + name);
        }
        return dbFile;
    }

    private static void closeQuietly(SQLiteDatabase closeable) {
        if (closeable != null) {
            closeable.close();
        }
    }

    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        boolean success = false;
        // A read-only cached handle, such as one left by the read-only fallback, is also replaced
        // here by a writable one.
        if (this.database == null || !this.database.isOpen()
                || this.database.isReadOnly()) {
            if (this.initializing) {
                throw new IllegalStateException(
                        "getWritableDatabase called recursively");
            }
            try {
                this.initializing = true;
                File dbFile = null;
                // A null name gives a fresh in-memory database each time, so its version is 0 and
                // onCreate runs.
                if (this.dbName == null)
                    db = SQLiteDatabase.create(null);
                else {
                    dbFile = getDatabaseFile(this.dbName);
                    db = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(),
                            this.cursorFactory);
                }
                if (db != null) {
                    int version = db.getVersion();
                    // Stored 0 runs onCreate, stored 2 runs onUpgrade(db, 2, 4), stored 4 skips
                    // both; a stored 5 also goes to onUpgrade(db, 5, 4).
                    if (version != this.dbVersion) {
                        db.beginTransaction();
                        try {
                            if (version == 0)
                                onCreate(db);
                            else {
                                onUpgrade(db, version, this.dbVersion);
                            }
                            db.setVersion(this.dbVersion);
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            NotepadLogger.logException("SDSQLiteOpenHelper", e);
                            throw (RuntimeException) e;
                        } finally {
                            // endTransaction commits only when setTransactionSuccessful was
                            // reached, so a failing callback also rolls back the version stamp and
                            // the file keeps its old version.
                            db.endTransaction();
                        }
                    }
                    success = true;
                }
            } catch (Exception e) {
                NotepadLogger.logException("SDSQLiteOpenHelper", e);
                throw (RuntimeException) e;
            } finally {
                this.initializing = false;
                // On success the previous handle is closed before being replaced; on failure the
                // new handle is closed and the cache is left as it was.
                if (success) {
                    if (this.database != null) {
                        try {
                            this.database.close();
                        } catch (Exception e) {
                            NotepadLogger.logException("SDSQLiteOpenHelper", e);
                        }
                    }
                    this.database = db;
                } else {
                    closeQuietly(db);
                }
            }
        } else {
            db = this.database;
        }
        return db;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public final synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = null;
        // An open cached handle is returned even when it is read-only.
        if (this.database != null && this.database.isOpen()) {
            db = this.database;
        } else {
            if (this.initializing) {
                throw new IllegalStateException(
                        "getReadableDatabase called recursively");
            }
            try {
                db = getWritableDatabase();
            } catch (SQLiteException e) {
                // An in-memory database has no file to reopen read-only, so the error goes to the
                // caller.
                if (this.dbName == null) {
                    throw e;
                }
                NotepadLogger.logException("SDSQLiteOpenHelper   Couldn't open "
                        + this.dbName + " for writing (will try read-only):", e);
                // Fallback: open the existing file directly, refusing a version mismatch.
                try {
                    this.initializing = true;
                    File dbFile = getDatabaseFile(this.dbName);
                    String path = dbFile.getPath();
                    db = SQLiteDatabase.openDatabase(path, this.cursorFactory,
                            SQLiteDatabase.OPEN_READONLY);
                    // A file at version 3, for example, throws here; the catch logs it and the
                    // finally closes the handle, so null is returned.
                    if (db.getVersion() != this.dbVersion) {
                        throw new SQLiteException(
                                "Can't upgrade read-only database from version "
                                        + db.getVersion() + " to "
                                        + this.dbVersion + ": " + path);
                    }
                    // Caching the handle makes db equal this.database, so the finally block keeps
                    // it open.
                    this.database = db;
                    db = this.database;
                } catch (Exception ee) {
                    NotepadLogger.logException("SDSQLiteOpenHelper", ee);
                } finally {
                    this.initializing = false;
                    if ((db != null) && (db != this.database)) {
                        db.close();
                        db = null;
                    }
                }
            }
        }
        // May be null when both the writable open and the read-only fallback failed.
        return db;
    }

    public final synchronized void close() {
        if (this.initializing)
            throw new IllegalStateException("Closed during initialization");
        // Only an open handle is closed and cleared; a cached handle that is already closed stays
        // referenced, and both getters reopen in that case.
        if ((this.database != null) && (this.database.isOpen())) {
            this.database.close();
            this.database = null;
        }
    }
}
