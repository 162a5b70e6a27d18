/*
 * Moves synced notes between in-memory Note objects and local storage through the app's content
 * resolver, with DAO helpers for books, pages, resources, tags, sync info and GPS addresses.
 * insertNote and updateNote write a note row together with its sync info and location.
 * mergeNoteContents and overwriteNoteChildren walk a note's resources, pages and tags. They find
 * pages by note id and page number, and resources by a type code, a parent id and a file path.
 * Sync-info rows are addressed by a reference id plus a type code: 1 for the note, 2 for a page
 * and 3 for a tag. importNoteValues re-stamps an existing book row, resets its sync info and marks
 * its resources dirty.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.model.SessionInfo;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.resource.NoteAttributes;
import com.huawei.resource.Note;
import com.huawei.resource.Page;
import com.huawei.resource.Resource;
import com.huawei.resource.Tag;

import java.util.List;

/**
 * All members are static, and each one reaches storage through a ContentResolver. Some methods
 * take it from DsmApp.getAppContext and others from getGlobalContext.
 */
public final class NoteSyncDao {

    /**
     * Builds the book row from the note's fields plus storePath, and a separate sync-info row,
     * then inserts both in one helper call. It then stores the note's location under the returned
     * id. saveNoteLocation skips a negative id, so a negative result from the insert leaves no
     * address row.
     */
    public static long insertNote(Note note, String storePath) {
        ContentValues values = new ContentValues();

        NsContentValueUtil.putNoteValues(values, note);
        values.put("store_path", storePath);

        ContentValues syncInfo = new ContentValues();
        NsContentValueUtil.putNoteSyncInfo(syncInfo, note);

        long bookId  = BookDbHelper.insertBookWithSync(values, syncInfo, DsmApp.getAppContext().getContentResolver());
        saveNoteLocation(bookId, note.getAttributes());
        return bookId;
    }

    public static ContentValues getNoteRowValues(int id) {
        return CommonDbHelper.getNoteByBookId(Integer.valueOf(id), DsmApp.getAppContext().getContentResolver());
    }

    /**
     * The id is passed as a decimal string, so 42 becomes "42".
     */
    public static ContentValues getNoteValues(long noteId) {
        return BookDbHelper.queryBookWithSyncById(String.valueOf(noteId), DsmApp.getAppContext().getContentResolver());
    }

    /**
     * Passes false to putResourceValues. mergeNoteContents uses this variant, while
     * overwriteNoteChildren uses buildCheckItemValuesFull, which passes true.
     */
    private static ContentValues buildCheckItemValues(Resource item) {
        ContentValues values = new ContentValues();
        NsContentValueUtil.putResourceValues(values, item, false);
        return values;
    }

    /**
     * Copies active (as 1 or 0), guid, usn and md5 only when each is set on the note. It always
     * writes 0 to dirty and content_dirty, so every caller that stores these values clears both
     * flags.
     */
    private static ContentValues buildNoteValues(Note note) {
        ContentValues values = new ContentValues();
        if (note.isActiveSet()) {
            values.put("active", Integer.valueOf(note.getActive() ? 1 : 0));
        }
        if (note.isGuidSet()) {
            values.put("guid", note.getGuid());
        }
        if (note.isUsnSet()) {
            values.put("usn", Integer.valueOf(note.getUsn()));
        }
        if (note.isContentMD5Set()) {
            values.put("md5", note.getContentMD5());
        }
        values.put("dirty", Integer.valueOf(0));
        values.put("content_dirty", Integer.valueOf(0));
        return values;
    }

    /**
     * The guid string is handed to queryBookWithSyncByPath as its lookup key.
     */
    public static ContentValues getNoteValuesByGuid(String guid) {
        return BookDbHelper.queryBookWithSyncByPath(guid, DsmApp.getAppContext().getContentResolver());
    }

    /**
     * Rewrites the local book row from a synced note, then brings its GPS address row in line.
     * Title, summary and password fall back to empty strings when unset, so a missing field clears
     * the stored value instead of keeping it. Type, modify time and reminder values are written
     * only when set.
     */
    public static void updateNote(int noteId, Note note) {
        ContentValues values = new ContentValues();
        // folder_id is set only when the note names a notebook guid that resolves to a
        // non-negative local id; otherwise the column is left out of the update.
        if (note.getBookGuid() != null) {
            Long bookId = NotebookDao.getIdByGuid(note.getBookGuid(), DsmApp.getGlobalContext().getContentResolver());
            if (bookId != null && bookId.longValue() >= 0) {
                values.put("folder_id", bookId);
            }
        }
        if (note.isTitleSet()) {
            values.put("subject", note.getTitle());
        } else {
            values.put("subject", "");
        }
        if (note.isTypeSet()) {
            values.put("type", Integer.valueOf(note.getType()));
        }
        if (note.isSummarySet()) {
            values.put("description", note.getSummary());
            values.put("has_description", Integer.valueOf(1));
        } else {
            values.put("description", "");
            values.put("has_description", Integer.valueOf(0));
        }
        if (note.isModifyTimeSet()) {
            values.put("modify_time", Long.valueOf(NoteTimeUtil.parseTime(note.getModifyTime())));
        }
        if (note.isPasswordSet()) {
            values.put("password", note.getPassword());
        } else {
            values.put("password", "");
        }
        if (note.isAttributesSet()) {
            NsContentValueUtil.putRemindValues(values, note.getAttributes());
        }
        // Sync info is built after the row values and passed with them, so the row update also
        // clears the dirty flags.
        ContentValues syncInfo = buildNoteValues(note);
        if (values.size() != 0) {
            BookDbHelper.updateBookWithSyncInfo(values, noteId, DsmApp.getGlobalContext().getContentResolver(), syncInfo);
        } else {
            SyncInfoDao.updateByGuid(note.getGuid(), syncInfo, DsmApp.getAppContext().getContentResolver());
        }
        // If no address row exists yet, saveNoteLocation inserts one, but only when an address is
        // present. If a row exists, it is updated from whichever attributes are set.
        if (note.isAttributesSet()) {
            NoteAttributes noteAttributes = note.getAttributes();
            if (GpsAddressDao.findByBookId(Integer.valueOf(noteId), DsmApp.getAppContext().getContentResolver()) == null) {
                saveNoteLocation((long) noteId, noteAttributes);
                return;
            }
            if (((long) noteId) >= 0 && noteAttributes != null) {
                ContentValues location = new ContentValues();
                if (noteAttributes.isAddressSet()) {
                    location.put("address", noteAttributes.getAddress());
                }
                if (noteAttributes.isDistanceSet()) {
                    location.put("distance", Integer.valueOf(noteAttributes.getDistance()));
                }
                if (noteAttributes.isLatitudeSet()) {
                    location.put("Latitude", noteAttributes.getLatitude());
                }
                if (noteAttributes.isLongitudeSet()) {
                    location.put("mLongitude", noteAttributes.getLongitude());
                }
                // An empty or missing address does not delete the existing row. Instead its bookId
                // is set to 0, which detaches it from this note, and no other column is written.
                if (TextUtils.isEmpty(location.getAsString("address"))) {
                    ContentValues tempValue = new ContentValues();
                    tempValue.put("bookId", Integer.valueOf(0));
                    GpsAddressDao.updateByBookId(tempValue, DsmApp.getAppContext().getContentResolver(), Integer.valueOf(noteId));
                    return;
                }
                GpsAddressDao.updateByBookId(location, DsmApp.getAppContext().getContentResolver(), Integer.valueOf(noteId));
            }
        }
    }

    /**
     * Applies server sync data from newNote onto local rows and uses oldNote to decide which
     * children survive. A note resource is updated when isItemCheckedInList returns true for its
     * guid in oldNote, and deleted by guid otherwise. Pages follow the same rule for their sync
     * info, but a page's own resources are checked against ResourceDao's stored active state
     * instead of oldNote. Afterwards invalid pages are deleted, and each tag's sync info is
     * updated through the local id found from the tag's name.
     */
    public static void mergeNoteContents(int noteId, Note newNote, Note oldNote) {
        ContentResolver contentResolver = DsmApp.getGlobalContext().getContentResolver();

        // Note-level sync info (type 1) is updated first, whatever the children contain.
        SyncInfoDao.updateByRefIdAndType(noteId, 1, buildNoteValues(newNote), contentResolver);
        if (newNote.getResourcesCount() > 0) {
            List<Resource> newFiles = newNote.getResources();
            List<Resource> oldFiles = oldNote.getResources();
            ContentValues values = new ContentValues();
            for (Resource cur : newFiles) {
                values = buildCheckItemValues(cur);
                String guid = cur.getGuid();
                String filePath = cur.getFilePath();

                // Example: a guid found in oldFiles with isActive false returns false, so the
                // local resource is deleted. An empty guid or an empty or null oldFiles also
                // returns false and deletes.
                if (isItemCheckedInList(guid, oldFiles)) {
                    ResourceDao.updateByTypeParentAndPath(1, (long) noteId, filePath, values, contentResolver);
                } else {
                    ResourceDao.deleteByGuid(DsmApp.getAppContext().getContentResolver(), cur.getGuid());
                }
            }
        }
        if (newNote.getPagesCount() > 0) {
            List<Page> newPages = newNote.getPages();
            List<Page> oldPages = oldNote.getPages();
            ContentValues values = new ContentValues();
            for (Page page : newPages) {
                values = new ContentValues();
                if (page.isActiveSet()) {
                    values.put("active", Integer.valueOf(page.getActive() ? 1 : 0));
                }
                if (page.isSetGuid()) {
                    values.put("guid", page.getGuid());
                }
                if (page.isSetUsn()) {
                    values.put("usn", Integer.valueOf(page.getUsn()));
                }
                if (page.isSetContentMD5()) {
                    values.put("md5", page.getContentMD5());
                }
                values.put("dirty", Integer.valueOf(0));
                values.put("content_dirty", Integer.valueOf(0));
                // pageId comes from the note id and page number, not from the page guid. The
                // page's resources below are attached to this id under type 2.
                long pageId = PageStorage.getPageId((long) noteId, page.getPageNum(), contentResolver);
                if (isNoteActiveInList(page.getGuid(), oldPages)) {
                    SyncInfoDao.updateByRefIdAndType(pageId, 2, values, contentResolver);
                } else {
                    SyncInfoDao.deleteByGuid(contentResolver, page.getGuid());
                }
                if (page.getResourcesSize() > 0) {
                    List<Resource> pageResources = page.getResources();
                    values = new ContentValues();
                    for (Resource file : pageResources) {
                        values = buildCheckItemValues(file);
                        String filePath = file.getFilePath();

                        // The active check here reads stored state by guid instead of the old
                        // page's resource list.
                        if (ResourceDao.isActiveByGuid(DsmApp.getAppContext().getContentResolver(), file.getGuid())) {
                            ResourceDao.updateByTypeParentAndPath(2, pageId, filePath, values, contentResolver);
                        } else {
                            ResourceDao.deleteByGuid(contentResolver, file.getGuid());
                        }
                    }
                }
            }
        }
        // Runs whether or not newNote carried any pages.
        PageStorage.deleteInvalidPages(DsmApp.getGlobalContext().getContentResolver(), noteId);
        if (newNote.getTagsCount() > 0) {
            List<Tag> newTags = newNote.getTags();
            ContentValues tagSyncInfo = new ContentValues();
            for (Tag tag : newTags) {
                tagSyncInfo = new ContentValues();
                if (tag.isActiveSet()) {
                    tagSyncInfo.put("active", Integer.valueOf(tag.getActive() ? 1 : 0));
                }
                if (tag.isGuidSet()) {
                    tagSyncInfo.put("guid", tag.getGuid());
                }
                if (tag.isUsnSet()) {
                    tagSyncInfo.put("usn", Integer.valueOf(tag.getUsn()));
                }
                tagSyncInfo.put("dirty", Integer.valueOf(0));
                // Tags are matched by name, not by guid. Their sync info carries no md5 or
                // content_dirty and clears only dirty.
                SyncInfoDao.updateByRefIdAndType(DirtyTagStore.getTagIdByName(contentResolver, tag.getName()), 3, tagSyncInfo, contentResolver);
            }
        }
    }

    /**
     * Inserts an address row only when the id is non-negative, the attributes are non-null and the
     * address string is non-empty. Distance or coordinates alone never create a row. Column keys
     * such as Latitude and mLongitude are written exactly as spelled.
     */
    private static void saveNoteLocation(long noteId, NoteAttributes noteAttributes) {
        if (noteId >= 0 && noteAttributes != null) {
            ContentValues values = new ContentValues();
            if (noteAttributes.isAddressSet()) {
                values.put("address", noteAttributes.getAddress());
            }
            if (noteAttributes.isDistanceSet()) {
                values.put("distance", Integer.valueOf(noteAttributes.getDistance()));
            }
            if (noteAttributes.isLatitudeSet()) {
                values.put("Latitude", noteAttributes.getLatitude());
            }
            if (noteAttributes.isLongitudeSet()) {
                values.put("mLongitude", noteAttributes.getLongitude());
            }
            if (!TextUtils.isEmpty(values.getAsString("address"))) {
                // The owner id is added only after the address check passes, just before the
                // insert.
                values.put("bookId", Long.valueOf(noteId));
                GpsAddressDao.insertAddress(values, DsmApp.getAppContext().getContentResolver());
            }
        }
    }

    /**
     * Ignores negative ids and otherwise narrows the id to int for the update. An id above
     * Integer.MAX_VALUE therefore wraps to a different value.
     */
    public static void setNoteCoverPath(long noteId, String coverPath) {
        if (noteId >= 0) {
            ContentValues values = new ContentValues();
            values.put("cover_path", coverPath);
            values.put("has_cover_path", Boolean.valueOf(true));
            BookDbHelper.updateBookNoTouch(values, (int) noteId, DsmApp.getAppContext().getContentResolver());
        }
    }

    /**
     * Inserts one checklist row per SessionInfo under bookId. It maps the user id, the logged-in
     * flag, the retry count and the time parsed from the server URL onto content, iscomplete,
     * priority and build_time. Nothing is written for a negative id or a null or empty list.
     */
    public static void saveNoteTasks(long bookId, List<SessionInfo> taskList) {
        if (bookId >= 0 && taskList != null && !taskList.isEmpty()) {
            // One ContentValues is reused for every item, and all five keys are overwritten each
            // time, so no value carries over from the previous entry.
            ContentValues values = new ContentValues();
            for (SessionInfo sessionInfo : taskList) {
                values.put("content", sessionInfo.getUserId());
                values.put("iscomplete", Boolean.valueOf(sessionInfo.isLoggedIn()));
                values.put("priority", Integer.valueOf(sessionInfo.getRetryCount()));
                values.put("notebook_id", Long.valueOf(bookId));
                values.put("build_time", Long.valueOf(NoteTimeUtil.parseTime(sessionInfo.getServerUrl())));
                CheckListItemDbHelper.insertItem(values, DsmApp.getAppContext().getContentResolver());
            }
        }
    }

    /**
     * noteValues must hold build_time, modify_time, _id and active. getAsLong and getAsInteger return
     * null for a missing key, and unboxing that null throws NullPointerException.
     */
    public static void importNoteValues(ContentValues noteValues) {
        if (noteValues != null) {
            ContentValues values = new ContentValues();
            String subject = noteValues.getAsString("subject");
            String storePath = noteValues.getAsString("store_path");
            long buildTime = noteValues.getAsLong("build_time");
            long modifyTime = noteValues.getAsLong("modify_time");
            values.put("subject", subject);
            values.put("store_path", storePath);
            values.put("build_time", Long.valueOf(buildTime));
            values.put("modify_time", Long.valueOf(modifyTime));
            Long bookId = noteValues.getAsLong("_id");
            // The book row is updated first, then the note row with the same id, with path and
            // title copied from store_path and subject.
            BookDbHelper.updateBookDefault(values, bookId.longValue(), DsmApp.getGlobalContext().getContentResolver());
            values = new ContentValues();
            String notePath = noteValues.getAsString("store_path");
            String title = noteValues.getAsString("subject");
            values.put("path", notePath);
            values.put("title", title);
            CommonDbHelper.updateNoteByBookIdLong(values, DsmApp.getGlobalContext().getContentResolver(), bookId.longValue());
            Integer notebookActive = noteValues.getAsInteger("active");
            // The note's sync info is reset using the row's own active value, while the page
            // resets below always pass 1.
            SyncInfoDao.resetSyncInfo(bookId.longValue(), 1, notebookActive.intValue(), DsmApp.getGlobalContext().getContentResolver());
            ResourceDao.markResourcesDirty(bookId.longValue(), 1, DsmApp.getGlobalContext().getContentResolver());
            Integer exType = noteValues.getAsInteger("type");
            // Only types 4, 6 and 9 have pages handled here. This is the same set that gets the
            // page-oriented folders in NoteSyncHelper.createNoteDirectories.
            if (exType != null && (exType.intValue() == 4 || exType.intValue() == 6 || exType.intValue() == 9)) {
                List<Long> pagesList = PageStorage.getValidPageIds(bookId, DsmApp.getGlobalContext().getContentResolver());
                for (Long pageId : pagesList) {
                    long pageIdValue = pageId.longValue();
                    ContentResolver contentResolver = DsmApp.getGlobalContext().getContentResolver();
                    ContentValues pageValues = new ContentValues();
                    // Each page's notebook_guid is blanked before its sync info is reset and its
                    // resources are marked dirty.
                    pageValues.put("notebook_guid", "");
                    PageStorage.updatePageById(pageIdValue, pageValues, contentResolver);
                    SyncInfoDao.resetSyncInfo(pageId.longValue(), 2, 1, DsmApp.getGlobalContext().getContentResolver());
                    ResourceDao.markResourcesDirty(pageId.longValue(), 2, DsmApp.getGlobalContext().getContentResolver());
                }
                // Runs once after every valid page has been reset.
                PageStorage.deleteInvalidPages(DsmApp.getGlobalContext().getContentResolver(), bookId.longValue());
            }
        }
    }

    // A resource missing from the list counts as active.
    private static boolean isItemCheckedInList(String guid, List<Resource> fileList) {
        // Example: guid "a" with the list [b active, a inactive] returns false at the second
        // entry, while guid "c" with the same list returns true.
        if (TextUtils.isEmpty(guid) || fileList == null || fileList.isEmpty()) {
            return false;
        }
        for (Resource cur : fileList) {
            if (guid.equals(cur.getGuid())) {
                return cur.isActive();
            }
        }
        return true;
    }

    // A page missing from the list counts as active.
    private static boolean isNoteActiveInList(String pageGuid, List<Page> pageList) {
        // Matching is by page guid, and the first match decides; any later entry with the same
        // guid is ignored.
        if (TextUtils.isEmpty(pageGuid) || pageList == null || pageList.isEmpty()) {
            return false;
        }
        for (Page page : pageList) {
            if (pageGuid.equals(page.getGuid())) {
                return page.getActive();
            }
        }
        return true;
    }

    /**
     * Same as buildCheckItemValues, but passes true to putResourceValues.
     */
    private static ContentValues buildCheckItemValuesFull(Resource item) {
        ContentValues values = new ContentValues();
        NsContentValueUtil.putResourceValues(values, item, true);
        return values;
    }

    /**
     * Copies guids and resource fields from a note onto existing local rows, with no active check
     * and no deletes. The note's sync info gets only its guid, and each page's sync info gets its
     * guid through the page found by note id and page number. Note resources (type 1) and page
     * resources (type 2) are updated by parent id and file path. Unlike buildNoteValues, nothing
     * here clears dirty flags.
     */
    public static void overwriteNoteChildren(int noteId, Note note) {
        ContentResolver contentResolver = DsmApp.getGlobalContext().getContentResolver();
        ContentValues values = new ContentValues();
        if (note.isGuidSet()) {
            values.put("guid", note.getGuid());
        }
        // When the note's guid is unset, values is empty for this update.
        SyncInfoDao.updateByRefIdAndType((long) noteId, 1, values, contentResolver);
        if (note.getResourcesCount() > 0) {
            List<Resource> files = note.getResources();
            values = new ContentValues();
            for (Resource cur : files) {
                values = buildCheckItemValuesFull(cur);
                ResourceDao.updateByTypeParentAndPath(1, (long) noteId, cur.getFilePath(), values, contentResolver);
            }
        }
        if (note.getPagesCount() > 0) {
            List<Page> pages = note.getPages();
            ContentValues pageValues = new ContentValues();
            for (Page page : pages) {
                pageValues = new ContentValues();
                if (page.isSetGuid()) {
                    pageValues.put("guid", page.getGuid());
                }

                long pageID = PageStorage.getPageId((long) noteId, page.getPageNum(), contentResolver);
                SyncInfoDao.updateByRefIdAndType(pageID, 2, pageValues, contentResolver);
                if (page.getResourcesSize() > 0) {
                    List<Resource> pageResources = page.getResources();
                    pageValues = new ContentValues();
                    for (Resource pageResource : pageResources) {
                        pageValues = buildCheckItemValuesFull(pageResource);
                        ResourceDao.updateByTypeParentAndPath(2, pageID, pageResource.getFilePath(), pageValues, contentResolver);
                    }
                }
            }
        }
    }

    public static void deleteNote(long noteId) {
        // The long id is narrowed to int and widened back, so only its low 32 bits reach the
        // helper. Only the checklist items for that notebook id are deleted here.
        CheckListItemDbHelper.deleteItemsByNotebookId((long) ((int) noteId), DsmApp.getAppContext().getContentResolver());
    }

    /**
     * Uses the same negative-id guard and int narrowing as setNoteCoverPath, but writes no has_
     * flag.
     */
    public static void setNoteBackgroundMusic(long noteId, String musicPath) {
        if (noteId >= 0) {
            ContentValues values = new ContentValues();
            values.put("background_music", musicPath);
            BookDbHelper.updateBookNoTouch(values, (int) noteId, DsmApp.getAppContext().getContentResolver());
        }
    }
}
