/*
 * Builds and migrates the notepad's SQLite schema on top of SdSqliteOpenHelper. onCreate creates
 * every table, seeds one default folder and four preset folders, then adds a welcome note with its
 * book row, common_note row, sync_info row, cover resource row and backup XML. onUpgrade steps
 * through versions by falling through its switch: from 1 it adds sync_info columns, from 2 it
 * reshapes folders, and from 3 it adds resource_sync. The private static helpers all work on the
 * database passed in and mostly log exceptions instead of throwing, returning -1, false or an
 * empty list.
 */
package com.huawei.android.dsm.notepad.storage.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncHelper;
import com.huawei.android.dsm.notepad.search.SearchMainActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.xml.NoteBookWriter;
import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DbHelper extends SdSqliteOpenHelper
{
  public DbHelper(String dbPath, String tempDirectory)
  {
    // Hands the database path and temp directory straight to SdSqliteOpenHelper.
    super(dbPath, tempDirectory);
  }

  /**
   * Inserts a folder row and returns its row id. The type argument is stored as default_notebook:
   * ensureDefaultFolder passes 1 for the default folder and ensurePresetFolders passes 0. dirty is
   * set to 1, and usn is -1.
   */
  private static long insertFolder(String guid, String name, int type, SQLiteDatabase database)
  {
    ContentValues values = new ContentValues();
    values.put("guid", guid);
    values.put("name", name);
    values.put("usn", "-1");
    values.put("default_notebook", Integer.valueOf(type));
    values.put("dirty", Integer.valueOf(1));
    values.put("active", Integer.valueOf(1));
    long time = System.currentTimeMillis();
    values.put("create_time", Long.valueOf(time));
    values.put("modify_time", Long.valueOf(time));
    // Stays -1 if insert throws. SQLiteDatabase.insert also returns -1 when it fails without
    // throwing, so callers see one failure value.
    long result = -1L;
    try
    {
      result = database.insert("folder", null, values);
    }
    catch (Exception exception)
    {
      NotepadLogger.logException(null, exception);
    }
    return result;
  }

  // Moves all books of one folder into another and marks their sync info dirty.
  private static void moveBooksToFolder(long folderId, Long sourceFolderId, SQLiteDatabase database)
  {
    String[] dbResults = { "_id" };
    String selectionArgs[] = { String.valueOf(sourceFolderId) };
    Cursor cursor = null;
    try
    {
      // Collects the ids first, then issues one update per book. For N books this makes 2N update
      // statements.
      cursor = database.query("book", dbResults, "folder_id = ? ", selectionArgs, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        do
        {
          String bookId = cursor.getString(0);
          String bookArgs[] = { bookId };
          ContentValues contentValues = new ContentValues();
          contentValues.put("folder_id", String.valueOf(folderId));
          database.update("book", contentValues, "_id = ? ", bookArgs);
          // sync_info rows of type 1 point at book ids through ref_id, as the welcome note's row
          // in onCreate does. Setting dirty to 1 marks the moved book as changed locally.
          String syncArgs[] = { bookId, String.valueOf(1) };
          contentValues = new ContentValues();
          contentValues.put("dirty", "1");
          database.update("sync_info", contentValues, "ref_id = ? AND type = ? ", syncArgs);
        }
        while (cursor.moveToNext());
      }
    }
    catch (Exception exception)
    {
      NotepadLogger.logException(null, exception);
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
  }

  // Deletes every folder except the default and the preset ones, moving their books
  // into the default folder; folders that have a guid are recorded as expunged.
  private static void removeNonDefaultFolders(SQLiteDatabase database)
  {
    Cursor cursor = null;
    try
    {
      // Reads every folder with all columns because the loop needs _id, default_notebook, guid and
      // usn.
      cursor = database.query("folder", null, null, null, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        // Looked up once before the loop. It is -1 when no default folder exists or the query
        // throws, and that value is what moveBooksToFolder writes as the new folder_id.
        long folderId = getDefaultFolderId(database);
        do
        {
          Long id = cursor.getLong(cursor.getColumnIndex("_id"));
          Integer defaultNotebook = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("default_notebook")));
          if ((defaultNotebook != null) && (defaultNotebook.intValue() == 1))
            continue;
          String guid = cursor.getString(cursor.getColumnIndex("guid"));
          // Preset guids are kept. Only ten leading zeros are checked, so presets built for any
          // user id up to 24 characters match. For example, user id "12345" gives 29 zeros, then
          // "12345", then "30".
          if ((guid != null) && (guid.startsWith("0000000000")) && ((guid.endsWith("20")) || (guid.endsWith("30")) || (guid.endsWith("40")) || (guid.endsWith("50"))))
            continue;
          // Only folders with a guid get an expunged_items row. Local-only folders are deleted
          // with no record.
          if (guid != null)
          {
            moveBooksToFolder(folderId, id, database);
            ContentValues values = new ContentValues();
            values.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
            // Rows written here use type 0 and copy the folder's current usn from the cursor.
            values.put("type", Integer.valueOf(0));
            values.put("usn", cursor.getString(cursor.getColumnIndex("usn")));
            database.insert("expunged_items", null, values);
            database.delete("folder", "_id = ? ", new String[] { String.valueOf(id) });
            continue;
          }
          // The order of delete and move doesn't matter here, because moveBooksToFolder reads only
          // book.folder_id and never the folder row.
          database.delete("folder", "_id = ? ", new String[] { String.valueOf(id) });
          moveBooksToFolder(folderId, id, database);
        }
        while (cursor.moveToNext());
      }
    }
    catch (Exception exeption)
    {
      NotepadLogger.logException(null, exeption);
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Returns the _id of the first folder with default_notebook 1. Returns -1 when there is none or
   * the query throws; the catch returns before the finally closes the cursor.
   */
  private static long getDefaultFolderId(SQLiteDatabase database)
  {
    Cursor cursor = null;
    String[] dbResults = { "_id" };
    String[] conditions = { "1" };
    try
    {
      cursor = database.query("folder", dbResults, "default_notebook = ? ", conditions, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        long result = cursor.getLong(0);
        return result;
      }
    }
    catch (Exception exception)
    {
      return -1L;
    }
    finally
    {
      if (cursor != null)
      {
        try
        {
          cursor.close();
        }
        catch (Exception closeException)
        {
          NotepadLogger.logException("DatabaseHelper", closeException);
        }
      }
    }
    return -1L;
  }

  private static void upgradeFolderTable(SQLiteDatabase database)
  {
    Cursor cursor = null;
    try
    {
      // expunged_items must exist before removeNonDefaultFolders inserts into it during the
      // version 2 upgrade.
      boolean contains = listTableNames(database).contains("expunged_items");
      if (!contains)
      {
        database.execSQL("CREATE TABLE expunged_items (_id INTEGER PRIMARY KEY autoincrement, guid TEXT NOT NULL, usn INTEGER DEFAULT -1, type INTEGER NOT NULL);");
      }
      // Even an empty result reports the table's column names, which is all this check needs.
      cursor = database.query("folder", null, null, null, null, null, null);
      if (cursor != null)
      {
        int columnCount = cursor.getColumnCount();
        ArrayList columnNames = new ArrayList();
        for (int column = 0; column < columnCount; ++column)
        {
          String name = cursor.getColumnName(column);
          columnNames.add(name);
        }
        if (!(columnNames.contains("parent_id")))
        {
          NotepadLogger.writeLog("DatabaseHelper", "updateToVersion3,table folder have no column parent_id");
          database.execSQL("ALTER TABLE folder ADD COLUMN parent_id INTEGER DEFAULT 0");
        }
      }
    }
    catch (Exception exception)
    {
      NotepadLogger.logException("DatabaseHelper", exception);
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Adds a folder with a null guid, the localized default name and default_notebook 1, but only
   * when no such folder exists. Repeated calls therefore add no duplicates.
   */
  private static void ensureDefaultFolder(SQLiteDatabase database)
  {
    if (!(hasDefaultFolder(database)))
    {
      insertFolder(null, DsmApp.getGlobalContext().getResources().getString(R.string.default_classification), 1, database);
    }
  }

  // The preset folders' guids are the zero-padded user id followed by 20, 30, 40 or 50.
  private static void ensurePresetFolders(SQLiteDatabase database)
  {
    // The check passes if any one of the four presets exists, so a partial set is not filled in.
    if (!(hasPresetFolders(database)))
    {
      String userId = UserInfoUtil.getUserInfo().getUserId();
      String guidPrefix = "0000000000000000000000000000000000";
      Context globalContext = DsmApp.getGlobalContext();
      if (!(TextUtils.isEmpty(userId)))
      {
        // Left-pads the user id with zeros to 34 characters. For example, a user id of length 5
        // keeps 29 zeros, and adding "20" gives a 36-character guid. An empty user id leaves all
        // 34 zeros.
        int padLength = 34 - userId.length();
        guidPrefix = guidPrefix.substring(0, padLength) + userId;
      }
      insertFolder(guidPrefix + "20", globalContext.getResources().getString(R.string.my_album), 0, database);
      insertFolder(guidPrefix + "30", globalContext.getResources().getString(R.string.my_work), 0, database);
      insertFolder(guidPrefix + "40", globalContext.getResources().getString(R.string.personal_note), 0, database);
      insertFolder(guidPrefix + "50", globalContext.getResources().getString(R.string.learning_document), 0, database);
    }
  }

  /**
   * True when at least one folder has default_notebook 1. Returns false on an empty table or a
   * failed query.
   */
  private static boolean hasDefaultFolder(SQLiteDatabase database)
  {
    Cursor cursor = null;
    try
    {
      String[] conditions = { "1" };
      cursor = database.query("folder", null, "default_notebook = ?", conditions, null, null, null);
      return ((cursor != null) && (cursor.moveToFirst()));
    }
    catch (Exception exception)
    {
      NotepadLogger.logException(null, exception);
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return false;
  }

  private static boolean hasPresetFolders(SQLiteDatabase database)
  {
    Cursor cursor = null;
    try
    {
      // Each LIKE pattern means ten zeros, then anything, then the two-digit preset suffix. This
      // mirrors the prefix test in removeNonDefaultFolders.
      String[] strName = { "0000000000" + "%20", "0000000000" + "%30", "0000000000" + "%40", "0000000000" + "%50" };
      cursor = database.query("folder", null, "guid like  ? or guid like  ? or guid like  ? or guid like  ? ", strName, null, null, null);
      return ((cursor != null) && (cursor.moveToFirst()));
    }
    catch (Exception exception)
    {
      NotepadLogger.logException(null, exception);
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return false;
  }

  /**
   * Reads sqlite_master rows of type 'table' and returns their names. Returns an empty list if the
   * query fails.
   */
  private static List listTableNames(SQLiteDatabase database)
  {
    List lstTableNames = new ArrayList();
    Cursor cursor = null;
    String[] selectionArgs = { "table" };
    String[] projection = { "name" };
    try
    {
      cursor = database.query("sqlite_master", projection, " type = ? ", selectionArgs, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        do
        {
          String tableName = cursor.getString(0);
          lstTableNames.add(tableName);
        }
        while (cursor.moveToNext());
      }
    }
    catch (Exception exception)
    {
      NotepadLogger.logException(null, exception);
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return lstTableNames;
  }

  @Override
  public final void onCreate(SQLiteDatabase database)
  {
    // Creates the full current schema in one pass. These statements are not wrapped in try, so a
    // failing statement propagates out of onCreate.
    database.execSQL("CREATE TABLE folder (_id INTEGER PRIMARY KEY autoincrement, parent_id INTEGER DEFAULT 0, guid TEXT,name TEXT,usn INTEGER DEFAULT -1 ,default_notebook INTEGER,create_time INTEGER,modify_time INTEGER,delete_time INTEGER,published INTEGER,published_uri TEXT,published_description TEXT,shared_notebook_ids TEXT,dirty INTEGER DEFAULT 1 ,active INTEGER  DEFAULT 1 );");
    database.execSQL("CREATE TABLE book (_id INTEGER PRIMARY KEY autoincrement ,folder_id INTEGER,subject TEXT,type INTEGER,build_time LONG,description TEXT,modify_time LONG,cover_path TEXT,has_cover_path INTEGER,has_description INTEGER,store_path TEXT,password TEXT,remind_time_long LONG, remind_validate INTEGER DEFAULT 0 , startTime LONG, endTime LONG, importantFlag INTEGER, completeFlag INTEGER, remind_time_interval TEXT,remind_pattern TEXT,remind_pattern_enum INTEGER,background_color INTEGER ,label TEXT DEFAULT " + DsmApp.getGlobalContext().getString(R.string.notepad_label) + " , background_music ,top INTEGER, is_single_day INTEGER, is_all_day INTEGER );");
    database.execSQL("CREATE TABLE sync_info (_id INTEGER PRIMARY KEY autoincrement ,type INTEGER, ref_id LONG, guid TEXT, usn INTEGER  DEFAULT -1 , md5 TEXT, dirty INTEGER DEFAULT 1 , active INTEGER DEFAULT 1, content_dirty INTEGER DEFAULT 0 , is_content_completed INTEGER DEFAULT 1,  is_resources_completed INTEGER DEFAULT 1  );");
    database.execSQL("CREATE TABLE resource (_id INTEGER PRIMARY KEY autoincrement, guid TEXT DEFAULT '',parent_guid TEXT,parent_id TEXT,type INTEGER,mime TEXT,resource_md5 TEXT,usn INTEGER  DEFAULT -1 ,dirty INTEGER DEFAULT 1 ,active INTEGER DEFAULT 1 ,create_time TEXT,modify_time TEXT,delete_time TEXT,filename TEXT,size INTEGER,duration INTEGER,first_frame_url TEXT DEFAULT '',camera_make TEXT DEFAULT '',camera_model TEXT DEFAULT '',recognition TEXT DEFAULT '',latitude TEXT,longitude TEXT,altitude TEXT,attachment INTEGER,filepath TEXT,sync_state INTEGER DEFAULT 1 ,sync_size INTEGER DEFAULT 0 ,resource_usage INTEGER DEFAULT 0 );");
    database.execSQL("CREATE TABLE label (_id INTEGER PRIMARY KEY autoincrement, label_type INTEGER, label_name TEXT);");
    database.execSQL("CREATE TABLE label_book (_id INTEGER PRIMARY KEY autoincrement ,label_id INTEGER,book_id INTEGER,label_type INTEGER);");
    database.execSQL("CREATE TABLE sync_state (_id INTEGER PRIMARY KEY autoincrement, server_time INTEGER, fullsync_before INTEGER, uploaded INTEGER, last_update_count INTEGER DEFAULT -1 , last_sync_time INTEGER);");
    database.execSQL("CREATE TABLE saved_search (_id INTEGER PRIMARY KEY autoincrement, guid TEXT, name TEXT, query TEXT, format TEXT, usn INTEGER DEFAULT -1 , dirty INTEGER DEFAULT 1 , active INTEGER DEFAULT 1 );");
    database.execSQL("CREATE TABLE item (_id INTEGER PRIMARY KEY autoincrement, content TEXT,iscomplete INTEGER,priority INTEGER,notebook_id long,build_time LONG);");
    database.execSQL("CREATE TABLE page (_id INTEGER PRIMARY KEY autoincrement, notebook_id INTEGER, notebook_guid TEXT, number INTEGER, xml_path TEXT, bg_path TEXT, first_picture_path TEXT, text_content TEXT);");
    database.execSQL("CREATE TABLE common_note (_id INTEGER PRIMARY KEY autoincrement, content TEXT, gps TEXT, bookid INTEGER, image_path TEXT, title TEXT, bgImg TEXT, path TEXT,text_color INTEGER , text_attrs INTEGER);");
    database.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY autoincrement, path TEXT, timeLength TEXT, recordDate TEXT, name TEXT);");
    database.execSQL("create table if not exists gps_address(_id integer primary key autoincrement,title text,address text,bookId integer,Latitude long ,distance float ,mLongitude long )");
    database.execSQL("CREATE TABLE topics (_id INTEGER PRIMARY KEY autoincrement, topic TEXT, time long);");
    database.execSQL("CREATE TABLE expunged_items (_id INTEGER PRIMARY KEY autoincrement, guid TEXT NOT NULL, usn INTEGER DEFAULT -1, type INTEGER NOT NULL);");
    database.execSQL("CREATE TABLE resource_sync (_id INTEGER PRIMARY KEY autoincrement, tid TEXT, guid TEXT, sync_state INTEGER DEFAULT 0, sync_size LONG DEFAULT 0, fileinfo_list BLOB, filepath TEXT);");
    database.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY autoincrement, keyword TEXT, search_time LONG );");
    // Folders are seeded before the welcome note, because the note looks up the default folder's
    // _id for its folder_id.
    ensureDefaultFolder(database);
    ensurePresetFolders(database);
    // Welcome note with its cover image
    String bookDir = FileManager.createBookDir();
    // The book directory is stored relative and converted back with toAbsoluteBookPath wherever
    // files are touched.
    bookDir = NotepadUtils.toRelativeBookPath(bookDir);
    long time = System.currentTimeMillis();
    // The cover uses a fixed file name inside the new book directory. The same relative path goes
    // into cover_path, the img tag, image_path and the resource row.
    String coverPath = File.separator + "2000-01-01--00-00-00-000.jpg";
    String coverFullPath = NotepadUtils.toAbsoluteBookPath(bookDir) + coverPath;
    // The image copy runs before the bookDir null check, using whatever path toAbsoluteBookPath
    // returns.
    NotepadUtils.copyWelcomeImage(DsmApp.getCurrentContext(), coverFullPath);
    if (bookDir == null)
    {
      NotepadUtils.logInfo("#mNotetypeItemClickListener, bookDir is null.");
    }
    else
    {
      String title = DsmApp.getGlobalContext().getString(R.string.welcome_title);
      String imageTag = "<img src=\"" + coverPath + "\"></img>";
      String content = imageTag + DsmApp.getGlobalContext().getString(R.string.welcome_word);
      ContentValues values = new ContentValues();
      // The book _id is forced to 1, because common_note.bookid below is hard-coded to 1 rather
      // than taken from the insert result.
      values.put("_id", Integer.valueOf(1));
      values.put("build_time", Long.valueOf(time));
      values.put("modify_time", Long.valueOf(time));
      // The description keeps only the welcome text. The full content with the img tag goes into
      // common_note.
      values.put("description", content.replace(imageTag, ""));
      values.put("subject", title);
      values.put("store_path", bookDir);
      values.put("type", Integer.valueOf(0));
      values.put("cover_path", coverPath);
      // If no default folder is found, folder_id is simply left unset.
      Cursor cursor = database.query("folder", new String[] { "_id" }, "default_notebook = ?", new String[] { "1" }, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        values.put("folder_id", cursor.getString(0));
      }
      if (cursor != null)
      {
        cursor.close();
      }
      BookDbHelper.truncateDescription(values);
      long idx = database.insert("book", null, values);
      ContentValues commonNote = new ContentValues();
      commonNote.put("content", content);
      commonNote.put("path", bookDir);
      commonNote.put("title", title);
      commonNote.put("bookid", Integer.valueOf(1));
      // image_path holds the cover path followed by a "|" separator.
      commonNote.put("image_path", coverPath + "|");
      database.insert("common_note", null, commonNote);
      // Sync and resource rows are written only when the book insert returned a positive row id.
      // The common_note row above is inserted regardless.
      boolean success = idx > 0L;
      if (success)
      {
        // Uses the same 34-character user prefix as the presets. The note's guid ends in "10" and
        // its cover resource's guid ends in "11".
        String userId = UserInfoUtil.getUserInfo().getUserId();
        String guidPrefix = "0000000000000000000000000000000000";
        if (!(TextUtils.isEmpty(userId)))
        {
          int padLength = 34 - userId.length();
          guidPrefix = guidPrefix.substring(0, padLength) + userId;
        }
        ContentValues syncInfo = new ContentValues();
        syncInfo.put("type", "1");
        syncInfo.put("ref_id", Long.valueOf(idx));
        syncInfo.put("guid", guidPrefix + "10");
        syncInfo.put("usn", Integer.valueOf(-1));
        // The md5 is taken over the note XML built from the stored content, with an empty string
        // as the first argument.
        syncInfo.put("md5", CryptUtil.getMD5HexString(NoteSyncHelper.buildNoteXml("", content)));
        // dirty and content_dirty are both 0, so the welcome note is stored as not dirty.
        syncInfo.put("dirty", Integer.valueOf(0));
        syncInfo.put("active", Integer.valueOf(1));
        syncInfo.put("content_dirty", Integer.valueOf(0));
        database.insert("sync_info", null, syncInfo);
        ContentValues coverResource = new ContentValues();
        coverResource.put("guid", guidPrefix + "11");
        coverResource.put("filepath", coverPath);
        // The size is read from the copied cover file, so it reflects whether copyWelcomeImage
        // succeeded.
        long size = NotepadUtils.getFileLength(NotepadUtils.toAbsoluteBookPath(bookDir), coverPath);
        coverResource.put("size", Long.valueOf(size));
        coverResource.put("type", Integer.valueOf(1));
        coverResource.put("parent_id", Long.valueOf(idx));
        coverResource.put("create_time", Long.valueOf(time));
        coverResource.put("modify_time", Long.valueOf(time));
        coverResource.put("mime", MimeUtil.getMimeType(coverPath));
        database.insert("resource", null, coverResource);
      }
      // The backup XML is written whenever bookDir is non-null, even if the book insert failed. It
      // uses empty gps values and an empty label list.
      String xmlPath = FileManager.createBackupBookXml(NotepadUtils.toAbsoluteBookPath(bookDir));
      if (xmlPath != null)
      {
        ContentValues gps = new ContentValues();
        ArrayList labels = new ArrayList();
        new NoteBookWriter(xmlPath, values, commonNote, gps, labels).save();
      }
    }
    SearchMainActivity.clearSearchHistory();
    Context context = DsmApp.getGlobalContext();
    String prefsName = "setting";
    int mode = Context.MODE_PRIVATE;
    // commit writes synchronously, so the flag is stored before onCreate returns.
    context.getSharedPreferences(prefsName, mode).edit().putBoolean("auto_detect_exist_notes", true).commit();
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    Cursor cursor = null;
    // The cases fall through, so each version's step runs in order. For example, oldVersion 1 with
    // newVersion 3 runs case 1 and case 2. Case 3 then skips because newVersion is not above 3,
    // and break ends the switch.
    switch (oldVersion)
    {
    case 1:
      if (newVersion > 1)
      {
        database.beginTransaction();
        Cursor syncCursor = null;
        try
        {
          try
          {
            // Column names are read from an unfiltered query, so each ALTER runs only for a
            // missing column. This lets the step run on a table that already has some of them.
            syncCursor = database.query("sync_info", null, null, null, null, null, null);
            if (syncCursor != null)
            {
              int columnCount = syncCursor.getColumnCount();
              List listColumnNames = new ArrayList();
              for (int column = 0; column < columnCount; ++column)
              {
                String columnName = syncCursor.getColumnName(column);
                listColumnNames.add(columnName);
              }
              if (!(listColumnNames.contains("content_dirty")))
              {
                NotepadLogger.writeLog("DatabaseHelper", "updateToVersion2, no column content_dirt");
                database.execSQL("ALTER TABLE sync_info ADD COLUMN content_dirty INTEGER DEFAULT 0");
                // Runs only right after the column is added, seeding content_dirty from the
                // existing dirty flag so pending rows stay pending.
                database.execSQL("update sync_info set content_dirty = dirty");
              }
              if (!(listColumnNames.contains("is_content_completed")))
              {
                NotepadLogger.writeLog("DatabaseHelper", "updateToVersion2, no column is_content_completed");
                database.execSQL("ALTER TABLE sync_info ADD COLUMN is_content_completed INTEGER DEFAULT 1");
              }
              if (!(listColumnNames.contains("is_resources_completed")))
              {
                NotepadLogger.writeLog("DatabaseHelper", "updateToVersion2, no column is_resources_completed");
                database.execSQL("ALTER TABLE sync_info ADD COLUMN is_resources_completed INTEGER DEFAULT 1");
              }
            }
          }
          catch (Exception exception)
          {
            NotepadLogger.logException("DatabaseHelper", exception);
          }
          finally
          {
            if (null != syncCursor)
              syncCursor.close();
          }
          // Reached even when the inner catch logged an exception, so any ALTERs that did run are
          // committed.
          database.setTransactionSuccessful();
        }
        catch (Throwable throwable)
        {
          NotepadLogger.writeLog("DatabaseHelper", "Throwable: " + throwable.getMessage());
          // A Throwable escaping the inner block ends onUpgrade here, so the later version steps
          // do not run.
          return;
        }
        finally
        {
          database.endTransaction();
        }
      }
      else
      {
        return;
      }
      // fall through
    case 2:
      if (newVersion <= 2)
      {
        return;
      }
      // All folder reshaping shares one transaction and commits as a unit unless a Throwable
      // escapes.
      database.beginTransaction();
      try
      {
        // The order is required. expunged_items must exist before removal writes to it. The
        // default folder must exist so removal has a target id. Presets are created only after the
        // sweep, which itself skips them.
        upgradeFolderTable(database);
        ensureDefaultFolder(database);
        removeNonDefaultFolders(database);
        ensurePresetFolders(database);
        String[] dbResults = { "_id" };
        String[] conditions = { "1" };
        try
        {
          cursor = database.query("folder", dbResults, "default_notebook= ?", conditions, null, null, null);
          long folderId = -1L;
          if ((cursor != null) && (cursor.moveToFirst()))
          {
            folderId = cursor.getLong(cursor.getColumnIndex("_id"));
          }
          if (folderId != -1L)
          {
            String[] conditionsString = { String.valueOf(folderId) };
            // Moves books with no folder, or folder_id 0, into the default folder. This is skipped
            // when no default folder was found.
            String updateQuery = "UPDATE book SET folder_id = ? WHERE folder_id IS NULL OR folder_id = 0 ";
            database.execSQL(updateQuery, conditionsString);
          }
        }
        catch (Exception exception)
        {
          NotepadLogger.logException(null, exception);
        }
        finally
        {
          if (cursor != null)
          {
            cursor.close();
          }
        }
        database.setTransactionSuccessful();
      }
      catch (Throwable throwable)
      {
        NotepadLogger.writeLog("DatabaseHelper", "Throwable: " + throwable.getMessage());
        return;
      }
      finally
      {
        database.endTransaction();
      }
      // fall through
    case 3:
      if (newVersion > 3)
      {
        database.beginTransaction();
        try
        {
          try
          {
            // Creates resource_sync only if it is missing, so the step can run again without
            // failing.
            boolean containSyncTable = listTableNames(database).contains("resource_sync");
            if (!containSyncTable)
            {
              database.execSQL("CREATE TABLE resource_sync (_id INTEGER PRIMARY KEY autoincrement, tid TEXT, guid TEXT, sync_state INTEGER DEFAULT 0, sync_size LONG DEFAULT 0, fileinfo_list BLOB, filepath TEXT);");
            }
          }
          catch (Exception exception)
          {
            NotepadLogger.logException("DatabaseHelper", exception);
          }
          database.setTransactionSuccessful();
        }
        catch (Throwable throwable)
        {
          NotepadLogger.writeLog("DatabaseHelper", "Throwable: " + throwable.getMessage());
        }
        finally
        {
          database.endTransaction();
        }
      }
      // Versions above 3 have no steps, so oldVersion 4 or higher reaches default and changes
      // nothing.
      break;
    default:
      break;
    }
  }
}
