/*
 * Creates and upgrades the SQLite file filemanager1.db that DownloadContentProvider reads, which
 * holds the single downloadfiles table.
 */
package com.huawei.android.dsm.notepad.download.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class DownloadDatabaseHelper extends SQLiteOpenHelper {
    DownloadDatabaseHelper(Context context) {
        // Raising the version 3 here makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, "filemanager1.db", null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        NotepadLogger.writeLog("DownloadContentProvider", "createDownloadTable");
        db.execSQL("CREATE TABLE downloadfiles (_id INTEGER PRIMARY KEY autoincrement ,name TEXT,path TEXT,"
                + "size TEXT,status INTEGER,imgpath TEXT,versioncode TEXT,time TEXT,data1 TEXT,data2 INTEGER,"
                + "data3 TEXT,data4 TEXT,data5 TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NotepadLogger.writeLog("DownloadContentProvider", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Upgrading discards every stored download row, then onCreate rebuilds the table empty, so
        // the schema is defined in one place only.
        db.execSQL("DROP TABLE IF EXISTS downloadfiles");
        onCreate(db);
    }
}
