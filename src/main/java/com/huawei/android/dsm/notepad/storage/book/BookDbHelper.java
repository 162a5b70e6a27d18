/*
 * Static helpers that read and write note book rows through a ContentResolver: simple lookups go
 * to the book URI, and joined or aggregate SQL is sent as the selection of the raw-SQL URI. Most
 * reads join book to sync_info rows of type 1 on ref_id, and the active and dirty columns of that
 * row decide whether a book shows up. Inserts and most updates first pass values through
 * withSafeStorePath and truncateDescription, while every full-row read goes through
 * bookFromCursor, which turns store_path back into its absolute form. Failures are caught and
 * logged, then reported as null, 0, -1, false or an empty result. Deletes also clean up dirty tags
 * and GPS addresses, and some of them clean up sync_info and resource rows.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BookDbHelper {
    // Columns read from the book table.
    private static final String[] BOOK_COLUMNS =
    {
        "_id", "folder_id", "build_time", "modify_time", "description", "subject", "type", "password", "cover_path",
        "has_cover_path", "store_path", "remind_validate", "remind_time_long", "remind_time_interval", "remind_pattern",
        "remind_pattern_enum", "background_color", "background_music", "startTime", "endTime", "importantFlag", "completeFlag",
        "top", "is_single_day", "is_all_day"
    };

    /**
     * Looks up one book by primary key through the book URI with no sync_info join, so inactive
     * books are returned as well. Returns the first row mapped by bookFromCursor, or null when the
     * cursor is null or empty or the query throws. The cursor is closed in finally on every path,
     * including the early returns. The update helpers call this after writing so they can pass the
     * stored row to NoteStorageHelper.saveNoteResources.
     */
    public static ContentValues queryBookById(long bookId, ContentResolver resolver) {
        ContentValues book;
        Cursor cursor = null;
        try {
            String[] strArg = {
                String.valueOf(bookId)
            };
            // A null projection asks for every column, and bookFromCursor needs that because it
            // reads all twenty-five book columns by name.
            cursor = resolver.query(ProviderUris.bookUri, null, "_id = ? ", strArg, null);
            if(cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            book = bookFromCursor(cursor);
        } catch (Exception exception) {
            NotepadLogger.logException("DB Insert", exception);
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    /**
     * Uses the same pattern as queryBookById but matches on build_time. If several books share one
     * build_time, only the first row the provider returns is mapped and the rest are ignored.
     * Returns null when nothing matches or the query fails.
     */
    public static ContentValues queryBookByBuildTime(long buildTime, ContentResolver resolver) {
        ContentValues book;
        Cursor cursor = null;
        try {
            String[] args = {
                String.valueOf(buildTime)
            };
            cursor = resolver.query(ProviderUris.bookUri, null, "build_time = ? ", args, null);
            if(cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            book = bookFromCursor(cursor);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    // Query an active book that lies in a folder or in one of its subfolders
    public static ContentValues queryActiveBookInFolder(long bookId, long folderId, ContentResolver resolver) {
        Cursor cursor = null;
        ContentValues contentValue = null;
        // The inner join to sync_info with ACTIVE = 1 drops deactivated books. The second join
        // checks the book's folder: it matches only when that folder is the given one or is a
        // direct child of it, so books two folder levels down are not found. When any condition
        // fails the method returns null.
        String sql = "SELECT B.* FROM BOOK AS B JOIN SYNC_INFO ON B._ID = SYNC_INFO.REF_ID AND SYNC_INFO.ACTIVE = 1 " +
                "AND SYNC_INFO.TYPE = 1 JOIN FOLDER ON B.FOLDER_ID = FOLDER._ID WHERE B._ID = ? " +
                "AND (FOLDER._ID = ? OR FOLDER.PARENT_ID = ?) ;";
        // The folder id is bound twice, once for FOLDER._ID and once for FOLDER.PARENT_ID, because
        // the three placeholders are filled in order.
        String[] args = {String.valueOf(bookId), String.valueOf(folderId), String.valueOf(folderId)};
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, args, null);
            if(cursor != null && cursor.moveToFirst()){
                contentValue = bookFromCursor(cursor);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return contentValue;
    }

    /**
     * Inserts a book and then its type 1 sync_info row. Returns the new id cast to int when both
     * steps succeed. Returns -1 when the book row was inserted but SyncInfoDao.insertSyncInfo
     * reported false; the book row is left in place. Returns 0 when the provider gave back no URI
     * or the insert threw.
     */
    public static int insertBookWithSync(ContentValues values, ContentValues bookSyncInfo, ContentResolver resolver) {
        int value = 0;
        // From here on the method works on the copy that withSafeStorePath builds, so the
        // normalised store_path and the truncated description do not reach the caller's object.
        values = withSafeStorePath(values);
        truncateDescription(values);
        // When no folder_id is given, the method puts in the _id of the default notebook. If
        // NotebookDao finds no default notebook, folder_id stays unset and the insert goes ahead
        // without it. A null values object is replaced by a new one only when there is a folder id
        // to put in it.
        if (values == null || values.getAsInteger("folder_id") == null) {
            ContentValues defaultNotebook = NotebookDao.queryDefaultNotebook(resolver);
            Integer folderId = null;
            if (defaultNotebook != null) {
                folderId = defaultNotebook.getAsInteger("_id");
            }
            if (folderId != null) {
                if (values == null) {
                    values = new ContentValues();
                }
                values.put("folder_id", folderId);
            }
        }
        try {
            Uri uri = resolver.insert(ProviderUris.bookUri, values);
            if(uri != null) {
                // ContentUris.parseId reads the numeric last path segment of the returned URI,
                // which is the id of the new book row.
                long bookId = ContentUris.parseId(uri);
                boolean isSync = SyncInfoDao.insertSyncInfo(bookId, 1, bookSyncInfo, resolver);
                if(isSync)
                    value = (int)bookId;
                else
                    value = -1;
            }
        } catch (Exception exception) {
            NotepadLogger.logException("DB Insert", exception);
        }
        return value;
    }

    /**
     * Inserts only the book row, with no sync_info row. Every query here that joins sync_info with
     * active = 1 will not return the book until a sync row is added. Returns the new id cast to
     * int, or 0 on a null URI or an exception.
     */
    public static int insertBook(ContentValues values, ContentResolver resolver) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        try {
            Uri uri = resolver.insert(ProviderUris.bookUri, safeValues);
            if(uri != null) {
                return (int) ContentUris.parseId(uri);
            }
        } catch (Exception exception) {
            NotepadLogger.logException("DB Insert", exception);
        }
        return 0;
    }

    /**
     * Sets only cover_path for one book. Returns -1 without touching the database when bookId is
     * negative or coverPath is null or empty, and also returns -1 when the update throws.
     * Otherwise it returns the number of rows the provider updated, which is 0 for an unknown id.
     * has_cover_path is not changed here.
     */
    public static int updateCoverPath(long bookId, String coverPath, ContentResolver resolver) {
        int count = -1;
        if(bookId >= 0L && !TextUtils.isEmpty(coverPath)) {
            ContentValues values = new ContentValues();
            values.put("cover_path", coverPath);
            try {
                count = resolver.update(ProviderUris.bookUri, values, "_id = ? ", new String[] {
                    Long.toString(bookId)
                });
            } catch (Exception exception) {
                NotepadLogger.logException(null, exception);
            }
        }
        return count;
    }

    // Update a book
    public static int updateBook(long id, ContentValues values, ContentResolver resolver){
        // Unlike the other update methods, this one writes the values exactly as given, without
        // normalising store_path or cutting the description to 250 characters. Returns the updated
        // row count, or -1 if the update throws.
        int result = -1;
        try {
            result = resolver.update(ProviderUris.bookUri, values, "_id = ? ", new String[]{Long.toString(id)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Normalises and truncates the values, updates the row, and then reloads the stored row so
     * NoteStorageHelper.saveNoteResources can work from what was actually saved, including the
     * absolute store path. The returned count comes from the update alone.
     */
    public static int updateBookSynced(ContentValues values, long id, ContentResolver resolver) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        int result = -1;
        try {
            result = resolver.update(ProviderUris.bookUri, safeValues, "_id = ?", new String[]{String.valueOf(id)});
            // A separate try means a failure while saving resources is logged without resetting
            // result, so callers still see the row count from the update.
            try {
                NoteStorageHelper.saveNoteResources(queryBookById(id, resolver), resolver);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Normalises store_path, truncates the description and updates one book row by id. Returns the
     * number of updated rows, or -1 on an exception. It does not save resources and does not touch
     * sync_info.
     */
    public static int updateBookNoTouch(ContentValues values, long id, ContentResolver resolver) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        int result = -1;
        try {
            result = resolver.update(ProviderUris.bookUri, safeValues, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Performs the same steps as updateBookNoTouch: normalise store_path, truncate the
     * description, update by id, and return the count or -1. Neither resources nor sync_info are
     * touched.
     */
    public static int updateBookDefault(ContentValues values, long id, ContentResolver resolver) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        int result = -1;
        try {
            result = resolver.update(ProviderUris.bookUri, safeValues, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Updates the book row, saves its resources from the reloaded row, then writes syncInfo into
     * the type 1 sync_info row for the same id.
     */
    public static int updateBookWithSyncInfo(ContentValues values, long id, ContentResolver resolver, ContentValues syncInfo) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        int result = -1;
        try {
            result = resolver.update(ProviderUris.bookUri, safeValues, "_id = ?", new String[]{String.valueOf(id)});
            // All three steps share one try block. If saving resources throws, the sync_info
            // update is skipped, but result already holds the count from the book update and is
            // returned unchanged.
            NoteStorageHelper.saveNoteResources(queryBookById(id, resolver), resolver);
            SyncInfoDao.updateSyncInfo(id, 1, syncInfo, resolver);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Does the same as updateBookSynced for an int id, widened to long for the reload. The
     * difference is that a failure in saveNoteResources is caught by the outer handler; since
     * result was assigned first, the update count is still returned.
     */
    public static int updateBookByIntId(ContentValues values, int id, ContentResolver resolver) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        int result = -1;
        try {
            result = resolver.update(ProviderUris.bookUri, safeValues, "_id = ?", new String[]{String.valueOf(id)});
            NoteStorageHelper.saveNoteResources(queryBookById((long) id, resolver), resolver);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    // Delete a book using _id
    public static int deleteBookById(int id, ContentResolver resolver){
        // Removes only the book row and its GPS and dirty-tag links, and leaves sync_info and
        // resource rows in place. clearGpsAddress runs even when the delete removed nothing or
        // failed, and the delete count or -1 is passed through.
        int result = deleteBookRow(id, resolver);
        clearGpsAddress(id, resolver);
        return result;
    }

    /**
     * Deletes the book row and detaches its GPS and dirty-tag data. Only when at least one row was
     * really deleted does it hand the type 1 sync_info row to SyncInfoDao.removeOrDeactivate and
     * remove type 1 resources whose parent is this book. A failure in either follow-up is logged
     * and does not change the returned count.
     */
    public static int deleteBookSynced(long id, ContentResolver resolver) {
        int result = deleteBookRow(id, resolver);
        clearGpsAddress(id, resolver);
        if (result > 0) {
            try {
                SyncInfoDao.removeOrDeactivate(id, 1, resolver);
                ResourceDao.deleteByParentAndType(resolver, id, 1);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        return result;
    }

    /**
     * Works like deleteBookSynced, except that the sync_info row is deleted outright and resource
     * rows are removed directly through the resource URI by parent_id and type 1. These follow-ups
     * run only when the book delete removed at least one row.
     */
    public static int deleteBookAndFolderLinks(long id, ContentResolver resolver) {
        int result = deleteBookRow(id, resolver);
        clearGpsAddress(id, resolver);
        if (result > 0) {
            try {
                SyncInfoDao.deleteSyncInfo(id, 1, resolver);
                String[] args = {String.valueOf(id), String.valueOf(1)};
                // The inner try means a failed resource delete is logged on its own, after the
                // sync_info delete has already taken place.
                try {
                    resolver.delete(ProviderUris.resourceUri, "parent_id = ? and type = ? ", args);
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        return result;
    }

    // Delete with store_path
    public static int deleteBookByPath(String storePath, ContentResolver resolver){
        int result = 0;
        int beProcessedBookId = 0;
        // The id lookup runs only for a non-empty path. An id of 0 stands for no match, so an
        // unknown path returns 0 without any write. Because the assignment sits inside the
        // condition, beProcessedBookId holds the found id in the block below.
        if (!TextUtils.isEmpty(storePath) && (beProcessedBookId = bookIdByStorePath(storePath, resolver) )!= 0) {
            try {
                result = resolver.delete(ProviderUris.bookUri, "_id = ?", new String[]{String.valueOf(beProcessedBookId)});
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
                // -1 marks a provider failure during the delete, which callers can tell apart from
                // 0, meaning no matching book.
                return -1;
            }
            try {
                // These steps repeat clearGpsAddress for the id that was found. They run whenever
                // the delete call did not throw, even if it reported 0 rows.
                DirtyTagStore.clearForBook(resolver, (long) beProcessedBookId);
                ContentValues contentValues = new ContentValues();
                contentValues.put("bookId", Integer.valueOf(0));
                resolver.update(ProviderUris.gpsAddressUri, contentValues, "bookId = ?", new String[]{String.valueOf(beProcessedBookId)});
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        return result;
    }

    /**
     * Shared by the id-based deletes. Returns the provider's deleted-row count, or -1 if the
     * delete throws.
     */
    private static int deleteBookRow(long id, ContentResolver resolver) {
        int result = -1;
        try {
            result = resolver.delete(ProviderUris.bookUri, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Clears the book's dirty tags through DirtyTagStore and sets bookId to 0 on every gps_address
     * row that points at it, so those rows are kept but no longer linked to a book.
     * queryUnlabeledBookIds skips rows with bookId 0 for this reason. Errors are logged and not
     * rethrown, so callers go on.
     */
    private static void clearGpsAddress(long id, ContentResolver resolver) {
        try {
            DirtyTagStore.clearForBook(resolver, id);
            ContentValues contentValues = new ContentValues();
            contentValues.put("bookId", Integer.valueOf(0));
            resolver.update(ProviderUris.gpsAddressUri, contentValues, "bookId = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    private static int bookIdByStorePath(String storePath, ContentResolver resolver) {
        int result = 0;
        Cursor cursor = null;
        try {
            // The path is first converted with toRelativeBookPath, the same conversion
            // withSafeStorePath applies on writes, so an absolute path taken from bookFromCursor
            // can match the stored value. Returns the first matching _id, or 0 when there is no
            // match or an error occurs.
            cursor = resolver.query(ProviderUris.bookUri, new String[]{"_id"}, "store_path = ? ",
                            new String[]{NotepadUtils.toRelativeBookPath(storePath)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    // Query the label sum for a certain label name
    public static ContentValues countBooksWithLabel(ContentResolver resolver, String labelName){
        Cursor cursor = null;
        ContentValues result = new ContentValues();
        // All three joins are inner joins, so a label with no active book gives no row at all, and
        // the method then returns an empty ContentValues with neither key set. DISTINCT keeps a
        // book from being counted twice when it has several LABEL_BOOK rows for the label.
        String sql = "SELECT COUNT(DISTINCT SYNC_INFO.REF_ID) AS label_sum  ,LABEL_NAME  FROM LABEL " +
                            " JOIN LABEL_BOOK ON LABEL_BOOK.LABEL_ID = LABEL._ID " +
                            "  JOIN SYNC_INFO ON LABEL_BOOK.BOOK_ID = SYNC_INFO.REF_ID " +
                            "  AND SYNC_INFO.TYPE =1 AND SYNC_INFO.ACTIVE = 1 " +
                            "  WHERE  LABEL_NAME = ? GROUP BY LABEL_NAME";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{labelName}, null);
            // Only the first row is read. Because of GROUP BY LABEL_NAME with an equality filter
            // there is at most one group.
            if(cursor != null && cursor.moveToFirst()) {
                int labelSum = cursor.getInt(cursor.getColumnIndex("label_sum"));
                String labelName_ = cursor.getString(cursor.getColumnIndex("label_name"));
                result.put("label_sum", labelSum);
                result.put("label_name", labelName_);
            }

        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);


        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;

    }


    // Query ids of books without a GPS address
    public static List queryUnlabeledBookIds(ContentResolver resolver){
        Cursor cursor = null;
        List result = new ArrayList();
        // Only active books are considered. The subquery drops gps_address rows with BOOKID 0,
        // which are rows detached by clearGpsAddress, so a book whose only address row was
        // detached is still listed. Each id is boxed as an Integer into a raw List.
        String sql = "SELECT B._ID AS _id FROM " +
                                          " BOOK AS B JOIN SYNC_INFO AS S " +
                                          " ON B._ID = S.REF_ID " +
                                          " AND S.TYPE =1 AND S.ACTIVE = 1 " +
                                          " WHERE " +
                                          " B._ID  NOT IN " +
                                          " (SELECT BOOKID FROM GPS_ADDRESS WHERE BOOKID != 0) ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    int label_id = cursor.getInt(cursor.getColumnIndex("_id"));
                    result.add(label_id);
                }while(cursor.moveToNext());
            }
        }catch (Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Query Label_Name with sum
     public static List queryLabelSummaries(ContentResolver resolver) {
            List result = new ArrayList();
            Cursor cursor = null;
            // The LEFT JOINs keep labels with no books, and those come out with label_sum 0
            // because COUNT(DISTINCT) ignores nulls. The type and active checks sit in the ON
            // clause of the sync_info join, so an inactive book produces a null ref_id and is not
            // counted, while its label is still listed.
            String sql = "SELECT COUNT(DISTINCT SYNC_INFO.REF_ID) AS label_sum , label_name " +
                                      " FROM LABEL " +
                                      " LEFT JOIN LABEL_BOOK ON LABEL_BOOK.LABEL_ID = LABEL._ID " +
                                      " LEFT JOIN SYNC_INFO ON LABEL_BOOK.BOOK_ID = SYNC_INFO.REF_ID " +
                                      " AND SYNC_INFO.TYPE =1 AND SYNC_INFO.ACTIVE = 1 " +
                                      " GROUP BY LABEL_NAME ";
            try {
                cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContentValues values = new ContentValues();
                        int labelSum = cursor.getInt(cursor.getColumnIndex("label_sum"));
                        String labelName = cursor.getString(cursor.getColumnIndex("label_name"));

                        values.put("label_sum", labelSum);
                        // Each entry stores the name under the key label, while
                        // countBooksWithLabel uses label_name. Readers of the two results must use
                        // different keys.
                        values.put("label", labelName);
                        result.add(values);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                NotepadLogger.logException("DB Insert", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }


    // Count books without any label
        public static ContentValues queryLabelCount(ContentResolver resolver, String labelName) {
            ContentValues result = new ContentValues();
            Cursor cursor = null;
            // The labelName argument plays no part in this query; it is only copied into the
            // result under label. COUNT(*) always yields exactly one row, so the loop runs once
            // and result becomes that single ContentValues. If the query fails, an empty
            // ContentValues is returned.
            String sql = "SELECT COUNT(*) AS num " +
                                      "FROM BOOK AS B JOIN SYNC_INFO AS S " +
                                      " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                                      "WHERE " +
                                      " B._ID NOT IN " +
                                      " ( SELECT DISTINCT(BOOK_ID) FROM LABEL_BOOK);";
            try {
                cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContentValues values = new ContentValues();
                        int labelSum = cursor.getInt(cursor.getColumnIndex("num"));
                        values.put("label", labelName);
                        values.put("label_sum", labelSum);
                        result = values;
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                NotepadLogger.logException("DB Insert", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }

    // Append books that are not on top
    private static void appendNonTopBooks(ContentResolver resolver, int offset, int limit, List list) {
        // Selects active books that are not pinned, meaning top is 0 or null, newest modify_time
        // first. In SQLite, LIMIT a, b skips a rows and returns at most b, so offset is the number
        // of unpinned books already shown and limit is how many to add.
        String sql = "SELECT B.* FROM BOOK AS B " +
                                  " JOIN SYNC_INFO AS S ON B._ID = S.REF_ID" +
                                  " AND S.TYPE = 1 AND S.ACTIVE = 1 "  +
                                  " WHERE TOP = 0 OR TOP IS NULL " +
                                  " ORDER BY MODIFY_TIME DESC LIMIT ? , ? ";
        String offsetArg = String.valueOf(offset);
        String limitArg = String.valueOf(limit);
        Cursor cursor = null;
        try{
            // Results are appended to the caller's list, after any pinned books already in it. A
            // query failure is logged and leaves the list as it was.
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{offsetArg, limitArg}, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    list.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch (Exception e){
            NotepadLogger.logException("NoteBookDbHelper", e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
    }


    // Query top 3 books
    public static List queryTopBooks(ContentResolver resolver, int offset){
        List resultList = new ArrayList();
        // Returns one page of up to three books starting at offset, counted over all active books
        // with pinned books first. Pinned books are ordered by TOP descending and then by modify
        // time, and the page is filled up with unpinned books when fewer than three pinned ones
        // remain.
        String sql = "SELECT B.* FROM BOOK AS B " +
                                  " JOIN SYNC_INFO AS S ON B._ID = S.REF_ID" +
                                  " AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                                  " WHERE TOP > 0 " +
                                  " ORDER BY TOP DESC , MODIFY_TIME DESC LIMIT ? , 3 ";
        String num = String.valueOf(offset);
        Cursor cursor = null;
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{num}, null);

            if(cursor != null && cursor.moveToFirst()){
                do{
                    resultList.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }

        }catch(Exception e){
            NotepadLogger.logException("NoteBookDbHelper", e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        // The case is chosen by how many pinned books landed on this page. With 3 the page is
        // full. With 1 or 2, the page reached the end of the pinned books, so it is filled from
        // the first unpinned book. Example with 5 pinned books: offset 3 returns pinned books 4
        // and 5 and adds unpinned book 1.
        switch(resultList.size()){
            default:
                break;
            case 0:
                // When no pinned book remains, the position among unpinned books is offset minus
                // the pinned count. Continuing the example, offset 6 with 5 pinned books gives 6 -
                // 5 = 1, so unpinned books 2, 3 and 4 are returned, which follows the page that
                // ended with unpinned book 1.
                int countOfTop = countTopBooks(resolver);
                int secondParam = offset - countOfTop;
                appendNonTopBooks(resolver, secondParam, 3, resultList);
                break;
            case 1:
                 appendNonTopBooks(resolver, 0, 2, resultList);
                break;
            case 2:
                appendNonTopBooks(resolver, 0, 1, resultList);
                break;
            case 3:
                break;
        }

        return resultList;
    }

    /**
     * Counts active pinned books by fetching all of their rows and taking the cursor's row count.
     * Returns 0 on a null cursor or an error. queryTopBooks relies on this count to find where the
     * unpinned books begin.
     */
    private static int countTopBooks(ContentResolver resolver){
        Cursor cursor = null;
        int result = 0;
        String sql = "SELECT B.* FROM BOOK AS B " +
                            " JOIN SYNC_INFO AS S ON B._ID = S.REF_ID" +
                            " AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                            " WHERE TOP > 0 ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null){
                result = cursor.getCount();
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

	// Count books of each type
	public static List queryTypeCounts(ContentResolver resolver, Context context) {
        Cursor cursor = null;
        List totalTypeCount = new ArrayList();
        // One row per book type among active books, in ascending type order, with the number of
        // books of that type.
        String sql = "SELECT COUNT(B.TYPE) AS num  ,B.TYPE  " +
                                 "FROM BOOK AS B JOIN SYNC_INFO AS S  " +
                                 "ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1  " +
                                 "GROUP BY  B.TYPE  ORDER BY B.TYPE  ASC ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    ContentValues contentValues = new ContentValues();
                    int num = cursor.getInt(cursor.getColumnIndex("num"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    String label = "";
                    // Type values inside the range of the note_type array take their label from
                    // that array. Outside it, 8 and 9 map to the gif_label and music_album
                    // strings, and any other type gets an empty label. The type and its count are
                    // stored either way.
                    String[] typeName = context.getResources().getStringArray(R.array.note_type);
                    if(0 <= type && type < typeName.length){
                        label = typeName[type];
                    }else if (type == 8){
                        label = context.getString(R.string.gif_label);
                    }else if (type == 9){
                        label = context.getString(R.string.music_album);
                    }
                    contentValues.put("type", type);
                    contentValues.put("label",label);
                    contentValues.put("label_sum", num);
                    totalTypeCount.add(contentValues);

                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }

        return totalTypeCount;
    }

    // Get books with a certain type
    public static List queryBooksByType(int bookType, ContentResolver resolver){
        Cursor cursor = null;
		List totalBookType = new ArrayList();
        // bookType is an int, so joining it into the SQL text can only add a number. Returns all
        // active books of that type, an empty list when none match or the query throws, and null
        // only when the provider returns no cursor.
        String sql = " SELECT B.* FROM BOOK AS B" + 
                                " JOIN SYNC_INFO AS S " +
                                " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1" +
                                " WHERE  B.type = " + bookType;
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor == null){
                return null;
            }
			if(cursor.moveToFirst()){
				do{
					totalBookType.add(bookFromCursor(cursor));
				}while(cursor.moveToNext());
		    }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }

		return totalBookType;
    }

    // Query books of type 7
    public static List queryTypeSevenBooks(ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        try{
            // Goes straight to the book URI with no sync_info join, so books of type 7 are
            // returned whether or not they are active or have a sync row.
            cursor = resolver.query(ProviderUris.bookUri, null, "type = ? ", new String[]{String.valueOf(7)}, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Query Search keywords
    public static List querySearchKeywords(ContentResolver resolver){
        Cursor cursor = null;
        List totalBookType = new ArrayList();
        String[] columns = new String[] {"_id", "search_time", "keyword"};
        String orderBy = "search_time DESC ";
        try{
            // Reads the search history newest first, using search_time descending, and returns
            // just the keyword strings in that order, duplicates included.
            cursor = resolver.query(ProviderUris.searchHistoryUri, columns, null, null, orderBy);
            if(cursor != null && cursor.moveToFirst()){
                // The column index is looked up once before the loop, since it is the same for
                // every row.
                int keywordIndex = cursor.getColumnIndex("keyword");
                do {
                    String keyword = cursor.getString(keywordIndex);
                    totalBookType.add(keyword);
                }
                while (cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }

        return totalBookType;
    }


    // Search books by subject, description or label name, optionally adding books without label
    public static List searchBooks(String keyword, ContentResolver resolver, boolean slient) {
        Cursor cursor = null;
        Cursor cursorTypeTwo = null;
        ArrayList totalBookType = new  ArrayList();
        // The inner query matches the keyword anywhere in SUBJECT or DESCRIPTION, or in any label
        // attached to the book. The join to sync_info then keeps only active books.
        String sql = "SELECT B.* FROM  (SELECT * FROM BOOK WHERE " +
                "SUBJECT LIKE ? OR DESCRIPTION LIKE ? OR _ID IN  " +
                "(SELECT BOOK_ID FROM LABEL_BOOK JOIN LABEL ON LABEL_BOOK.LABEL_ID=LABEL._ID " +
                "WHERE LABEL.LABEL_NAME LIKE ? )) " +
                "AS B  JOIN SYNC_INFO ON  B._ID = SYNC_INFO.REF_ID " +
                "AND  SYNC_INFO.TYPE =1 AND SYNC_INFO.ACTIVE = 1 ";

        try{
            // The keyword is wrapped in % for a contains match. Any % or _ inside it still act as
            // LIKE wildcards, and a null keyword becomes the text null through string
            // concatenation.
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{"%" + keyword + "%",
                "%" + keyword + "%", "%" + keyword + "%"}, null);
            // A null cursor from either query makes the method return null instead of a partial
            // list; the finally block still closes any open cursor.
            if(cursor == null){
                return null;
            }

            if(cursor.moveToFirst()){
                do{
                    totalBookType.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }

            // When slient is true, every active book with no LABEL_BOOK row is appended whatever
            // the keyword is. A book with no label whose subject matches the keyword is therefore
            // added in both parts.
            if (slient){
                String typeTwoSql =  "SELECT B.* FROM BOOK AS B JOIN SYNC_INFO AS S " +
                                     " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                                     " WHERE " +
                                     " B._ID NOT IN " +
                                     " ( SELECT DISTINCT(BOOK_ID) FROM LABEL_BOOK);";
                cursorTypeTwo = resolver.query(ProviderUris.rawSqlUri, null, typeTwoSql, null, null);
                if(cursorTypeTwo == null){
                    return null;
                }

                if(cursorTypeTwo.moveToFirst()){
                        do{
                            totalBookType.add(bookFromCursor(cursorTypeTwo));

                        } while(cursorTypeTwo.moveToNext());
                }
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
            if(cursorTypeTwo != null){
                cursorTypeTwo.close();
            }

        }
        return totalBookType;
    }

    // Search books of a certain type by subject, description or label name
    public static List searchBooksByType(String keyword, int type, ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // Like searchBooks, but the inner query also requires the given type. The type is bound as
        // text, and the parentheses make the type test apply to all three keyword alternatives.
        String sql = "SELECT B.* FROM  (SELECT * FROM BOOK WHERE type = ? and (" +
                "SUBJECT LIKE ? OR DESCRIPTION LIKE ? OR _ID IN  " +
                "(SELECT BOOK_ID FROM LABEL_BOOK JOIN LABEL ON LABEL_BOOK.LABEL_ID=LABEL._ID " +
                "WHERE LABEL.LABEL_NAME LIKE ? ))) " +
                "AS B  JOIN SYNC_INFO ON  B._ID = SYNC_INFO.REF_ID " +
                "AND  SYNC_INFO.TYPE =1 AND SYNC_INFO.ACTIVE = 1 ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{
                String.valueOf(type),
                "%" + keyword + "%",
                "%" + keyword + "%",
                "%" + keyword + "%"}, null);
            if(cursor == null){
                return null;
            }
            if(cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Query books with a certain label name, optionally adding books without label
    public static List queryBooksByLabelName(String labelName, ContentResolver resolver, boolean includeUnlabeled){
        Cursor labelCursor = null;
        Cursor unlabeledCursor = null;
        ArrayList result = new ArrayList();
        // Matches the label name exactly, not with LIKE, and returns only active books that have a
        // label with that name.
        String sql = "SELECT B.* FROM BOOK AS B " +
                " JOIN SYNC_INFO AS S ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                " WHERE B._ID IN " +
                " (SELECT BOOK_ID FROM LABEL " +
                " JOIN LABEL_BOOK ON LABEL._ID = LABEL_ID WHERE LABEL_NAME = ? )";
        try{
            labelCursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{labelName}, null);
            if(labelCursor == null){
                return null;
            }
            if(labelCursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(labelCursor));
                }while(labelCursor.moveToNext());
            }
            // With includeUnlabeled, active books with no label at all are added after the
            // labelled ones. If that second cursor is null, the method returns null and the books
            // already collected are dropped.
            if(includeUnlabeled){
                String unlabeledSql = "SELECT B.* FROM BOOK AS B JOIN SYNC_INFO AS S " +
                        " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                        " WHERE " +
                        " B._ID NOT IN " +
                        " ( SELECT DISTINCT(BOOK_ID) FROM LABEL_BOOK);";
                unlabeledCursor = resolver.query(ProviderUris.rawSqlUri, null, unlabeledSql, null, null);
                if(unlabeledCursor == null){
                    return null;
                }
                if(unlabeledCursor.moveToFirst()){
                    do{
                        result.add(bookFromCursor(unlabeledCursor));
                    }while(unlabeledCursor.moveToNext());
                }
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(labelCursor != null){
                labelCursor.close();
            }
            if(unlabeledCursor != null){
                unlabeledCursor.close();
            }
        }
        return result;
    }

    public static List searchBooksByLabel(String keyword, String label, boolean isFromAllCategory, ContentResolver resolver){
        Cursor cursor = null;
        ArrayList totalBookType = new  ArrayList();
        String sql = null;
        String[] args = null;
        // When isFromAllCategory is true, the label argument is ignored, and the method returns
        // active books with no label whose subject or description contains the keyword.
        if (isFromAllCategory){
            sql = "SELECT B.* FROM BOOK AS B JOIN SYNC_INFO AS S " +
                  " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                  " WHERE " +
                  " B._ID NOT IN " +
                  " ( SELECT DISTINCT(BOOK_ID) FROM LABEL_BOOK) " +
                  "and (B.SUBJECT LIKE ? OR B.DESCRIPTION LIKE ?)";
            args = new String[] {"%" + keyword + "%", "%" + keyword + "%"};

        }else{
            // Otherwise the book must carry a label with exactly this name and a label_type of 0,
            // and it must also match the keyword. The sync_info type and active tests are in the
            // WHERE clause here, which has the same effect for this inner join.
            sql = "SELECT B.* FROM BOOK AS B JOIN SYNC_INFO AS S " +
                  "ON B._ID = S.REF_ID " +
                  "WHERE B._ID IN  " +
                  "(SELECT BOOK_ID FROM LABEL JOIN LABEL_BOOK " +
                  "ON LABEL._ID = LABEL_ID WHERE LABEL_NAME = ? and LABEL.label_type = 0) " +
                  " and (B.SUBJECT LIKE ? OR B.DESCRIPTION LIKE ?) AND S.TYPE = 1 " +
                  "AND S.ACTIVE = 1 ";
            args = new String[] {label, "%" + keyword + "%", "%" + keyword + "%"};

        }
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, args, null);
            if(cursor == null){
                return null;
            }
            if(cursor.moveToFirst()){
                do{
                    totalBookType.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }

        }
        return totalBookType;
    }

    // Query deleted books
    public static List queryInactiveBooks(ContentResolver contentResolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // Returns books whose type 1 sync_info row has active = 0, with pinned books first by
        // descending top and then the newest ids. Books that have no sync_info row at all are not
        // included.
        String sql = "select book.*  from book join sync_info " +
                                  " where book._id = sync_info.ref_id" +
                                  " and sync_info.type = 1" +
                                  " and sync_info.active = 0" +
                                  "  order by book.top desc, _id DESC";
        try{
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }

        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }


    // Query books with important flag
    public static List queryBooksOfCategoryOne(ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // Returns active books whose importantFlag equals 3. The unqualified active column is
        // resolved against the joined tables, the same way as in the counting and single-book
        // queries below.
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id " +
                                  "where importantFlag = 3 " +
                                  "and active = 1 and sync_info.type = 1;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null ){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Counts the same set of books that queryBooksOfCategoryOne returns. Returns 0 when nothing
     * matches or an error occurs.
     */
    public static int countImportantBooks(ContentResolver contentResolver){
        Cursor cursor = null;
        int importantFlag = 0;
        String sql = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id " +
                                  "where importantFlag = 3 " +
                                  "and active = 1 and sync_info.type = 1;";
        try{
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                importantFlag = cursor.getInt(0);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return importantFlag;

    }

    // Query an important book by id
    public static ContentValues queryActiveBook(long bookId, ContentResolver resolver){
        Cursor cursor = null;
        ContentValues contentValue = null;
        // Returns the row only when the book is active and its importantFlag is 3. Otherwise it
        // returns null, so callers can use a null result to tell that a book left that set.
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id " +
                                  "where importantFlag = 3 and active = 1 and sync_info.type = 1 and B._id = ?;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{String.valueOf(bookId)}, null);
            if(cursor != null && cursor.moveToFirst()){
                contentValue = bookFromCursor(cursor);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null ){
                cursor.close();
            }
        }
        return contentValue;
    }

    // Query an active book by id
    public static ContentValues queryBookFromAll(long bookId, ContentResolver resolver){
        Cursor cursor = null;
        ContentValues contentValue = null;
        // Returns the book only if it is active, whatever its folder or flags, and null otherwise.
        String sql = "SELECT B.* FROM BOOK AS B JOIN SYNC_INFO ON B._ID = SYNC_INFO.REF_ID " +
                "WHERE ACTIVE = 1 AND SYNC_INFO.TYPE = 1 AND B._ID = ? ;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{String.valueOf(bookId)}, null);
            if(cursor != null && cursor.moveToFirst()){
                contentValue = bookFromCursor(cursor);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return contentValue;
    }

    /**
     * Gives the same number as countActiveBooks, but it gets it by fetching every active book id
     * and reading the cursor's row count, instead of having SQL count them.
     */
    public static int countSyncedBooks(ContentResolver resolver) {
        Cursor cursor = null;
        int value = 0;
        String sql = "SELECT BOOK._ID FROM BOOK JOIN SYNC_INFO  ON BOOK._ID = SYNC_INFO.REF_ID  AND ACTIVE = 1 AND SYNC_INFO.TYPE = 1;";
        try {
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null)
                value = cursor.getCount();
        } catch (Exception exception) {
            NotepadLogger.logException("DB Insert", exception);
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return value;
    }

    // Query books in a folder and its subfolders
    public static List queryBooksInFolderTree(ContentResolver resolver, long folderId){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // Returns active books whose folder is folderId or a folder whose parent_id is folderId,
        // one level deep, in provider order.
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id" +
                                  " join folder on B.folder_id = folder._id" +
                                  " where (folder._id = ? or folder.parent_id = ?)" +
                                  " and sync_info.active = 1" +
                                  " and sync_info.type = 1;";
        // The variable holds the folder id as text and fills both placeholders.
        String bookId = String.valueOf(folderId);

        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{bookId, bookId}, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());

            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Returns only active books placed directly in this folder. Books in its subfolders are
     * excluded, and so are inactive books.
     */
    public static List queryBooksInFolder(ContentResolver resolver, long folderId) {
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id " +
                           "join folder on B.folder_id = folder._id " +
                           "where folder._id = ? and " +
                           "sync_info.active = 1 and " +
                           "sync_info.type = 1;";
        String bookId = String.valueOf(folderId);

        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{bookId}, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));

                }while(cursor.moveToNext());

            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Query all books
    public static List queryAllBooks(ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        try{
            // BOOK_COLUMNS lists exactly the columns that bookFromCursor reads, so this narrower
            // projection is enough. No sync_info filter applies, so inactive books appear too,
            // highest _id first.
            cursor = resolver.query(ProviderUris.bookUri, BOOK_COLUMNS, null, null, "_id DESC");
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;


    }

    // Query all active books
    public static List queryActiveBooks(ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // Returns every book whose type 1 sync_info row is active, in provider order.
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id " +
                "where active = 1 and sync_info.type = 1;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Ids of the active books that have no gps_address row
    public static List queryUnlocatedBooks(ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // The IS NOT NULL filter matters: in SQL, NOT IN against a list that holds a NULL is never
        // true, so one address row with a null bookId would make this query return nothing. Rows
        // detached to bookId 0 are still in the list, unlike in queryUnlabeledBookIds.
        String sql = "select B._id from book as B join sync_info on B._id = sync_info.ref_id " +
                "where active = 1 and sync_info.type = 1 and B._id not in (select bookId from gps_address where bookId is not null);";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(Integer.valueOf(cursor.getInt(0)));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Query active books that have a reminder time
    public static List queryRemindBooks(ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id " +
                "where active = 1 and sync_info.type = 1 and B.remind_time_long >?";
        try{
            // The argument "0" picks active books whose remind_time_long is greater than zero, so
            // books with no reminder, stored as 0, are left out.
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{"0"}, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Counts active books with SQL count. Returns 0 on failure, so callers cannot tell an error
     * from an empty table.
     */
    public static int countActiveBooks(ContentResolver resolver){
        Cursor cursor = null;
        int result = 0;
        String sql = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id " +
                "where active = 1 and sync_info.type = 1;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Counts books whose type 1 sync row has active = 0, which is the set queryInactiveBooks
     * returns.
     */
    public static int countInactiveBooks(ContentResolver resolver){
        Cursor cursor = null;
        int result = 0;
        String sql = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id " +
                "where active = 0 and sync_info.type = 1;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Count how many books
    public static int countAllBooks(ContentResolver contentResolver){
        Cursor cursor = null;
        String sql = "select count(*) from book";
        try{
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                String count = cursor.getString(0);
                // The count is read as text and parsed. The return of -1 further down is reached
                // only when the query fails or gives no row, so -1 marks an error while 0 means
                // the table is empty.
                return Integer.parseInt(count);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return -1;
    }

	// Count how many books with type 5
	public static int countTypeFiveBooks(ContentResolver resolver){
        Cursor cursor = null;
        int result = 0;
        // The type filter is part of the inner join's ON clause, which gives the same rows as a
        // WHERE test. Counts active books of type 5.
        String sql = " SELECT COUNT(*) FROM BOOK AS B JOIN SYNC_INFO AS S " +
                " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                "AND  B.type = 5";
        try{

            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Search books with type 5 by subject or description
    public static List searchTypeFiveBooks(String keyword, ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // The keyword is matched only against subject and description, not labels, and the same
        // LIKE wildcard rules apply as in searchBooks. Returns null when the provider gives no
        // cursor.
        String sql = "select b.* from book as b  join sync_info on  b._id = sync_info.ref_id " +
                " where (subject like ? or description like ?) and b.type = 5 " +
                " and  sync_info.type =1 and sync_info.active = 1 ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{
                "%" + keyword + "%",
                "%" + keyword + "%"}, null);
            if(cursor == null){
                return null;
            }
            if(cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Runs the same grouped query as queryTypeCounts and returns the number of groups, which is
     * the number of distinct types among active books. This equals the size of the list that
     * queryTypeCounts builds.
     */
    public static int countTypeGroups(ContentResolver resolver){
        Cursor cursor = null;
        int result = 0;
        String sql = "SELECT COUNT(B.TYPE) AS num  ,B.TYPE " +
                            " FROM BOOK AS B JOIN SYNC_INFO AS S " +
                            " ON B._ID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 " +
                            " GROUP BY  B.TYPE " +
                            " ORDER BY B.TYPE  ASC ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null){
                result = cursor.getCount();
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }



    // Query the file names of all store paths
    public static List queryStorePaths(ContentResolver contentResolver){
        List tastList = new ArrayList();
        Cursor cursor = null;
        try{
            cursor = contentResolver.query(ProviderUris.bookUri, new String[]{"store_path"}, null, null,null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    String storePath = cursor.getString(0);
                    if(!TextUtils.isEmpty(storePath)){
                        // Keeps only the part after the last "/". For "dir/note1" that is "note1".
                        // A path with no "/" gives lastIndexOf -1, so the substring starts at 0
                        // and the whole value is kept. Empty and null paths are skipped, and every
                        // book row is read, including inactive ones.
                        String storePathName = storePath.substring(storePath.lastIndexOf("/") + 1);
                        tastList.add(storePathName);
                    }
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return tastList;
    }

    // Search all fields with LabelName
    public static List searchAllBooks(String keyword, ContentResolver resolver){
        Cursor cursor = null;
        ArrayList result = new ArrayList();
        // Uses the same keyword query as the first part of searchBooks and never adds books
        // without labels. Returns null when no cursor is returned and an empty list when the query
        // throws.
        String sql = "SELECT B.* FROM  (SELECT * FROM BOOK WHERE " +
                "SUBJECT LIKE ? OR DESCRIPTION LIKE ? OR _ID IN  " +
                "(SELECT BOOK_ID FROM LABEL_BOOK JOIN LABEL ON LABEL_BOOK.LABEL_ID=LABEL._ID " +
                "WHERE LABEL.LABEL_NAME LIKE ? )) " +
                "AS B  JOIN SYNC_INFO ON  B._ID = SYNC_INFO.REF_ID " +
                "AND  SYNC_INFO.TYPE =1 AND SYNC_INFO.ACTIVE = 1 ";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{
                "%" + keyword + "%",
                "%" + keyword + "%",
                "%" + keyword + "%"}, null);
            if(cursor == null){
                return null;
            }
            if(cursor.moveToFirst()){
                do{
                    result.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());

            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);

        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    public static ContentValues queryBookWithSyncByPath(String guid, ContentResolver contentResolver){
        // Looks up the sync row by the given guid. Its ref_id is the book id. A missing sync row
        // or an empty ref_id returns null.
        ContentValues syncBook = SyncInfoDao.getSyncInfoByGuid(guid, contentResolver);
        if(syncBook != null && !TextUtils.isEmpty(syncBook.getAsString("ref_id")))
        {
            String args[] = {
                syncBook.getAsString("ref_id")
            };
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(ProviderUris.bookUri, null, "_id = ? ", args, null);
                if(cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                // putAll copies the book fields over the sync fields, and any key present in both
                // takes the book's value.
                syncBook.putAll(bookFromCursor(cursor));
            } catch (Exception exception) {
                NotepadLogger.logException("DB Insert", exception);

            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
            // When the book query throws, the sync values are returned without book fields. When
            // the book row is missing, null is returned instead.
            return syncBook;

        }
        return null;
    }

    public static ContentValues queryBookWithSyncById(String bookId, ContentResolver resolver){
        Cursor cursor = null;
        ContentValues contentValues = null;
        // The sync_info type is renamed to sync_type so it does not collide with the book's own
        // type column. There is no active filter, so inactive books are returned with their sync
        // state. All sync fields are stored as strings.
        String sql = "select B.*, S.type as sync_type, S.ref_id, S.guid, S.usn , S.md5, S.dirty, S.active from book as B join " +
            "sync_info as S on B._id = S.ref_id and S.type = 1 where  B._id = ? ";
        String[] args = new String[]{bookId};
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, args, null);
            if(cursor != null && cursor.moveToFirst()){
                contentValues = bookFromCursor(cursor);
                contentValues.put("usn", cursor.getString(cursor.getColumnIndex("usn")));
                contentValues.put("ref_id", cursor.getString(cursor.getColumnIndex("ref_id")));
                contentValues.put("sync_type", cursor.getString(cursor.getColumnIndex("sync_type")));
                contentValues.put("md5", cursor.getString(cursor.getColumnIndex("md5")));
                contentValues.put("dirty", cursor.getString(cursor.getColumnIndex("dirty")));
                contentValues.put("active", cursor.getString(cursor.getColumnIndex("active")));
                contentValues.put("guid", cursor.getString(cursor.getColumnIndex("guid")));

            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }

        }
        return contentValues;
    }


    // Query Books which is dirty
    public static ContentValues queryBookOfCategoryTwo(long bookId, ContentResolver contentResolver){
        Cursor cursor = null;
        ContentValues resultValue = null;
        // Returns the book only when its sync row is both dirty and active, and null otherwise.
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id" +
                                  " where dirty = 1" +
                                  " and sync_info.type = 1" +
                                  " and sync_info.active = 1" +
                                  " and B._id = ?;";
        try{
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql,  new String[]{String.valueOf(bookId)}, null);
            if(cursor != null && cursor.moveToFirst()){
                resultValue = bookFromCursor(cursor);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return resultValue;
    }

    public static List getDirtyNotes(ContentResolver contentResolver){
        Cursor cursor;
        ArrayList dirtyNotes;
        // The query starts from sync_info with a LEFT JOIN to book, so dirty type 1 rows are
        // returned whether active or not, even when their book row no longer exists. For such rows
        // the book fields from bookFromCursor come from null columns, while the sync fields are
        // filled in.
        String sql = "select B.*, S.type as sync_type, S.ref_id, S.guid, S.usn,S.md5, S.dirty, S.active from sync_info S left join book B on B._id =" +
                "  S.ref_id where S.dirty = 1 and S.type = 1";
        cursor = null;
        dirtyNotes = new ArrayList();

        try{

            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    ContentValues dirtyNote = bookFromCursor(cursor);
                    dirtyNote.put("usn", cursor.getString(cursor.getColumnIndex("usn")));
                    dirtyNote.put("ref_id", cursor.getString(cursor.getColumnIndex("ref_id")));
                    dirtyNote.put("sync_type", cursor.getString(cursor.getColumnIndex("sync_type")));
                    dirtyNote.put("md5", cursor.getString(cursor.getColumnIndex("md5")));
                    dirtyNote.put("dirty", cursor.getString(cursor.getColumnIndex("dirty")));
                    dirtyNote.put("active", cursor.getString(cursor.getColumnIndex("active")));
                    dirtyNote.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
                    dirtyNotes.add(dirtyNote);
                }while(cursor.moveToNext());
            }
        } catch (Exception exception) {
            NotepadLogger.logException(null, exception);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return dirtyNotes;
    }

    public static void updateFolderId(ContentValues values, Long folderId, ContentResolver resolver) {
        ContentValues safeValues = withSafeStorePath(values);
        truncateDescription(safeValues);
        try {
            // folderId selects the rows to change; it is not written. Every book currently in that
            // folder receives the normalised values, so passing a new folder_id inside values
            // moves the whole folder's books. Errors are only logged.
            resolver.update(ProviderUris.bookUri, safeValues, "folder_id = ? ", new String[] {String.valueOf(folderId)});
        } catch (Exception exception) {
            NotepadLogger.logException(null, exception);
        }
    }

    /**
     * Returns a new ContentValues built from the input, or null for null input. A non-empty
     * store_path is rewritten with toRelativeBookPath unless it already starts with the separator
     * followed by "book_". On Unix "/book_12" is kept and any other path is converted.
     */
    private static ContentValues withSafeStorePath(ContentValues values) {
        if (values == null) {
            return null;
        }
        ContentValues safeValues = new ContentValues(values);
        String storePath = values.getAsString("store_path");
        // The input object is read, but only the copy is changed, so the caller's values keep
        // their original store_path.
        if (!(TextUtils.isEmpty(storePath) || storePath.startsWith(File.separator + "book_"))) {
            safeValues.put("store_path", NotepadUtils.toRelativeBookPath(storePath));
        }
        return safeValues;
    }

    /**
     * Maps the current cursor row to ContentValues under the same column names. The cursor must
     * contain every name in BOOK_COLUMNS, so callers select B.* or use a null or full projection.
     * The cursor is not moved or closed here.
     */
    private static ContentValues bookFromCursor(Cursor cursor) {
        ContentValues book = new ContentValues();
        int index_id = cursor.getColumnIndex("_id");


        int id = cursor.getInt(index_id);
        long folderId = cursor.getLong(cursor.getColumnIndex("folder_id"));
        long buildTime = cursor.getLong(cursor.getColumnIndex("build_time"));
        long modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        String subject = cursor.getString(cursor.getColumnIndex("subject"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String password = cursor.getString(cursor.getColumnIndex("password"));
        String coverPath = cursor.getString(cursor.getColumnIndex("cover_path"));
        int hasCoverPath = cursor.getInt(cursor.getColumnIndex("has_cover_path"));
        String storePath = cursor.getString(cursor.getColumnIndex("store_path"));
        // Stored paths are kept relative, so every full-row read returns the absolute form. Writes
        // undo this through withSafeStorePath.
        storePath = NotepadUtils.toAbsoluteBookPath(storePath);
        int remindValidate = cursor.getInt(cursor.getColumnIndex("remind_validate"));
        long remindTimeLong = cursor.getLong(cursor.getColumnIndex("remind_time_long"));
        String remindTimeInterval = cursor.getString(cursor.getColumnIndex("remind_time_interval"));
        String remindPattern = cursor.getString(cursor.getColumnIndex("remind_pattern"));
        int remindPatternEnum = cursor.getInt(cursor.getColumnIndex("remind_pattern_enum"));
        int backgroundColor = cursor.getInt(cursor.getColumnIndex("background_color"));
        String backgroundMusic = cursor.getString(cursor.getColumnIndex("background_music"));

        // Reminder start and end times are boxed as Long, while the other numeric fields go in as
        // primitives.
        Long startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        Long endTime = cursor.getLong(cursor.getColumnIndex("endTime"));

        int importantFlag = cursor.getInt(cursor.getColumnIndex("importantFlag"));
        int completeFlag = cursor.getInt(cursor.getColumnIndex("completeFlag"));
        int top = cursor.getInt(cursor.getColumnIndex("top"));

        int isSingleDay = cursor.getInt(cursor.getColumnIndex("is_single_day"));
        int isAllDay = cursor.getInt(cursor.getColumnIndex("is_all_day"));

        book.put("_id", id);
        book.put("folder_id", folderId);
        book.put("build_time", buildTime);
        book.put("modify_time", modifyTime);
        book.put("description", description);
        book.put("subject", subject);
        book.put("type", type);
        book.put("password", password);
        book.put("cover_path", coverPath);
        book.put("has_cover_path", hasCoverPath);
        book.put("store_path", storePath);
        book.put("remind_validate", remindValidate);
        book.put("remind_time_long", remindTimeLong);
        book.put("remind_time_interval", remindTimeInterval);
        book.put("remind_pattern", remindPattern);
        book.put("remind_pattern_enum", remindPatternEnum);
        book.put("background_color", backgroundColor);
        book.put("background_music", backgroundMusic);
        book.put("startTime", startTime);
        book.put("endTime", endTime);
        book.put("importantFlag", importantFlag);
        book.put("completeFlag", completeFlag);
        book.put("top", top);
        book.put("is_single_day", isSingleDay);
        book.put("is_all_day", isAllDay);
        return book;
    }


    /**
     * Changes the given object in place. A description longer than 250 characters is cut to its
     * first 250, so a 300-character text keeps 250. Null input and a missing description are left
     * as they are.
     */
    public static void truncateDescription(ContentValues bookContentValues) {
        if (bookContentValues != null) {
            String description = bookContentValues.getAsString("description");
            if (description != null && description.length() > 250) {
                bookContentValues.put("description", description.substring(0, 250));
            }
        }
    }

    /**
     * Returns every book that is both dirty and active. queryBookOfCategoryTwo checks the same
     * condition for a single id.
     */
    public static List queryBooksOfCategoryTwo(ContentResolver contentResolver){
        ArrayList books = new ArrayList();
        Cursor cursor = null;
        String sql = "select B.* from book as B join sync_info on B._id = sync_info.ref_id " +
                            "where dirty = 1 and sync_info.type = 1 and sync_info.active = 1;";
        try{
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    books.add(bookFromCursor(cursor));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();

            }
        }
        return books;
    }


    /**
     * Counts the rows that queryBooksOfCategoryTwo would return, with 0 on failure.
     */
    public static int countDirtyBooks(ContentResolver resolver){
        Cursor cursor = null;
        int result = 0;
        String sql = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id " +
                                  "where dirty = 1 " +
                                  "and sync_info.type = 1 " +
                                  "and sync_info.active = 1;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, null, null);
            if(cursor != null && cursor.moveToFirst()){
                result = cursor.getInt(0);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    public static long getBookId(String path, ContentResolver resolver) {
        Cursor cursor = null;
        long value = -1L;
        try {
            // This is a substring LIKE match on the raw path, not converted to relative form. When
            // several books match, the first row's _id is used. -1 means no match or an error.
            String selection = "store_path like ? ";
            String[] args = new String[1];
            args[0] = (new StringBuilder()).append("%").append(path).append("%").toString();
            cursor = resolver.query(ProviderUris.bookUri, new String[] {
                "_id"
            }, selection, args, null);
            if(cursor != null && cursor.moveToFirst())
                value = cursor.getLong(0);
        } catch (Exception exception) {
            NotepadLogger.logException(null, exception);
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return value;
    }

    // Whether the book with a store path containing this path is marked inactive in sync_info
    public static boolean isBookDeleted(String path, ContentResolver resolver){
        Cursor cursor = null;
        boolean result = false;
        // Only the first matching book is checked. True means its sync row has active = 0. No
        // match, an active row, or an error all give false.
        String sql = "select sync_info.active from book join sync_info on book._id = sync_info.ref_id " +
                "where sync_info.type = 1 and store_path like ? ;";
        try{
            cursor = resolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{"%" + path + "%"}, null);
            if(cursor != null && cursor.moveToFirst()){
                result = cursor.getInt(0) == 0;
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Whether any book has a store path containing this path
    public static boolean hasBook(String path, ContentResolver resolver){
        Cursor cursor = null;
        boolean result = false;
        try{
            // True when at least one book row, active or not, has a store_path that contains the
            // given text.
            cursor = resolver.query(ProviderUris.bookUri, null, "store_path like ? ", new String[]{"%" + path + "%"}, null);
            if(cursor != null){
                result = cursor.getCount() != 0;
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    public static ContentValues queryBookByStorePath(String storePath, ContentResolver resolver){
        Cursor cursor = null;
        ContentValues contentValues = null;
        try{
            cursor = resolver.query(ProviderUris.bookUri, null, "store_path = ? ",
                    new String[]{NotepadUtils.toRelativeBookPath(storePath)}, null);
            if(cursor != null && cursor.moveToFirst()){
                contentValues = bookFromCursor(cursor);
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return contentValues;
    }

	/**
	 * Walks every book id and runs deleteBookSynced on each, so every book row is deleted along
	 * with its GPS links and dirty tags, and its sync_info and resources are handled by that
	 * method. The id cursor is read while the deletes happen and is closed at the end.
	 */
	public static void refreshAllBooks(ContentResolver resolver){
        Cursor cursor = null;
        try{
            String idKey = "_id";
            cursor = resolver.query(ProviderUris.bookUri, new String[]{idKey}, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(idKey));
                    deleteBookSynced((long)id, resolver);
                } while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * True only when has_cover_path is exactly 1. A missing book or any other value gives false.
     */
    public static boolean hasCoverPath(long id, ContentResolver resolver){
        Cursor cursor = null;
        boolean result = false;
        String coverPath = "has_cover_path";
        try{
            cursor = resolver.query(ProviderUris.bookUri, new String[]{coverPath}, "_id = ? ", new String[]{String.valueOf(id)}, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    result = cursor.getInt(0) == 1;
                }
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

	// Whether this book has a description
    public static boolean hasDescription(int bookId, ContentResolver resolver){
        Cursor cursor = null;
        String description = "has_description";
        try{
            cursor = resolver.query(ProviderUris.bookUri, new String[]{description}, "_id = ? ", new String[]{String.valueOf(bookId)}, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    // Returns true only when has_description is exactly 1. A missing row, any
                    // other value, or an exception gives false.
                    if (1 == cursor.getInt(cursor.getColumnIndex(description))){
                        return true;
                    }
                }
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return false;
    }

    // Query the description of a book
    public static String descriptionById(int id, ContentResolver resolver){
        Cursor cursor = null;
        String description = null;
        try{
            // Descriptions saved through the normalising writes are at most 250 characters, so the
            // returned text can be a cut-down version. Returns null when the book is missing.
            cursor = resolver.query(ProviderUris.bookUri, new String[]{"description"}, "_id = ? ", new String[]{String.valueOf(id)}, null);
            if(cursor != null && cursor.moveToFirst()){
                description = cursor.getString(cursor.getColumnIndex("description"));
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return description;
    }


    // If this path has guid
    public static boolean hasGuid(String path, ContentResolver contentResolver){
        Cursor cursor = null;
        boolean result = false;
        // Only the guid of the first book whose store_path contains the given text is checked. It
        // reports whether a type 1 sync row with a non-empty guid exists, whatever the active
        // state.
        String sql = "select B.*, S.type as sync_type, S.ref_id, S.guid, S.usn , S.md5, S.dirty, S.active" +
                                  " from book as B join sync_info as S" +
                                  " on B._id = S.ref_id and S.type = 1" +
                                  " where  B.store_path like ? ";
        try{
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, new String[]{"%" + path + "%"}, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    String guid = cursor.getString(cursor.getColumnIndex("guid"));
                    result = !TextUtils.isEmpty(guid);
                }
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    // Query the sync guid of a book
    public static String guidByBookId(String bookId, ContentResolver resolver){
        Cursor cursor = null;
        String guid = null;
        try{
            // Reads the guid of the book's type 1 sync row. Returns null when there is no such row
            // or the query fails.
            cursor = resolver.query(ProviderUris.syncInfoUri, new String[]{"guid"}, "ref_id = ? and type = ?",
                    new String[]{bookId, String.valueOf(1)}, null);
            if(cursor != null && cursor.moveToFirst()){
                guid = cursor.getString(cursor.getColumnIndex("guid"));
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return guid;
    }

    public static String subjectById(int id, ContentResolver resolver){
        Cursor cursor = null;
        String subject = "";
        try{
            cursor = resolver.query(ProviderUris.bookUri, null, "_id = ? ", new String[]{String.valueOf(id)}, null);
            if(cursor != null && cursor.moveToFirst()){
                // The loop keeps overwriting, so the last row's subject wins. An id matches at
                // most one row, and an empty string is returned when none does.
                do{
                    subject = cursor.getString(cursor.getColumnIndex("subject"));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return subject;
    }

    public static long buildTimeById(int id, ContentResolver resolver){
        Cursor cursor = null;
        long buildTime = 0L;
        try{

            // The full row is fetched just to read build_time. 0 is returned when the book is
            // missing or the query fails.
            cursor = resolver.query(ProviderUris.bookUri, null, "_id = ? ", new String[]{String.valueOf(id)}, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    buildTime = cursor.getLong(cursor.getColumnIndex("build_time"));
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            NotepadLogger.logException("DB Insert", e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return buildTime;
    }

    // Query the folder of a book, 1 when it is not found
    public static long folderIdById(long bookId, ContentResolver resolver){
        Cursor cursor = null;
        // 1 is the value returned when the book is not found or the query fails. Callers get a
        // folder id in both cases and cannot tell a failed lookup from a real folder 1.
        long folderId = 1L;
        try{
            cursor = resolver.query(ProviderUris.bookUri, new String[]{"folder_id"}, "_id = " + bookId, null, null);
            if(cursor != null && cursor.moveToFirst()){
                folderId = cursor.getLong(0);
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return folderId;
    }

    // Set Content Completed
    public static void setContentCompleted(long bookId, boolean isSet, ContentResolver contentResolver) {
        // Writes 1 or 0 into the is_content_completed flag of the book's type 1 sync_info row. The
        // book row itself is not changed.
        int isContentCompleted = isSet ? 1 : 0;
        ContentValues values = new ContentValues();
        values.put("is_content_completed", isContentCompleted);
        try {
            SyncInfoDao.updateSyncInfo(bookId, 1, values, contentResolver);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    // Set Resources Completed
    public static void setResourcesCompleted(long bookId, boolean isSet, ContentResolver contentResolver) {
        // Writes 1 or 0 into is_resources_completed on the book's type 1 sync row. Errors are only
        // logged.
        int isResourcesCompleted = isSet ? 1 : 0;
        ContentValues values = new ContentValues();
        values.put("is_resources_completed", isResourcesCompleted);
        try {
            SyncInfoDao.updateSyncInfo(bookId, 1, values, contentResolver);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }


    /**
     * Sets is_resources_completed to 1 on the sync row found by guid, for callers that have the
     * guid but not the book id.
     */
    public static void markResourcesCompleted(String guid, ContentResolver resolver) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_resources_completed", Integer.valueOf(1));
        try {
            SyncInfoDao.updateByGuid(guid, contentValues, resolver);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Returns store_path in absolute form, like bookFromCursor. Returns null when the book is
     * missing or the query fails.
     */
    public static String storePathById(long id, ContentResolver resolver){
        Cursor cursor =null;
        String storePath = null;
        try{
            cursor = resolver.query(ProviderUris.bookUri, new String[]{"store_path"}, "_id = ? ", new String[]{String.valueOf(id)}, null);
            if(cursor != null && cursor.moveToFirst()){
                storePath = NotepadUtils.toAbsoluteBookPath(cursor.getString(0));
            }
        }catch(Exception e){
            NotepadLogger.logException(null, e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return storePath;
    }



    // Move a book to another folder
    public static boolean setBookFolder(int folderId, int bookId, ContentResolver resolver){
        // Writes only folder_id, without any normalisation, and returns true when at least one row
        // changed.
        int result = 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("folder_id", folderId);
        try {
            result = resolver.update(ProviderUris.bookUri, contentValues, "_id =? ", new String[]{String.valueOf(bookId)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result > 0;
    }


    public static void detachBooksFromFolder(ContentResolver resolver, long folderId) {
        // Picks the type 1 sync rows of books placed in the folder or in one of its direct
        // children. folderId is a long, so joining it into the text can only add a number.
        String sql = "sync_info.type = 1 and sync_info.ref_id in " +
        " (select book._id from book where book.folder_id in (select folder._id from folder where " +
        "folder._id = " + folderId + " or folder.parent_id = " + folderId + "))";
        try {
            ContentValues syncInfoValues = new ContentValues();
            syncInfoValues.put("active", "0");
            syncInfoValues.put("dirty", "1");
            // Books are marked inactive and dirty before they move. The folder update below
            // changes folder_id, after which the same folder subquery would no longer find these
            // books.
            resolver.update(ProviderUris.syncInfoUri ,syncInfoValues, sql, null);
            long defaultFolderId = NotebookDao.getDefaultNotebookId(resolver);
            // -1 means no default notebook was found. In that case the books are left in their
            // folder, but they are already inactive.
            if(defaultFolderId != -1L) {
                sql = "book._id in (select book._id from book where book.folder_id in (" +
                        "select folder._id from folder where folder._id = " + folderId +
                        " or folder.parent_id = " + folderId + "));";
                ContentValues bookValues = new ContentValues();
                bookValues.put("folder_id", defaultFolderId);
                resolver.update(ProviderUris.bookUri ,bookValues, sql, null);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

}
