/*
 * Reads and changes rows of the resource table through a ContentResolver, using
 * ProviderUris.resourceUri for single-table work and ProviderUris.rawSqlUri for raw SQL that joins
 * resource with book, page and sync_info. A resource with type 1 has a book as its parent_id, and
 * a resource with type 2 has a page as its parent_id; that page's notebook_id names the book. The
 * sync readers turn cursor rows into Resource objects with fillResource and group them per book
 * guid in ResourceInfo. When fillResource finds a file missing, those readers remember the row _id
 * and delete the row through deleteById after closing the cursor. Each public method catches its
 * exceptions and logs them through NotepadLogger instead of throwing, so a failure shows up only
 * as a default result.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.resource.Resource;
import com.huawei.resource.ResourceAttributes;
import com.huawei.android.dsm.notepad.nssync.common.NoteTimeUtil;
import com.huawei.android.dsm.notepad.resource.ResourceInfo;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dao for the resources attached to books and their pages.
 */
public final class ResourceDao {

    /**
     * Deletes the resource with the given guid.
     * 
     * @return number of deleted rows, or -1 on failure
     */
    public static int deleteByGuid(final ContentResolver contentResolver, final String guid) {
        String sql = "guid = ? ";
        int effected = -1;

        // A null guid skips the provider call, so -1 means either "no guid given" or "the delete
        // threw". A real delete returns 0 or more.
        if (guid != null) {
            String[] selectionArgs = { guid };
            try {
                effected = contentResolver.delete(ProviderUris.resourceUri, sql, selectionArgs);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
        return effected;
    }

    /**
     * Deletes every resource of one type under one parent. The bookId value is matched against
     * parent_id, so for type 2 the caller must pass a page id, not a book id. Exceptions are
     * logged and the method returns nothing, so the caller cannot learn whether rows were removed.
     */
    public static void deleteByParentAndType(final ContentResolver resolver, final long bookId, int type) {
        String sql = "parent_id = ? and type = ? ";

        String[] selectionArgs = { String.valueOf(bookId), String.valueOf(type) };
        try {
            resolver.delete(ProviderUris.resourceUri, sql, selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * A null id does nothing. The sync readers below call this once per collected _id, after their
     * cursor is closed, to drop rows whose file check failed or whose file path was a duplicate.
     */
    public static void deleteById(final Long id, final ContentResolver contentResolver) {
        String sql = "_id = ? ";
        if (id != null) {
            String[] selectionArgs = { Long.toString(id) };
            try {
                contentResolver.delete(ProviderUris.resourceUri, sql, selectionArgs);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * Removes the resource with this file path under one parent in one of two ways. A row that
     * already carries a usn other than -1 is kept and marked active = 0 and dirty = 1. A row with
     * no usn is deleted outright. This relies on isFilepathAbsent, which also reports "absent"
     * when no row matches or its query fails; in that case the delete runs and simply affects no
     * rows.
     */
    public static void removeByFilepath(final ContentResolver resolver, final String filepath, long parentId) {
        final String where = "filepath = ? and parent_id = ? ";
        final String[] whereArgs = { filepath, String.valueOf(parentId) };
        try {
            // Only the first matching row's usn decides the branch, but the update or delete then
            // applies to every row matching filepath and parent_id.
            if (!isFilepathAbsent(resolver, filepath, parentId)) {
                ContentValues values = new ContentValues();
                values.put("active", 0);
                values.put("dirty", 1);
                resolver.update(ProviderUris.resourceUri, values, where, whereArgs);
            } else {
                resolver.delete(ProviderUris.resourceUri, where, whereArgs);
            }

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Returns the provider's Uri for the new row, or null when the insert throws. The caller's
     * ContentValues go to the provider as given.
     */
    public static Uri insertResource(final ContentResolver resolver, final ContentValues resourceValuesList) {
        Uri uri = null;
        try {
            uri = resolver.insert(ProviderUris.resourceUri, resourceValuesList);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }
        return uri;

    }

    /**
     * The match is on filepath alone, across every parent and type, so equal paths under different
     * books are all updated. Returns the provider's count, or -1 if the update threw.
     */
    public static int updateByFilepath(String filePath, final ContentValues values, final ContentResolver resolver) {

        String where = "filepath = ?";
        String[] args = { filePath };
        int updated = -1;
        try {
            updated = resolver.update(ProviderUris.resourceUri, values, where, args);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return updated;
    }

    /**
     * Narrows the update to one type, one parent and one path. Returns the row count, or -1 after
     * a logged exception.
     */
    public static int updateByTypeParentAndPath(int type, long bookId, String path, ContentValues values,
            final ContentResolver resolver) {

        String where = "type = ? and parent_id = ? and filepath = ?";
        String[] args = { Integer.toString(type), Long.toString(bookId), path };
        int updated = -1;
        try {
            updated = resolver.update(ProviderUris.resourceUri, values, where, args);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return updated;
    }

    /**
     * Finds every resource whose guid begins with the 34 characters of padding and rewrites the
     * front of that guid. The prefix is right-aligned into the padding, and the result replaces
     * the first 34 characters of the existing guid. Each matching row is updated one at a time by
     * _id while the query cursor is still open.
     */
    public static void fillGuidPrefix(String prefix, final ContentResolver resolver) {
        String padding = "0000000000000000000000000000000000";
        String[] projection = { "_id", "guid" };
        String selection = "guid like ?";
        String[] selectionArgs = { padding + "%" };
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                do {
                    ContentValues values = new ContentValues();
                    String guid = c.getString(1);
                    // With an empty or null prefix the guid is written back unchanged.
                    if (!TextUtils.isEmpty(prefix)) {
                        // Example: with a prefix "AB" of length 2, startPos is 32, guidPrefix is
                        // 32 zeros followed by "AB", and the new guid is that 34-character head
                        // plus the old guid from index 34 on.
                        int startPos = padding.length() - prefix.length();
                        String guidPrefix = padding.substring(0, startPos) + prefix;
                        guid = guidPrefix + guid.substring(guidPrefix.length());
                    }

                    values.put("guid", guid);
                    String where = "_id = ?";
                    String[] args = { c.getString(0) };
                    resolver.update(ProviderUris.resourceUri, values, where, args);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Returns true as soon as the cursor has one row for the guid. It returns false for no row, a
     * null cursor or a logged query failure.
     */
    public static boolean existsGuid(final ContentResolver resolver, final String guid) {
        boolean result = false;
        String selection = "guid = ?";
        String[] selectionArgs = { guid };
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, null, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Collects every usn strictly greater than curUsn as Integer values. No sort order is
     * requested, so the list order is whatever the provider returns. The result is empty, not
     * null, when nothing matches or the query fails.
     */
    public static List getUsnsAbove(final ContentResolver resolver, int curUsn) {
        List usns = new ArrayList<Integer>();
        String[] projection = { "usn" };
        String selection = "usn > ? ";
        String[] selectionArgs = { String.valueOf(curUsn) };
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                do {
                    usns.add(c.getInt(0));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return usns;
    }

    /**
     * Asks the provider for max(usn) over all resources. The result stays -1 when the cursor is
     * null, has no row or the query throws. The early return inside try still runs the finally
     * block, so the cursor is closed on every path.
     */
    public static int getMaxUsn(final ContentResolver resolver) {
        int usn = -1;
        String[] projection = { "max(usn)" };
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, null, null, null);
            if (c != null && c.moveToFirst()) {
                usn = c.getInt(0);
            }
            return usn;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return usn;
    }

    /**
     * The result starts false and stays false only if the query throws. A null cursor, or a cursor
     * with no row for the guid, yields true. Only a found row whose active value is not 1 yields
     * false.
     */
    public static boolean isActiveByGuid(final ContentResolver resolver, final String guid) {
        String selection = "guid = ?";
        String[] selectionArgs = { guid };
        String[] projection = { "active" };

        boolean result = false;
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, selection, selectionArgs, null);
            if (c != null) {
                result = true;
                if (c.moveToFirst()) {
                    result = c.getInt(c.getColumnIndex("active")) == 1;
                }
            } else {
                result = true;
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return result;
    }

    /**
     * Copies each resource row under pageId with the given type into a ContentValues, in cursor
     * order. Despite the parameter name, pageId is compared to parent_id, so for type 1 it is a
     * book id. The list is empty when nothing matches or the query fails.
     */
    public static List getResourceValues(Long pageId, int type, ContentResolver resolver) {
        List list = new ArrayList<ContentValues>();

        String selection = "parent_id = ? and type =?";
        String[] selectionArgs = { String.valueOf(pageId), String.valueOf(type) };

        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, null, selection, selectionArgs, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        ContentValues values = new ContentValues();
                        // These columns differ from toContentValues: guid, parent_guid, sync_size
                        // and resource_usage are not copied here, and size and duration are read
                        // as longs.
                        int id = c.getInt(c.getColumnIndex("_id"));
                        long parentId = c.getLong(c.getColumnIndex("parent_id"));
                        int resourceType = c.getInt(c.getColumnIndex("type"));
                        String mime = c.getString(c.getColumnIndex("mime"));
                        String resourceMD5 = c.getString(c.getColumnIndex("resource_md5"));
                        int usn = c.getInt(c.getColumnIndex("usn"));
                        int dirty = c.getInt(c.getColumnIndex("dirty"));
                        int active = c.getInt(c.getColumnIndex("active"));
                        String createTime = c.getString(c.getColumnIndex("create_time"));
                        String modifyTime = c.getString(c.getColumnIndex("modify_time"));
                        String deleteTime = c.getString(c.getColumnIndex("delete_time"));
                        String fileName = c.getString(c.getColumnIndex("filename"));
                        Long fileSize = c.getLong(c.getColumnIndex("size"));
                        Long duration = c.getLong(c.getColumnIndex("duration"));
                        String firstFrameUrl = c.getString(c.getColumnIndex("first_frame_url"));
                        String cameraMake = c.getString(c.getColumnIndex("camera_make"));
                        String cameraModel = c.getString(c.getColumnIndex("camera_model"));
                        String recognition = c.getString(c.getColumnIndex("recognition"));
                        String lat = c.getString(c.getColumnIndex("latitude"));
                        String lng = c.getString(c.getColumnIndex("longitude"));
                        String altitude = c.getString(c.getColumnIndex("altitude"));
                        int attachment = c.getInt(c.getColumnIndex("attachment"));
                        String filePath = c.getString(c.getColumnIndex("filepath"));
                        int syncState = c.getInt(c.getColumnIndex("sync_state"));

                        values.put("_id", id);
                        values.put("parent_id", parentId);
                        values.put("type", resourceType);
                        values.put("resource_md5", resourceMD5);
                        values.put("mime", mime);
                        values.put("usn", usn);
                        values.put("dirty", dirty);
                        values.put("active", active);
                        values.put("create_time", createTime);
                        values.put("modify_time", modifyTime);
                        values.put("delete_time", deleteTime);
                        values.put("filename", fileName);
                        values.put("size", fileSize);
                        values.put("duration", duration);
                        values.put("first_frame_url", firstFrameUrl);
                        values.put("camera_make", cameraMake);
                        values.put("camera_model", cameraModel);
                        values.put("recognition", recognition);
                        values.put("latitude", lat);
                        values.put("longitude", lng);
                        values.put("altitude", altitude);
                        values.put("attachment", attachment);
                        values.put("filepath", filePath);
                        values.put("sync_state", syncState);
                        list.add(values);
                    } while (c.moveToNext());
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Lists file paths of type 1 resources (owned directly by ownerId) whose resource_usage is 0,
     * in cursor order. Active and inactive rows are both included. Failure leaves the list empty.
     */
    public static List getAttachmentFilepaths(ContentResolver resolver, long ownerId) {
        String selection = "parent_id = ? and type = ? and resource_usage = 0";
        String[] selectionArgs = { String.valueOf(ownerId), String.valueOf(1) };
        String[] projection = { "filepath" };
        Cursor c = null;
        List list = new ArrayList<String>();
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                do {
                    list.add(c.getString(c.getColumnIndex("filepath")));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Lists file paths of every type 2 resource whose parent_id is ownerId, whatever its usage or
     * active flag. With type 2 the owner is a page.
     */
    public static List getPageFilepaths(ContentResolver resolver, long ownerId) {
        String selection = "parent_id = ? and type = ? ";
        String[] selectionArgs = { String.valueOf(ownerId), String.valueOf(2) };
        String[] projection = { "filepath" };
        Cursor c = null;
        List list = new ArrayList<String>();
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                do {
                    list.add(c.getString(c.getColumnIndex("filepath")));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Builds one ResourceInfo per book guid holding that book's resources that have the given
     * sync_state and dirty = 0. Type 1 and type 2 resources are gathered through a union. When
     * syncState is "1", a resource whose file is missing under the book's store_path is left out
     * and its row deleted.
     */
    public static List getBooksResourcesBySyncState(String syncState) {
        List books = new ArrayList<ResourceInfo>();
        List guids = new ArrayList<String>();
        List seep = new ArrayList<Long>();
        Cursor c = null;
        try {
            // The union's first half joins a type 1 resource straight to its book. The second half
            // reaches the book through the page named by parent_id. Both halves expose the book id
            // as bookId next to all resource columns. syncState is placed into the SQL text as
            // written, so it must be a bare number.
            c = DsmApp.getCurrentContext().getContentResolver().query(ProviderUris.rawSqlUri, null,
                    "select * from ( select book._id as bookId," + "resource.* from resource "
                            + "join book on resource.parent_id = book._id " + "where resource.type = 1 and "
                            + "resource.sync_state = " + syncState + " and " + "resource.dirty = 0) union "
                            + "select * from (select book._id as bookId,resource.* from resource "
                            + "join page,book on resource.parent_id = page._id "
                            + "and page.notebook_id = book._id where " + "resource.type = 2 and "
                            + "resource.sync_state = " + syncState + " and " + "resource.dirty = 0)", null, null);

            if (c != null && c.moveToFirst()) {
                do {
                    // Every row triggers its own book lookup by bookId. Rows whose book is not
                    // found, or whose book has no guid, are skipped without being deleted.
                    String bookIdAsString = c.getString(c.getColumnIndex("bookId"));
                    ContentValues book = BookDbHelper.queryBookWithSyncById(bookIdAsString, DsmApp.getGlobalContext()
                            .getContentResolver());

                    if (book != null) {

                        String bookGuid = book.getAsString("guid");
                        if (bookGuid != null) {

                            // The guids list keeps one ResourceInfo per book guid; a guid already
                            // seen adds no new ResourceInfo.
                            if (!guids.contains(bookGuid)) {
                                guids.add(bookGuid);
                                ResourceInfo resourceInfo = new ResourceInfo();
                                resourceInfo.setGuid(bookGuid);
                                resourceInfo.setPath(book.getAsString("store_path"));
                                books.add(resourceInfo);
                            }

                            Resource resource = new Resource();
                            // The file check is only done for resources in sync state 1
                            if (ResourceDao.fillResource(resource, c, String.valueOf(1).equals(syncState),
                                    book.getAsString("store_path"))) {
                                // The resource goes to the last ResourceInfo added, so it lands
                                // with its own book only while rows of one book come one after
                                // another from the cursor.
                                if (!books.isEmpty()) {
                                    ((ResourceInfo) books.get(books.size() - 1)).getItems().add(resource);
                                }
                            } else {
                                // The failing row's _id is stored for deletion. The delete is not
                                // issued here because the cursor is still being read.
                                seep.add(c.getLong(c.getColumnIndex("_id")));
                            }
                        }
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // These deletes run after the cursor is closed, and they run even if the read loop stopped
        // early on an exception.
        for (Iterator it = seep.iterator(); it.hasNext();) {
            deleteById((Long) it.next(), DsmApp.getCurrentContext().getContentResolver());
        }
        return books;
    }

    /**
     * Resets every resource of one type under one parent so it will be uploaded again. guid and
     * parent_guid are cleared to empty strings and usn is set to -1, which fillResource treats as
     * "no usn". dirty, active and sync_state are all set to 1. The outer try adds no handling
     * beyond the inner one.
     */
    public static void markResourcesDirty(long parentId, int type, ContentResolver resolver) {

        ContentValues values = new ContentValues();
        values.put("guid", "");
        values.put("parent_guid", "");
        values.put("usn", -1);
        values.put("dirty", 1);
        values.put("active", 1);
        values.put("sync_state", 1);
        String where = "parent_id = ? and type = ?";
        String[] whereArgs = { String.valueOf(parentId), String.valueOf(type) };
        try {
            try {
                resolver.update(ProviderUris.resourceUri, values, where, whereArgs);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Returns the resources of one book that have sync_state 2 and dirty = 0, combining type 1
     * resources with those of the book's pages. When nothing matches, or the book or its guid is
     * not found, the ResourceInfo comes back with no guid, no path and no items.
     */
    public static ResourceInfo getBookResources(long bookId) {
        ResourceInfo resourceInfo = new ResourceInfo();
        Cursor c = null;
        try {
            c = DsmApp
                    .getCurrentContext()
                    .getContentResolver()
                    .query(
                            ProviderUris.rawSqlUri,
                            null,
                            "select * from ( select book._id as bookId," + "resource.* from resource "
                                    + "join book on resource.parent_id = book._id " + "where resource.type = 1 and "
                                    + "resource.sync_state = 2 and " + "resource.dirty = 0 and "
                                    + "book._id = " + bookId + ") union "
                                    + "select * from (select book._id as bookId,resource.* from resource "
                                    + "join page,book on resource.parent_id = page._id "
                                    + "and page.notebook_id = book._id where " + "resource.type = 2 and "
                                    + "resource.sync_state = 2 and " + "resource.dirty = 0 and "
                                    + "book._id = " + bookId + ")", null, null);

            if (c != null && c.moveToFirst()) {
                // Every row has the same bookId because the SQL filters on it, so looking up the
                // book from the first row serves the whole cursor.
                String bookIdAsString = c.getString(c.getColumnIndex("bookId"));
                ContentValues book = BookDbHelper.queryBookWithSyncById(bookIdAsString, DsmApp.getGlobalContext()
                        .getContentResolver());
                if (book != null) {
                    String bookGuid = book.getAsString("guid");
                    if (bookGuid != null) {
                        resourceInfo.setGuid(bookGuid);
                        resourceInfo.setPath(book.getAsString("store_path"));
                        do {
                            Resource resource = new Resource();
                            // The file check is off here, so each row becomes a Resource and none
                            // are deleted, whatever fillResource returns.
                            ResourceDao.fillResource(resource, c, false, null);
                            resourceInfo.getItems().add(resource);
                        } while (c.moveToNext());
                    }
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return resourceInfo;
    }

    /**
     * Returns the active resources of one book that have sync_state 1, without filtering on dirty.
     * Active resources whose file is missing under the book's store_path are dropped and their
     * rows deleted after the cursor closes. bookId is spliced into the SQL text, so it must be a
     * bare number.
     */
    public static ResourceInfo getActiveBookResources(String bookId) {
        ResourceInfo resourceInfo = new ResourceInfo();
        List seep = new ArrayList<Long>();
        Cursor c = null;
        try {
            c = DsmApp.getCurrentContext().getContentResolver().query(ProviderUris.rawSqlUri, null,
                    "select * from ( select book._id as bookId," + "resource.* from resource "
                            + "join book on resource.parent_id = book._id " + "where resource.type = 1 and "
                            + "resource.sync_state = 1 and " + "resource.active = 1 and "
                            + "book._id = " + bookId + ") union " + "select * from " + "(select book._id as bookId,"
                            + "resource.* from resource " + "join page,book on resource.parent_id = page._id "
                            + "and page.notebook_id = book._id where " + "resource.type = 2 and "
                            + "resource.active = 1 and " + "resource.sync_state = 1 and book._id = " + bookId + ")",
                    null, null);

            if (c != null && c.moveToFirst()) {
                String bookIdAsString = c.getString(c.getColumnIndex("bookId"));
                ContentValues book = BookDbHelper.queryBookWithSyncById(bookIdAsString, DsmApp.getGlobalContext()
                        .getContentResolver());
                if (book != null) {
                    String bookGuid = book.getAsString("guid");
                    if (bookGuid != null) {
                        resourceInfo.setGuid(bookGuid);
                        resourceInfo.setPath(book.getAsString("store_path"));
                        do {
                            Resource resource = new Resource();
                            // The file check is on. Because fillResource passes every inactive
                            // resource, and the SQL selects only active rows, each row here is
                            // really tested for its file.
                            if (ResourceDao.fillResource(resource, c, true, book.getAsString("store_path"))) {
                                resourceInfo.getItems().add(resource);
                            } else {
                                seep.add(c.getLong(c.getColumnIndex("_id")));
                            }

                        } while (c.moveToNext());
                    }
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        for (Iterator it = seep.iterator(); it.hasNext();) {
            deleteById((Long) it.next(), DsmApp.getCurrentContext().getContentResolver());
        }
        return resourceInfo;
    }

    /**
     * Collects the resources ready for upload, grouped by book guid: active, with sync_state 1 and
     * dirty = 0. They also belong to a book whose sync_info row has type 1 and dirty = 0.
     * Resources whose file is missing are dropped from the result and deleted.
     */
    public static List getUploadableBooks() {
        List uploadBooks = new ArrayList<ResourceInfo>();
        List list = new ArrayList<String>();
        List seep = new ArrayList<Long>();
        Cursor c = null;
        try {
            // Joining sync_info on ref_id = book._id excludes books with no sync_info row of type
            // 1, and books whose sync_info row is dirty.
            c = DsmApp.getCurrentContext().getContentResolver().query(ProviderUris.rawSqlUri, null,
                    "select * from ( select book._id as bookId," + "resource.* from resource "
                            + "join book, sync_info " + "on resource.parent_id = book._id and "
                            + "book._id = sync_info.ref_id " + "where resource.type = 1 and "
                            + "resource.sync_state = 1 and " + "resource.dirty = 0 and "
                            + "resource.active = 1 and " + "sync_info.type = 1 and "
                            + "sync_info.dirty = 0) union "

                            + "select * from " + "(select book._id as bookId," + "resource.* from resource "
                            + "join page,book,sync_info "
                            + "on resource.parent_id = page._id and page.notebook_id = book._id "
                            + "and book._id = sync_info.ref_id " + "where resource.type = 2 and "
                            + "resource.sync_state = 1 and "
                            + "resource.active = 1 and resource.dirty = 0 and " + "sync_info.type = 1 and "
                            + "sync_info.dirty = 0)", null, null);

            if (c != null && c.moveToFirst()) {
                do {
                    String bookIdAsString = c.getString(c.getColumnIndex("bookId"));
                    ContentValues book = BookDbHelper.queryBookWithSyncById(bookIdAsString, DsmApp.getGlobalContext()
                            .getContentResolver());

                    if (book != null) {

                        String bookGuid = book.getAsString("guid");
                        if (bookGuid != null) {

                            if (!list.contains(bookGuid)) {
                                list.add(bookGuid);
                                ResourceInfo resourceInfo = new ResourceInfo();
                                resourceInfo.setGuid(bookGuid);
                                resourceInfo.setPath(book.getAsString("store_path"));
                                uploadBooks.add(resourceInfo);
                            }

                            Resource resource = new Resource();
                            // The grouping works as in getBooksResourcesBySyncState: the resource
                            // joins the last ResourceInfo added, so rows of one book must arrive
                            // together to stay with that book.
                            if (ResourceDao.fillResource(resource, c, true, book.getAsString("store_path"))) {
                                if (!uploadBooks.isEmpty()) {
                                    ((ResourceInfo) uploadBooks.get(uploadBooks.size() - 1)).getItems().add(resource);
                                }
                            } else {
                                seep.add(c.getLong(c.getColumnIndex("_id")));
                            }
                        }
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        for (Iterator it = seep.iterator(); it.hasNext();) {
            deleteById((Long) it.next(), DsmApp.getCurrentContext().getContentResolver());
        }
        return uploadBooks;
    }

    /**
     * Returns the dirty type 2 resources whose parent_id is the given id. Despite the name bookId,
     * this is a page id, since type 2 resources hang off pages. filePathPrefix is the root that
     * fillResource joins to each file path for its existence check.
     */
    public static List getDirtyPageResources(long bookId, ContentResolver resolver, String filePathPrefix) {

        String selection = "parent_id = ? and dirty =1 and type = 2";
        String[] selectionArgs = { new StringBuilder().append(bookId).toString() };
        Cursor c = null;
        List list = new ArrayList<Resource>();
        List seep = new ArrayList<Long>();
        List names = new ArrayList<String>();
        try {
            c = resolver.query(ProviderUris.resourceUri, null, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                do {
                    Resource resource = new Resource();
                    // A row is kept only if its file check passes and its file path was not seen
                    // before. For example, with two rows for "a.jpg", the first is returned and
                    // the second row's _id is queued for deletion. An active row whose file is
                    // missing is also queued.
                    if (fillResource(resource, c, true, filePathPrefix)
                            && !names.contains(resource.getFilePath())) {

                        list.add(resource);
                        names.add(resource.getFilePath());
                    } else {
                        seep.add(c.getLong(c.getColumnIndex("_id")));
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Deletion waits until the cursor is closed and uses the same resolver as the query.
        for (Iterator iterator = seep.iterator(); iterator.hasNext();) {
            deleteById(((Long) iterator.next()), resolver);
        }
        return list;
    }

    /**
     * Same as getDirtyPageResources but for type 1 resources, whose parent_id is the book itself.
     * Duplicate file paths and active rows with missing files are deleted from the table after the
     * cursor closes.
     */
    public static List getDirtyResourcesOfParent(long bookId, ContentResolver resolver, String filePathPrefix) {
        String selection = "parent_id = ? and dirty =1 and type = 1";
        String[] selectionArgs = { new StringBuilder().append(bookId).toString() };
        Cursor c = null;
        List list = new ArrayList<Resource>();
        List seep = new ArrayList<Long>();
        List names = new ArrayList<String>();
        try {
            c = resolver.query(ProviderUris.resourceUri, null, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {

                do {
                    Resource resource = new Resource();
                    if (fillResource(resource, c, true, filePathPrefix)
                            && !names.contains(resource.getFilePath())) {
                        list.add(resource);
                        names.add(resource.getFilePath());
                    } else {
                        seep.add(c.getLong(c.getColumnIndex("_id")));
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        for (Iterator iterator = seep.iterator(); iterator.hasNext();) {
            deleteById(((Long) iterator.next()), resolver);

        }
        return list;
    }

    /**
     * Fills the resource from the current cursor row. Returns false only when the file check is
     * requested and the file of an active resource is missing under the root path.
     */
    private static boolean fillResource(Resource resource, Cursor c, boolean isExactFilePath, String rootPath) {
        // Despite its name, this holds the return value: true means the row passed the check. It
        // becomes false only for an active row when the check was requested and its file does not
        // exist.
        boolean noFileExists = true;

        // Any nonzero active value counts as active here. isActiveByGuid, by contrast, tests for
        // exactly 1.
        boolean active = c.getInt(c.getColumnIndex("active")) != 0;
        resource.setActive(active);

        ResourceAttributes resourceAttributes = new ResourceAttributes();
        resourceAttributes.setAltitude(c.getString(c.getColumnIndex("altitude")));
        resourceAttributes.setAttachment(c.getInt(c.getColumnIndex("attachment")) != 0);
        resourceAttributes.setCameraMake(c.getString(c.getColumnIndex("camera_make")));
        resourceAttributes.setCameraModel(c.getString(c.getColumnIndex("camera_model")));
        resourceAttributes.setDuration(c.getLong(c.getColumnIndex("duration")));
        resourceAttributes.setFirstFrameUrl(c.getString(c.getColumnIndex("first_frame_url")));
        resourceAttributes.setLatitude(c.getString(c.getColumnIndex("latitude")));
        resourceAttributes.setLongitude(c.getString(c.getColumnIndex("longitude")));
        resourceAttributes.setRecognition(c.getString(c.getColumnIndex("recognition")));
        resourceAttributes.setSize(c.getLong(c.getColumnIndex("size")));
        resource.setAttributes(resourceAttributes);

        // create_time is stored as text holding a number. Empty values leave the create time
        // unset. A non-numeric value makes Long.valueOf throw, which ends the caller's cursor loop
        // in its catch block.
        String create_time = c.getString(c.getColumnIndex("create_time"));
        if (!TextUtils.isEmpty(create_time)) {
            long createTime = 0;
            createTime = Long.valueOf(create_time);
            resource.setCreateTime(NoteTimeUtil.formatTime(createTime));
        }

        resource.setFileName(c.getString(c.getColumnIndex("filename")));

        String filepath = c.getString(c.getColumnIndex("filepath"));

        resource.setFilePath(filepath);

        String guid = c.getString(c.getColumnIndex("guid"));
        if (!TextUtils.isEmpty(guid)) {
            resource.setGuid(guid);
        }

        resource.setMime(c.getString(c.getColumnIndex("mime")));

        // modify_time follows the same rules as create_time: empty means unset, and a non-numeric
        // value throws to the caller.
        String update_time = c.getString(c.getColumnIndex("modify_time"));
        if (!TextUtils.isEmpty(update_time)) {
            long updateTime = Long.valueOf(update_time);
            resource.setModifyTime(NoteTimeUtil.formatTime(updateTime));
        }

        // The parent type is copied from the row's type only when a parent guid is present, so a
        // resource reset by markResourcesDirty carries neither.
        String pGuid = c.getString(c.getColumnIndex("parent_guid"));
        if (!TextUtils.isEmpty(pGuid)) {
            resource.setParentGuid(pGuid);
            resource.setParentType(c.getInt(c.getColumnIndex("type")));
        }
        resource.setResourceMD5(c.getString(c.getColumnIndex("resource_md5")));
        resource.setResourceUsage((byte) c.getInt(c.getColumnIndex("resource_usage")));

        // A usn of -1 marks a resource that has no server usn, so it is not set on the Resource.
        int usn = c.getInt(c.getColumnIndex("usn"));
        if (usn != -1) {
            resource.setUsn(usn);
        }

        // rootPath and the file path are joined with no separator added, so one of them must
        // supply it. Inactive resources pass without any file check.
        if (isExactFilePath && resource.isActive() && !new File(rootPath + resource.getFilePath()).exists()) {
            noFileExists = false;
        }
        return noFileExists;
    }

    /**
     * Returns the first row with the guid as a ContentValues, or an empty ContentValues when none
     * is found or the query fails. A null guid becomes the text "null" through String.valueOf and
     * is matched as such.
     */
    public static ContentValues getValuesByGuid(ContentResolver resolver, String guid) {
        ContentValues values = new ContentValues();
        Cursor c = null;
        String sql = "guid = ? ";
        String[] selectionArgs = { String.valueOf(guid) };

        try {
            c = resolver.query(ProviderUris.resourceUri, null, sql, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                values = toContentValues(c);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return values;
    }

    /**
     * Reads create_time of the first type 2 resource under the page whose attachment flag is 0.
     * Returns 0 when there is none or the query fails.
     */
    public static Long getAttachmentCreateTime(Long pageId, ContentResolver resolver) {

        Cursor c = null;
        Long createTime = 0l;

        try {
            c = resolver.query(ProviderUris.resourceUri, new String[] { "create_time" },
                    "parent_id = ? and attachment =? and type =?", new String[] { String.valueOf(pageId),
                            String.valueOf(0), String.valueOf(2) }, null);
            if (c != null && c.moveToFirst()) {
                createTime = c.getLong(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return createTime;
    }

    /**
     * Same selection as getAttachmentCreateTime but returns modify_time, also 0 when nothing is
     * found.
     */
    public static Long getAttachmentModifyTime(Long pageId, ContentResolver resolver) {

        Cursor c = null;
        Long modifyTime = 0l;

        try {
            c = resolver.query(ProviderUris.resourceUri, new String[] { "modify_time" },
                    "parent_id = ? and attachment =? and type =?", new String[] { String.valueOf(pageId),
                            String.valueOf(0), String.valueOf(2) }, null);
            if (c != null && c.moveToFirst()) {
                modifyTime = c.getLong(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return modifyTime;
    }

    /**
     * Copies every resource column, including guid, parent_guid, sync_size and resource_usage,
     * from the cursor's current row. The caller must have moved the cursor onto a row and must
     * have selected all these columns, since missing ones make getColumnIndex return -1.
     */
    private static ContentValues toContentValues(Cursor c) {
        ContentValues values = new ContentValues();
        values.put("_id", c.getLong(c.getColumnIndex("_id")));
        values.put("guid", c.getString(c.getColumnIndex("guid")));
        values.put("parent_guid", c.getString(c.getColumnIndex("parent_guid")));
        values.put("parent_id", c.getLong(c.getColumnIndex("parent_id")));
        values.put("type", c.getInt(c.getColumnIndex("type")));
        values.put("mime", c.getString(c.getColumnIndex("mime")));
        values.put("resource_md5", c.getString(c.getColumnIndex("resource_md5")));
        values.put("usn", c.getInt(c.getColumnIndex("usn")));
        values.put("dirty", c.getInt(c.getColumnIndex("dirty")));
        values.put("active", c.getInt(c.getColumnIndex("active")));
        values.put("create_time", c.getString(c.getColumnIndex("create_time")));
        values.put("modify_time", c.getString(c.getColumnIndex("modify_time")));
        values.put("delete_time", c.getString(c.getColumnIndex("delete_time")));
        values.put("filename", c.getString(c.getColumnIndex("filename")));
        values.put("size", c.getInt(c.getColumnIndex("size")));
        values.put("duration", c.getInt(c.getColumnIndex("duration")));
        values.put("first_frame_url", c.getString(c.getColumnIndex("first_frame_url")));
        values.put("camera_make", c.getString(c.getColumnIndex("camera_make")));
        values.put("camera_model", c.getString(c.getColumnIndex("camera_model")));
        values.put("recognition", c.getString(c.getColumnIndex("recognition")));
        values.put("latitude", c.getString(c.getColumnIndex("latitude")));
        values.put("longitude", c.getString(c.getColumnIndex("longitude")));
        values.put("altitude", c.getString(c.getColumnIndex("altitude")));
        values.put("attachment", c.getInt(c.getColumnIndex("attachment")));
        values.put("filepath", c.getString(c.getColumnIndex("filepath")));
        values.put("sync_state", c.getLong(c.getColumnIndex("sync_state")));
        values.put("sync_size", c.getLong(c.getColumnIndex("sync_size")));
        values.put("resource_usage", c.getLong(c.getColumnIndex("resource_usage")));

        return values;
    }

    /**
     * Returns the path of the first active type 1 resource of the book with the given usage, or
     * null when none exists or the query fails.
     */
    public static String getFilepath(ContentResolver resolver, long bookId, int resourceUsage) {
        String selection = "parent_id = ? and type = ? and resource_usage = ? and active = ?";
        String[] selectionArgs = { String.valueOf(bookId), String.valueOf(1),
                String.valueOf(resourceUsage), String.valueOf(1) };
        String[] projection = { "filepath" };
        String filepath = null;
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                filepath = c.getString(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return filepath;
    }

    /**
     * Despite its name, bookId is matched against resource.parent_id. In the type 1 half of the
     * union that is a book id, and in the type 2 half it is a page id. Either way the returned _id
     * and store_path belong to the owning book.
     */
    public static ContentValues getBookIdAndStorePath(String bookId) {

        Cursor c = null;
        ContentValues value = new ContentValues();
        try {
            c = DsmApp
                    .getCurrentContext()
                    .getContentResolver()
                    .query(
                            ProviderUris.rawSqlUri,
                            null,
                            "select * from ( select book._id as _id ,book.store_path as store_path from resource "
                                    + "join book on resource.parent_id = book._id "
                                    + "where resource.type = 1 and "
                                    + "resource.parent_id = "
                                    + bookId
                                    + ") union "
                                    + "select * from ( select book._id as _id ,book.store_path as store_path from resource "
                                    + "join page,book on resource.parent_id = page._id "
                                    + "and page.notebook_id = book._id where "
                                    + "resource.type = 2 and "
                                    + "resource.parent_id = " + bookId + ")", null, null);
            // Only the first row is read. An empty ContentValues signals that no resource has this
            // parent or that the query failed.
            if (c != null && c.moveToFirst()) {
                value.put("_id", c.getString(c.getColumnIndex("_id")));
                value.put("store_path", c.getString(c.getColumnIndex("store_path")));
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }

    /**
     * Reads the usn of the first resource with this path under this parent. Returns true when
     * there is no such row, when that row's usn is -1, or when the query throws, because usn then
     * keeps its initial -1.
     */
    private static boolean isFilepathAbsent(ContentResolver resolver, String filepath, long bookId) {
        String where = "filepath = ? and parent_id = ? ";
        String[] whereArgs = { filepath, String.valueOf(bookId) };
        String[] projection = { "usn" };
        Cursor c = null;
        int usn = -1;
        try {
            c = resolver.query(ProviderUris.resourceUri, projection, where, whereArgs, null);
            if (c != null && c.moveToFirst()) {
                usn = c.getInt(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return usn == -1;

    }

    /**
     * Finds the type 1 resource of the book with resource_usage 2 whose file path equals the
     * book's background_music column. bookId is spliced into the SQL text, so it must be a bare
     * number. Returns null, not an empty ContentValues, when nothing matches.
     */
    public static ContentValues getBackgroundMusic(ContentResolver resolver, String bookId) {

        String selection = "select resource.* from resource "
                + "join book on resource.parent_id = book._id where resource.parent_id = " + bookId + " and "
                + "resource.type = 1 and "
                + "resource.resource_usage = 2 and "
                + "resource.filepath = book.background_music";

        Cursor c = null;
        ContentValues value = null;
        try {
            c = resolver.query(ProviderUris.rawSqlUri, null, selection, null, null);
            if (c != null && c.moveToFirst()) {
                value = toContentValues(c);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return value;
    }

    /**
     * Same lookup as getBackgroundMusic but for resource_usage 1 and the book's cover_path.
     * Returns null when no cover resource matches or the query fails.
     */
    public static ContentValues getCoverResource(ContentResolver resolver, String bookId) {

        String selection = "select resource.* from resource "
                + "join book on resource.parent_id = book._id where resource.parent_id = " + bookId + " and "
                + "resource.type = 1 and "
                + "resource.resource_usage = 1 and "
                + "resource.filepath = book.cover_path";

        Cursor c = null;
        ContentValues value = null;
        try {
            c = resolver.query(ProviderUris.rawSqlUri, null, selection, null, null);
            if (c != null && c.moveToFirst()) {
                value = toContentValues(c);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return value;

    }

    /**
     * True when the book has at least one resource, its own or one of its pages', with sync_state
     * 2 and dirty = 0. A query failure is logged and reported as false.
     */
    public static boolean hasSyncedBook(String bookId) {

        Cursor c = null;
        boolean hasSynced = false;
        try {
            c = DsmApp
                    .getCurrentContext()
                    .getContentResolver()
                    .query(
                            ProviderUris.rawSqlUri,
                            null,
                            "select * from ( select book._id as bookId,"
                                    + "resource.* from resource "
                                    + "join book on resource.parent_id = book._id where "
                                    + "resource.type = 1 and "
                                    + "resource.sync_state = 2 and "
                                    + "resource.dirty = 0 and book._id = "
                                    + bookId
                                    + ") union "
                                    + "select * from (select book._id as bookId,resource.* from resource "
                                    + "join page,book on resource.parent_id = page._id and page.notebook_id = book._id "
                                    + "where resource.type = 2 and "
                                    + "resource.sync_state = 2 and "
                                    + "resource.dirty = 0 and book._id = " + bookId + ")", null, null);

            if (c != null && c.moveToFirst()) {
                hasSynced = true;
            }

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return hasSynced;
    }

    /**
     * True when the book or one of its pages has at least one active resource with sync_state 1,
     * whatever its dirty flag. A query failure returns false.
     */
    public static boolean hasActiveSyncedResources(String bookId) {

        Cursor c = null;
        boolean hasSynced = false;
        try {
            c = DsmApp
                    .getCurrentContext()
                    .getContentResolver()
                    .query(
                            ProviderUris.rawSqlUri,
                            null,
                            "select * from ( select book._id as bookId,"
                                    + "resource.* from resource "
                                    + "join book on resource.parent_id = book._id where "
                                    + "resource.type = 1 and "
                                    + "resource.sync_state = 1 and "
                                    + "book._id = "
                                    + bookId
                                    + " and resource.active = 1) union "
                                    + "select * from (select book._id as bookId,resource.* from resource "
                                    + "join page,book on resource.parent_id = page._id and page.notebook_id = book._id "
                                    + "where resource.type = 2 and "
                                    + "resource.sync_state = 1 and "
                                    + "book._id = " + bookId + " and resource.active = 1)", null, null);

            if (c != null && c.moveToFirst()) {
                hasSynced = true;
            }

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return hasSynced;
    }
}
