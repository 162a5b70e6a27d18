/*
 * Opens notepad.db at schema version 15 through SQLiteOpenHelper. Because onCreate and onUpgrade
 * are empty, this helper neither creates tables nor migrates them.
 */
package com.huawei.android.dsm.notepad.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class NotepadDbHelper extends SQLiteOpenHelper
{

    NotepadDbHelper(Context context)
    {
        super(context, "notepad.db", null, 15);
    }

    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
    }

    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
    }
}
