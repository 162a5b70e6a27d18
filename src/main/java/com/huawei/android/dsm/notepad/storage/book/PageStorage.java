/*
 * Stores and reads notebook pages through a ContentResolver, using the page and raw-SQL URIs from
 * ProviderUris, and keeps the related sync records (SyncInfoDao) and resource records
 * (ResourceDao) in step with page changes. A page with a positive number is a live page.
 * removePageAndRenumber may instead leave a page with number -1, which most queries here filter
 * out with number > 0 and deleteInvalidPages later removes. Each method opens and closes its own
 * cursor and catches and logs exceptions through NotepadLogger, turning them into a fallback
 * result such as -1, 0, null, false or an empty list. The sync calls pass type 2 with page ids and
 * type 1 with notebook ids.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PageStorage {

    /**
     * Counts the live pages (number > 0) of a notebook. Returns -1, not 0, when the cursor is null
     * or the query throws, so callers can tell a failed read from an empty notebook.
     */
    public static int getPageCount(int notebookId, ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, null, "notebook_id = ? and number > 0",
                    new String[] {
                        String.valueOf(notebookId)
                    }, null);
            int count = -1;
            if (cursor != null) {
                count = cursor.getCount();
            }
            if (cursor != null) {
                cursor.close();
            }
            return count;
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns the page number stored for a notebook and xml_path, or 0 when no row matches or the
     * query fails. There is no number > 0 filter, so removed pages still match. With ascending
     * order the lowest number wins: if a removed page (-1) and page 3 share the path, -1 is
     * returned.
     */
    public static int getNumberByXmlPath(int notebookId, String xmlPath, ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, new String[] {
                "number"
            }, "notebook_id = ? and xml_path = ? ", new String[] {
                    String.valueOf(notebookId), xmlPath
            }, "number ASC");
            int number = 0;
            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            return number;
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Deletes every page row of a notebook, including removed ones, and then the page and notebook
     * sync and resource records. Returns the provider's delete count, or -1 if the delete throws.
     */
    public static int deleteBookPages(long notebookId, ContentResolver resolver) {
        // The ids must be read before the delete, because once the rows are gone they can no
        // longer be found by notebook id.
        List pageIds = getAllPageIds(notebookId, resolver);
        int deleted = -1;
        try {
            deleted = resolver.delete(ProviderUris.pageUri, "notebook_id = ? ", new String[] {
                String.valueOf(notebookId)
            });
            // Cleanup runs only when at least one page row was deleted, so a notebook with no
            // pages keeps its own sync info and resources.
            if (deleted > 0) {
                for (Object id : pageIds) {
                    SyncInfoDao.deleteSyncInfo(((Long) id).longValue(), 2, resolver);
                    ResourceDao.deleteByParentAndType(resolver, ((Long) id).longValue(), 2);
                }
                // Unlike deleteNotebookPages, this also removes or deactivates the notebook's sync
                // record (type 1) and drops its resources.
                SyncInfoDao.removeOrDeactivate(notebookId, 1, resolver);
                ResourceDao.deleteByParentAndType(resolver, notebookId, 1);
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
        return deleted;
    }

    /**
     * Looks up a page's number by row id. It returns 0 when there is no such row or the query
     * fails, and it can return -1 for a removed page.
     */
    public static int getNumberById(Long pageId, ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, new String[] {
                "number"
            }, "_id = ?", new String[] {
                    String.valueOf(pageId)
            }, null);
            int number = 0;
            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            return number;
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Finds the row id of the page holding a given number in a notebook, or -1 when none matches
     * or the query fails. With number -1, several removed pages can match and only the first row
     * is used.
     */
    public static long getPageId(long notebookId, int number, ContentResolver resolver) {
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.pageUri, new String[] {
                "_id"
            }, "notebook_id = ? and number = ?", new String[] {
                    String.valueOf(notebookId), String.valueOf(number)
            }, null);
            long id = -1;
            if (c != null && c.moveToFirst()) {
                id = c.getLong(0);
            }
            if (c != null) {
                c.close();
            }
            return id;
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (c != null) {
                c.close();
            }
            return -1;
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
    }

    /**
     * Inserts a page row and returns its id parsed from the returned URI, or -1 when the insert
     * fails or returns no URI. The caller's ContentValues is changed: page_width and page_height
     * are dropped before the insert and are not restored afterwards.
     */
    public static long insertPage(ContentValues values, ContentResolver resolver) {
        if (values != null) {
            values.remove("page_width");
            values.remove("page_height");
        }
        Uri pageUri = null;
        try {
            // A thrown insert is only logged; pageUri stays null, so the method returns -1.
            pageUri = resolver.insert(ProviderUris.pageUri, values);
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
        }
        long pageId = -1;
        if (pageUri != null) {
            pageId = ContentUris.parseId(pageUri);
        }
        return pageId;
    }

    /**
     * Inserts a page and, on success, creates its sync record (type 2) from syncValues. A null
     * values argument returns -1 without touching the provider.
     */
    public static long insertPageWithSync(ContentValues values, ContentValues syncValues,
            ContentResolver resolver) {
        long pageId = -1;
        if (values != null) {
            values.remove("page_width");
            values.remove("page_height");
            Uri pageUri = null;
            try {
                pageUri = resolver.insert(ProviderUris.pageUri, values);
            } catch (Exception ex) {
                NotepadLogger.logException("DB Insert", ex);
            }
            // The notebook_id is read after the insert. If it is zero or negative, -1 is returned
            // and no sync record is created, even when the insert returned a URI.
            long notebookId = values.getAsLong("notebook_id").longValue();
            if (pageUri == null || notebookId <= 0) {
                pageId = -1;
            } else {
                pageId = ContentUris.parseId(pageUri);
                SyncInfoDao.insertSyncInfo(pageId, 2, syncValues, resolver);
            }
        }
        return pageId;
    }

    /**
     * Returns the full values of the page with the given number in a notebook, built by
     * cursorToValues. Returns null when no row matches, when the cursor is null or when the query
     * fails.
     */
    public static ContentValues getPageValues(int notebookId, int pageNumber,
            ContentResolver resolver) {
        Cursor c = null;
        ContentValues values = null;
        String[] args = new String[] {
                String.valueOf(notebookId), String.valueOf(pageNumber)
        };
        try {
            c = resolver.query(ProviderUris.pageUri, null,
                    "notebook_id = ? and number = ?", args, null);
            if (c != null) {
                values = c.moveToFirst() ? cursorToValues(c) : null;
                if (c != null) {
                    c.close();
                }
            } else if (c != null) {
                c.close();
                return null;
            }
            return values;
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (c != null) {
                c.close();
            }
            return null;
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
    }

    /**
     * Turns every row of the cursor into its own ContentValues, in cursor order. An empty cursor
     * gives an empty list. The cursor is left open for the caller to close.
     */
    private static List cursorToValuesList(Cursor pageCursor) {
        List valuesList = new ArrayList();
        if (pageCursor.moveToFirst()) {
            do {
                valuesList.add(cursorToValues(pageCursor));
            } while (pageCursor.moveToNext());
        }
        return valuesList;
    }

    /**
     * Lists the pages of a notebook whose sync record is marked dirty. Each entry holds the page
     * columns plus the sync columns. The result is empty when nothing matches or on failure.
     */
    public static List getDirtyPages(String notebookId, ContentResolver resolver) {
        List valuesList = new ArrayList();
        Cursor cursor = null;
        try {
            // The selection argument is a complete SQL statement sent to rawSqlUri, with the
            // notebook id bound to its one placeholder. It joins page rows to sync_info on ref_id,
            // limited to sync type '2' and dirty '1'.
            cursor = resolver.query(ProviderUris.rawSqlUri, null,
                    "select P.*, S.type, S.ref_id, S.guid, S.usn, S.md5, S.dirty, S.active from page P, sync_info S where P._id = S.ref_id and S.type = '2' and S.dirty = '1' and P.notebook_id = ?",
                    new String[] {
                        String.valueOf(notebookId)
                    }, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // cursorToValues fills the page columns first, and the sync columns are then
                    // added. dirty and active are stored here as strings, while
                    // getPageValuesByGuid stores them as Integers.
                    ContentValues values = cursorToValues(cursor);
                    values.put("usn", cursor.getString(cursor
                            .getColumnIndex("usn")));
                    values.put("ref_id", cursor.getString(cursor
                            .getColumnIndex("ref_id")));
                    values.put("type", cursor.getString(cursor
                            .getColumnIndex("type")));
                    values.put("md5", cursor.getString(cursor
                            .getColumnIndex("md5")));
                    // _id is written again from the joined row. The sync columns selected do not
                    // include an _id, so the value is the page row's id.
                    values.put("_id", Long.valueOf(cursor.getLong(cursor
                            .getColumnIndex("_id"))));
                    values.put("dirty", cursor.getString(cursor
                            .getColumnIndex("dirty")));
                    values.put("active", cursor.getString(cursor
                            .getColumnIndex("active")));
                    values.put("guid", cursor.getString(cursor
                            .getColumnIndex("guid")));
                    valuesList.add(values);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return valuesList;
    }

    /**
     * Removes one page completely. It first removes the page's XML file and the resource rows that
     * point to that path, then deletes the page row, its sync record and its child resources. The
     * file steps are skipped when the page has no xml_path.
     */
    public static void deletePage(long notebookId, long pageId, ContentResolver resolver) {
        String xmlPath = getXmlPath(notebookId, pageId, resolver);
        if (!TextUtils.isEmpty(xmlPath)) {
            String path = null;
            try {
                try {
                    // Resource rows are matched by file path with the notebook as parent. A
                    // failure here is logged on its own so that the store path lookup and the file
                    // delete still run.
                    resolver.delete(ProviderUris.resourceUri, "filepath = ? and parent_id = ? ",
                            new String[] {
                                    xmlPath, String.valueOf(notebookId)
                            });
                } catch (Exception ex) {
                    NotepadLogger.logException(null, ex);
                }
                path = BookDbHelper.storePathById(notebookId, resolver);
            } catch (Exception ex) {
                NotepadLogger.logException(null, ex);
            }
            // The file path is the notebook's store path followed directly by xml_path, with no
            // separator added between them.
            File file = new File(new StringBuilder(String.valueOf(path)).append(xmlPath).toString());
            if (file.exists()) {
                file.delete();
            }
        }
        // The row, sync and resource deletes share one try block. If the row delete throws, the
        // sync and resource cleanup for this page are skipped.
        try {
            resolver.delete(ProviderUris.pageUri, "_id = ? ", new String[] {
                String.valueOf(pageId)
            });
            SyncInfoDao.deleteSyncInfo(pageId, 2, resolver);
            ResourceDao.deleteByParentAndType(resolver, pageId, 2);
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
    }

    /**
     * Updates a live page by id and, only if a row changed, updates its sync record with
     * syncValues. Pages with number <= 0 are never matched, so a removed page returns false and
     * its sync record is left as it is.
     */
    public static boolean updatePageWithSync(int pageId, ContentValues pageValues,
            ContentValues syncValues, ContentResolver resolver) {
        int num = 0;
        try {
            num = resolver.update(ProviderUris.pageUri,
                    pageValues, "_id = ? and number > 0", new String[] {
                        String.valueOf(pageId)
                    });
            if (num > 0) {
                SyncInfoDao.updateSyncInfo(pageId, 2, syncValues, resolver);
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
        return num > 0;
    }

    /**
     * Purges the rows that removePageAndRenumber marked with a negative number for a notebook.
     * Returns true only if at least one row was deleted.
     */
    public static boolean deleteInvalidPages(ContentResolver resolver, long notebookId) {
        int num = 0;
        try {
            num = resolver.delete(ProviderUris.pageUri,
                    "notebook_id = ? and number < 0 ", new String[] {
                            String.valueOf(notebookId)
                    });
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
        return num > 0;
    }

    /**
     * Updates the page at a given number in a notebook. When a row changed, it refreshes that
     * page's sync record and marks the notebook's sync record dirty. Returns whether any row was
     * updated.
     */
    public static boolean updatePage(int notebookId, int pageNumber, ContentValues values,
            ContentResolver resolver) {
        String[] args = new String[] {
                String.valueOf(notebookId), String.valueOf(pageNumber)
        };
        int num = 0;
        try {
            num = resolver.update(ProviderUris.pageUri,
                    values, "notebook_id = ? and number = ?", args);
            if (num > 0) {
                // The page id is looked up after the update. If values changed the page's number
                // or notebook, this lookup no longer finds the page and returns -1.
                long pageId = getPageId((long) notebookId, pageNumber, resolver);
                SyncInfoDao.updateSyncInfo(pageId, 2, null, resolver);
                ContentValues sync = new ContentValues();
                sync.put("dirty", Integer.valueOf(1));
                // The notebook's sync record is updated through the application-wide context's
                // resolver rather than the resolver passed in.
                SyncInfoDao.updateSyncInfo((long) notebookId, 1, sync,
                        DsmApp.getGlobalContext().getContentResolver());
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
        return num > 0;
    }

    /**
     * Updates a live page by id without touching sync records. The number > 0 guard makes removed
     * pages return false.
     */
    public static boolean updatePageById(long pageId, ContentValues values, ContentResolver resolver) {
        int num = 0;
        try {
            num = resolver.update(ProviderUris.pageUri,
                    values, "_id = ? and number > 0", new String[] {
                        String.valueOf(pageId)
                    });
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
        return num > 0;
    }

    /**
     * Finds the page whose sync record has the given guid and returns its page and sync columns,
     * or null when nothing matches. Unlike the rawSqlUri selection in getDirtyPages, the join here
     * does not limit sync_info to type '2'.
     */
    public static ContentValues getPageValuesByGuid(String guid, ContentResolver resolver) {
        Cursor cursor = null;
        ContentValues values = null;
        try {
            cursor = resolver.query(ProviderUris.rawSqlUri, null,
                    "select P.*, S.type, S.ref_id, S.guid, S.usn, S.md5, S.dirty, S.active from page P, sync_info S where P._id = S.ref_id and  S.guid = ?",
                    new String[] {
                            guid
                    }, null);
            // The null and empty cases return early, so the code below always has a row to read.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            values = cursorToValues(cursor);
            values.put("usn", cursor.getString(cursor.getColumnIndex("usn")));
            values.put("ref_id", cursor.getString(cursor.getColumnIndex("ref_id")));
            values.put("type", cursor.getString(cursor.getColumnIndex("type")));
            values.put("md5", cursor.getString(cursor.getColumnIndex("md5")));
            values.put("_id", Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
            // dirty and active are read as ints here, so callers get Integer values for these
            // keys, unlike getDirtyPages.
            values.put("dirty", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("dirty"))));
            values.put("active", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("active"))));
            values.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
            if (cursor != null) {
                cursor.close();
            }
            return values;
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
            // On an exception, the method returns whatever was built so far: null if the failure
            // came before cursorToValues, otherwise a partly filled set.
            return values;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Copies the eight page columns of the current row into a new ContentValues, looking each
     * column up by name. The cursor must already be on a row and must carry all eight columns, as
     * the full page projections and the P.* joins here do.
     */
    private static ContentValues cursorToValues(Cursor cursor) {
        ContentValues values = new ContentValues();
        values.put("_id", Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
        values.put("notebook_guid", cursor.getString(cursor.getColumnIndex("notebook_guid")));
        values.put("notebook_id", Long.valueOf(cursor.getLong(cursor.getColumnIndex("notebook_id"))));
        values.put("number", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("number"))));
        values.put("xml_path", cursor.getString(cursor.getColumnIndex("xml_path")));
        values.put("bg_path", cursor.getString(cursor.getColumnIndex("bg_path")));
        values.put("first_picture_path", cursor.getString(cursor.getColumnIndex("first_picture_path")));
        values.put("text_content", cursor.getString(cursor.getColumnIndex("text_content")));
        return values;
    }

    /**
     * Returns the values of a page by row id. When no row matches or the query fails, an empty
     * ContentValues is returned, never null, so callers must check for keys rather than for null.
     */
    public static ContentValues getPageValuesById(Long pageId, ContentResolver resolver) {
        ContentValues values = new ContentValues();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, null, "_id = ?", new String[] {
                String.valueOf(pageId)
            }, null);
            if (cursor.moveToFirst()) {
                values = cursorToValues(cursor);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return values;
    }

    // Unlike deleteBookPages, leaves the notebook's own sync info and resources alone.
    public static int deleteNotebookPages(long notebookId, ContentResolver resolver) {
        // Ids are collected before the delete, including removed pages, so their sync and resource
        // records can still be cleared afterwards.
        List pageIds = getAllPageIds(notebookId, resolver);
        int deleted = -1;
        try {
            deleted = resolver.delete(ProviderUris.pageUri, "notebook_id = ? ", new String[] {
                String.valueOf(notebookId)
            });
            if (deleted > 0) {
                for (Object id : pageIds) {
                    SyncInfoDao.deleteSyncInfo(((Long) id).longValue(), 2, resolver);
                    ResourceDao.deleteByParentAndType(resolver, ((Long) id).longValue(), 2);
                }
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        }
        return deleted;
    }

    /**
     * Inserts a page, creates an empty sync record for it (type 2) and marks the notebook's sync
     * record dirty. Returns the new id, or -1 on a failed insert, a null values argument or a
     * non-positive notebook_id.
     */
    public static long insertPageWithNotebook(ContentValues values, ContentResolver resolver) {
        long pageId = -1;
        if (values != null) {
            values.remove("page_width");
            values.remove("page_height");
            Uri pageUri = null;
            try {
                pageUri = resolver.insert(ProviderUris.pageUri, values);
            } catch (Exception ex) {
                NotepadLogger.logException("DB Insert", ex);
            }
            long notebookId = values.getAsLong("notebook_id").longValue();
            if (pageUri == null || notebookId <= 0) {
                pageId = -1;
            } else {
                pageId = ContentUris.parseId(pageUri);
                // A failure in the sync steps is logged but does not undo the insert; the new page
                // id is still returned.
                try {
                    SyncInfoDao.insertSyncInfo(pageId, 2, (ContentValues) null, resolver);
                    ContentValues notebookValues = new ContentValues();
                    notebookValues.put("dirty", Integer.valueOf(1));
                    SyncInfoDao.updateSyncInfo(notebookId, 1, notebookValues, resolver);
                } catch (Exception ex) {
                    NotepadLogger.logException(null, ex);
                }
            }
        }
        return pageId;
    }

    /**
     * Returns the live page numbers of a notebook in ascending order, for example [1, 2, 3].
     * Removed pages with -1 are left out. The list is empty when there are no pages or the query
     * fails.
     */
    public static List getPageNumbers(int notebookId, ContentResolver resolver) {
        List numberList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, new String[] {
                "number"
            }, "notebook_id = ? and number > 0", new String[] {
                    String.valueOf(notebookId)
            }, "number ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    numberList.add(Integer.valueOf(cursor.getInt(0)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return numberList;
    }

    // Deletes the page or marks it invalid (number -1), then shifts the following pages down by one.
    public static void removePageAndRenumber(int notebookId, int pageNumber,
            ContentResolver resolver) {
        // The id is looked up before the row is deleted or its number is set to -1, because
        // afterwards it can no longer be found by number.
        long pageId = getPageId((long) notebookId, pageNumber, resolver);
        String[] args = new String[] {
                String.valueOf(notebookId), String.valueOf(pageNumber)
        };
        Cursor cursor = null;
        try {
            // With a negative getUsnByRefIdAndType result the row is deleted outright. Otherwise it stays
            // with number -1, which every number > 0 query here skips and deleteInvalidPages later
            // removes.
            if (SyncInfoDao.getUsnByRefIdAndType(resolver, pageId, 2) < 0) {
                resolver.delete(ProviderUris.pageUri, "notebook_id = ? and number = ?", args);
            } else {
                ContentValues invalidPage = new ContentValues();
                invalidPage.put("number", Integer.valueOf(-1));
                resolver.update(ProviderUris.pageUri, invalidPage, "notebook_id = ? and number = ?", args);
            }
            // The same args are reused, so this selects pages numbered above the removed one. That
            // page itself no longer matches, since it has been deleted or now holds -1.
            cursor = resolver.query(ProviderUris.pageUri, null, "notebook_id = ? and number > ?",
                    args, null);
            if (cursor == null) {
                if (cursor != null) {
                    cursor.close();
                    return;
                }
                return;
            }
            // All following rows are loaded into memory before any update, so renumbering does not
            // change the rows the cursor is reading.
            List pages = cursorToValuesList(cursor);
            int index = 0;
            // Each following page moves down by one and its sync record is refreshed. For example,
            // removing page 3 of five turns pages 4 and 5 into 3 and 4, leaving 1 to 4 with no
            // gap.
            while (index < pages.size()) {
                ContentValues pageValues = (ContentValues) pages.get(index);
                pageValues.put("number", Integer.valueOf(pageValues
                        .getAsInteger("number").intValue()-1));
                // The row id is read as an Integer from the stored Long and used both for the
                // update selection and the sync call.
                Integer movedPageId = pageValues.getAsInteger("_id");
                resolver.update(ProviderUris.pageUri, pageValues, "_id = ?", new String[] {
                    String.valueOf(movedPageId)
                });
                SyncInfoDao.updateSyncInfo(movedPageId.intValue(),
                        2, null, resolver);
                index++;
            }
            // After renumbering, the removed page's sync record is removed or deactivated, the
            // notebook is marked dirty and the page's child resources are dropped. If any earlier
            // step throws, these steps are skipped.
            SyncInfoDao.removeOrDeactivate(pageId, 2, resolver);
            ContentValues sync = new ContentValues();
            sync.put("dirty", Integer.valueOf(1));
            SyncInfoDao.updateSyncInfo((long) notebookId, 1, sync, resolver);
            ResourceDao.deleteByParentAndType(resolver, pageId, 2);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null,ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns the values of every live page of a notebook in the order the provider returns them;
     * no sort order is requested. Empty on failure.
     */
    public static List getPageValueList(long notebookId, ContentResolver resolver) {
        List pageList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, null, "notebook_id = ? and number > 0",
                    new String[] {
                        String.valueOf(notebookId)
                    }, null);
            if (cursor.moveToFirst()) {
                do {
                    pageList.add(cursorToValues(cursor));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return pageList;
    }

    /**
     * Reports whether any page of the notebook has a sync record with content_dirty set to '1'.
     * One matching row is enough to return true. Failures give false.
     */
    public static boolean hasContentDirtyPages(int notebookId, ContentResolver resolver) {
        boolean hasDirty = false;
        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    ProviderUris.rawSqlUri,
                    null,
                    "select P.*, S.* from page P, sync_info S where P._id = S.ref_id and S.type = '2' and S.content_dirty = '1' and P.notebook_id = ?",
                    new String[] {
                                String.valueOf(notebookId)
                    }, null);
            if (cursor != null && cursor.moveToFirst()) {
                hasDirty = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return hasDirty;
    }

    /**
     * Returns the ids of the live pages only (number > 0). Removed pages are left out.
     */
    public static List getValidPageIds(long notebookId, ContentResolver resolver) {
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, new String[] {
                "_id"
            }, "notebook_id = ? and number > 0", new String[] {
                    String.valueOf(notebookId)
            }, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(Long.valueOf(cursor.getLong(0)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return result;
    }

    /**
     * Returns the ids of every page of the notebook, including removed ones with number -1. This
     * is why the bulk deletes use it to clear each page's sync and resource records.
     */
    public static List getAllPageIds(long notebookId, ContentResolver resolver) {
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, new String[] {
                "_id"
            }, "notebook_id = ? ", new String[] {
                    String.valueOf(notebookId)
            }, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(Long.valueOf(cursor.getLong(0)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return result;
    }

    /**
     * Reads a page's xml_path, matching both notebook and page id, so a page id from another
     * notebook gives null. Also returns null when no row is found or the query fails.
     */
    public static String getXmlPath(long notebookId, long pageId, ContentResolver resolver) {
        String xmlPath = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.pageUri, new String[] {
                "xml_path"
            }, "notebook_id = ? and _id = ? ", new String[] {
                    String.valueOf(notebookId), String.valueOf(pageId)
            }, null);
            if (cursor != null && cursor.moveToFirst()) {
                xmlPath = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null ,ex);
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return xmlPath;
    }
}
