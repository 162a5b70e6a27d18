/*
 * Saves and restores a book's backup data. saveNoteResources first makes the resource rows for the
 * book's background_music and cover_path match the current values, and then writes an XML backup
 * with a writer chosen by the book's type. FileManager.createBackupBookXml gives the target file
 * from the book's store path, and every branch skips writing when it returns null. parseNoteFile
 * reads a backup XML back through ColumnNameCache.
 */
package com.huawei.android.dsm.notepad.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.xml.BookOnlyWriter;
import com.huawei.android.dsm.notepad.storage.xml.BookWithItemsWriter;
import com.huawei.android.dsm.notepad.storage.xml.CalendarBookWriter;
import com.huawei.android.dsm.notepad.storage.xml.ColumnNameCache;
import com.huawei.android.dsm.notepad.storage.xml.NoteBookWriter;
import com.huawei.android.dsm.notepad.storage.xml.PagedBookWriter;
import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.List;

/**
 * Only static methods, with no fields, so no state is kept between calls.
 */
public final class NoteStorageHelper {

    /**
     * Returns without doing anything when bookValues or its type is null. The resource step needs
     * a non-null _id, and each type branch checks _id again before writing.
     */
    public static void saveNoteResources(ContentValues bookValues, ContentResolver resolver) {

        if (bookValues == null) {
            return;
        }

        Integer type = bookValues.getAsInteger("type");

        if (type == null) {
            return;
        }

        {
            // 处理封面和背景音乐音乐资源
            if (bookValues != null) {
                Integer id = bookValues.getAsInteger("_id");
                if (id != null) {
                    final String storePath = bookValues.getAsString("store_path");
                    // 处理背景音乐音乐资源
                    String bg_music_name = bookValues.getAsString("background_music");
                    if (!TextUtils.isEmpty(bg_music_name)) {
                        // Looks up the stored path for usage 2. No row means insert, a different
                        // path means remove the old row and insert the new one, and an equal path
                        // means no change. Example: stored "a.mp3" with new "b.mp3" removes the
                        // a.mp3 row and inserts b.mp3.
                        String filePath = ResourceDao.getFilepath(resolver, id, 2);
                        if (filePath == null) {
                            // The first argument is 1 for both book-level resources here. Page
                            // attachments in PageStorageHelper pass 2 with a page id instead.
                            ContentValues resValues = NotepadUtils.createFileValues(1, id, bg_music_name);
                            resValues.put("resource_usage", 2);
                            // The size is measured at storePath followed directly by the file
                            // name, with no separator added between them.
                            Long fileSize = NotepadUtils.getFileSize(storePath + bg_music_name);
                            resValues.put("size", fileSize);
                            String fileInfo = MimeUtil.getMimeType(bg_music_name);
                            resValues.put("mime", fileInfo);
                            ResourceDao.insertResource(resolver, resValues);
                        } else if (!bg_music_name.equals(filePath)) {
                            ResourceDao.removeByFilepath(resolver, filePath, id);
                            ContentValues resValues = NotepadUtils.createFileValues(1, id, bg_music_name);
                            resValues.put("resource_usage", 2);
                            Long fileSize = NotepadUtils.getFileSize(storePath + bg_music_name);
                            resValues.put("size", fileSize);
                            String fileInfo = MimeUtil.getMimeType(bg_music_name);
                            resValues.put("mime", fileInfo);
                            ResourceDao.insertResource(resolver, resValues);
                        }
                    }
                    // The cover is handled only when has_cover_path is exactly 1. A null or any
                    // other value leaves existing cover rows as they are.
                    Integer hasCovetPath = bookValues.getAsInteger("has_cover_path");
                    if (hasCovetPath != null && hasCovetPath == 1) {
                        // 处理封面
                        String coverPath = bookValues.getAsString("cover_path");
                        if (!TextUtils.isEmpty(coverPath)) {
                            // This uses the same three-way comparison as the background music, but
                            // with usage 1 and cover_path.
                            String filePath = ResourceDao.getFilepath(resolver, id, 1);
                            if (filePath == null) {
                                ContentValues resValues = NotepadUtils.createFileValues(1, id, coverPath);
                                resValues.put("resource_usage", 1);
                                Long fileSize = NotepadUtils.getFileSize(storePath + coverPath);
                                resValues.put("size", fileSize);
                                String fileInfo = MimeUtil.getMimeType(coverPath);
                                resValues.put("mime", fileInfo);
                                ResourceDao.insertResource(resolver, resValues);
                            } else if (!coverPath.equals(filePath)) {
                                ResourceDao.removeByFilepath(resolver, filePath, id);
                                ContentValues resValues = NotepadUtils.createFileValues(1, id, coverPath);
                                resValues.put("resource_usage", 1);
                                Long fileSize = NotepadUtils.getFileSize(storePath + coverPath);
                                resValues.put("size", fileSize);
                                String fileInfo = MimeUtil.getMimeType(coverPath);
                                resValues.put("mime", fileInfo);
                                ResourceDao.insertResource(resolver, resValues);
                            }

                        }
                    }
                }
            }
        }

        // type is known to be non-null here, so unboxing it for the switch cannot throw.
        switch (type) {
            case 4:
            case 6:
            // Types 4, 6 and 9 share one writer, which gets the page rows, the GPS location and
            // the dirty tags of the book.
            case 9: {
                Integer bookId = bookValues.getAsInteger("_id");
                if (bookId == null) {
                    return;
                }
                // Page rows are read before the XML target is created, so they are loaded even
                // when createBackupBookXml later returns null.
                List pageValuesList = PageStorage.getPageValueList((long) bookId.intValue(), resolver);

                final String path = FileManager.createBackupBookXml(bookValues.getAsString("store_path"));

                if (path != null) {
                    ContentValues location = GpsAddressDao.findByBookId(bookId, resolver);
                    List formatTags = DirtyTagStore.getTags(resolver, (long) bookId.intValue());
                    PagedBookWriter writer = new PagedBookWriter(path, bookValues, pageValuesList, location, formatTags);
                    writer.save();
                }
                break;
            }
            case 5: {
                Integer bookId = bookValues.getAsInteger("_id");
                if (bookId == null) {
                    return;
                }
                // Type 5 writes the book's checklist items together with its dirty tags, without
                // location.
                List itemsValuesList = CheckListItemDbHelper.getItemValuesByNotebookId((long) bookId.intValue(), resolver);

                // 存储目录不存在时重新创建并写回数据库
                String storePath = bookValues.getAsString("store_path");
                // Only this branch repairs the directory. When store_path is empty or missing on
                // disk, a new directory is made and its path is written back to the book row. If
                // createBookDir returns null, the old value is used as it is.
                if (TextUtils.isEmpty(storePath) || !(new File(storePath).exists())) {
                    storePath = FileManager.createBookDir();
                    if (storePath != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("store_path", storePath);
                        BookDbHelper.updateBookWithSyncInfo(contentValues, bookId.intValue(), resolver, null);
                    }
                }

                // The directory checked above is passed here, not the store_path in bookValues.
                final String path = FileManager.createBackupBookXml(storePath);
                if (path != null) {
                    List formatTags = DirtyTagStore.getTags(resolver, (long) bookId.intValue());
                    BookWithItemsWriter writer = new BookWithItemsWriter(path, bookValues, itemsValuesList, formatTags);
                    writer.save();
                }

                break;
            }
            case 7: {
                Integer bookId = bookValues.getAsInteger("_id");
                if (bookId == null) {
                    return;
                }

                // Type 7 writes only the book values and the GPS location, with no page, item or
                // tag lists.
                final String path = FileManager.createBackupBookXml(bookValues.getAsString("store_path"));
                if (path != null) {
                    ContentValues location = GpsAddressDao.findByBookId(bookId, resolver);
                    CalendarBookWriter writer = new CalendarBookWriter(path, bookValues, location);
                    writer.save();
                }
                break;
            }
            case 8: {
                // Type 8 only needs _id to be present. Its writer gets the book values alone.
                if (bookValues.getAsInteger("_id") == null) {
                    return;
                }

                final String path = FileManager.createBackupBookXml(bookValues.getAsString("store_path"));
                if (path != null) {
                    BookOnlyWriter writer = new BookOnlyWriter(path, bookValues);
                    writer.save();
                }
                break;
            }
            // Any type not listed above, including unknown numbers, comes here. The branch needs a
            // note row from CommonDbHelper and writes nothing when there is none.
            default: {
                Integer bookId = bookValues.getAsInteger("_id");
                if (bookId == null) {
                    return;
                }
                ContentValues noteValues = CommonDbHelper.getNoteByBookId(bookId, resolver);
                if (noteValues != null) {
                    final String path = FileManager.createBackupBookXml(bookValues.getAsString("store_path"));
                    if (path != null) {
                        ContentValues location = GpsAddressDao.findByBookId(bookId, resolver);
                        List formatTags = DirtyTagStore.getTags(resolver, (long) bookId.intValue());
                        NoteBookWriter writer = new NoteBookWriter(path, bookValues, noteValues, location, formatTags);
                        writer.save();
                    }
                }
                break;
            }
        }
    }

    /**
     * 解析xml入库
     * @param noteId 日记本id
     * @param resolver ContentResolver
     */
    public static void parseNoteFile(String noteId, ContentResolver resolver) {
        // A null path from FileManager means nothing is parsed and no error is raised.
        final String path = FileManager.getBackupBookXml(noteId);
        if (path != null) {
            ColumnNameCache nameCache = new ColumnNameCache(noteId, path, resolver);
            nameCache.parse();
        }
    }
}
