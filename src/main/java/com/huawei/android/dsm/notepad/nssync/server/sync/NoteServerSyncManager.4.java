package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.client.thrift.NoteContentApi;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncDao;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncHelper;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.common.PageSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.SearchSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.VideoRenderer;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.page.common.bean.MainPageTextInfo;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.LabelBookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.storage.xml.SyncBookParser;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.resource.Note;
import com.huawei.resource.NoteAttributes;
import com.huawei.resource.Page2;
import com.huawei.resource.Resource;
import com.huawei.resource.Tag;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.thrift.TException;

public final class NoteServerSyncManager implements SyncManager
{
    static CloudSyncClient sCloudSyncClient;
    SyncThread cancelChecker = null;
    protected int pendingCount;
    private String accountId = null;
    boolean downloadingResources = false;
    private boolean cancelled = false;
    NoteContentApi accountInfo;
    private SyncCallback callback = new DownloadCallback(this);
    
    /**
     * Fills every blank guid on the note tree from guids, in a fixed order: the note itself first,
     * then each page followed by that page's own resources, then the note-level resources. Only
     * blank guids take an entry, so guids must hold at least as many entries as there are blanks,
     * or get() throws IndexOutOfBoundsException. For example, a blank note, two blank pages with
     * one blank resource each and one blank note resource use indices 0 to 5.
     */
    private static void assignGuidsAndSave(final List<String> guids, final Note remoteNote, final int localNoteId) {
        int index = 0;
        if (TextUtils.isEmpty(remoteNote.getGuid())) {
            remoteNote.setGuid((String)guids.get(0));
            NotepadLogger.writeLog("NoteServerSyncManager", "note.setguid " + remoteNote.getGuid());
            // The note took entry 0, so page and resource guids start at 1. When the note already
            // has a guid they start at 0.
            index = 1;
        }
        if (remoteNote.getPagesCount() > 0) {
            for (final Page2 page : (List<Page2>) remoteNote.getPages()) {
                if (TextUtils.isEmpty(page.getGuid())) {
                    page.setGuid((String)guids.get(index));
                    ++index;
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "page.setguid " + page.getGuid());
                if (page.getResourcesSize() > 0) {
                    for (final Resource resource : (List<Resource>) page.getResources()) {
                        if (TextUtils.isEmpty(resource.getGuid())) {
                            resource.setGuid((String)guids.get(index));
                            NotepadLogger.writeLog("NoteServerSyncManager", "page.resource.setguid " + resource.getGuid());
                            ++index;
                        }
                    }
                }
            }
        }
        if (remoteNote.getResourcesCount() > 0) {
            for (final Resource resource2 : (List<Resource>) remoteNote.getResources()) {
                if (TextUtils.isEmpty(resource2.getGuid())) {
                    resource2.setGuid((String)guids.get(index));
                    NotepadLogger.writeLog("NoteServerSyncManager", "resource.setguid " + resource2.getGuid());
                    ++index;
                }
            }
        }
        if (remoteNote != null) {
            // Runs only after all blanks are filled, so the child rows written for localNoteId all
            // carry a guid.
            NoteSyncDao.overwriteNoteChildren(localNoteId, remoteNote);
        }
    }
    
    /**
     * Returns true only when at least one new resource row was inserted. A negative pageId or a
     * null or empty list returns false without touching anything.
     */
    private static boolean syncPageResources(final long pageId, final List<Resource> resources, final String sdCardDir) {
        boolean existsResource;
        if (pageId >= 0L && resources != null && !resources.isEmpty()) {
            NotepadLogger.writeLog("NoteServerSyncManager", "dealPageResources...");
            existsResource = false;
            for (final Resource resource : resources) {
                NotepadLogger.writeLog("NoteServerSyncManager", "Page's resource guid:" + resource.getGuid());
                if (resource.isActive()) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "is new.");
                    // A guid that is already stored is skipped, so replaying the same resources
                    // never inserts a duplicate row.
                    if (resource.isSetGuid()
                            && !ResourceDao.existsGuid(DsmApp.getGlobalContext().getContentResolver(), resource.getGuid())) {
                        final ContentValues values = new ContentValues();
                        NsContentValueUtil.putResourceValues(values, resource, false);
                        if (3 == resource.getResourceUsage()) {
                            values.put("sync_state", 0);
                        }
                        else {
                            values.put("sync_state", 2);
                        }
                        values.put("parent_id", pageId);
                        values.put("type", 2);
                        ResourceDao.insertResource(DsmApp.getGlobalContext().getContentResolver(), values);
                        existsResource = true;
                    }
                    // Active resources never reach the file deletion below.
                    continue;
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "is del.");
                SyncStateUtil.getSyncState(resource.getGuid());
                // Inactive resources only lose their file. No row is inserted for them.
                deleteFileInDir(sdCardDir, resource.getFilePath());
            }
        }
        else {
            existsResource = false;
        }
        return existsResource;
    }
    
    /**
     * Deletes baseDir + filePath only when its canonical path lies inside baseDir. With base
     * "/sd/book" and filePath "/../x", the target resolves to "/sd/x" and is skipped. filePath is
     * appended with no separator, so it has to begin with one, or baseDir has to end with one.
     */
    private static void deleteFileInDir(final String baseDir, final String filePath) {
        try {
            final String base = new File(baseDir).getCanonicalPath();
            final String target = new File(baseDir + filePath).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/sd/bookX" from passing as a child
            // of "/sd/book".
            final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.startsWith(prefix)) {
                NotepadLogger.writeLog("NoteServerSyncManager", "skip delete outside dir: " + filePath);
                return;
            }
        }
        catch (IOException ex) {
            // If either path cannot be resolved, nothing is deleted.
            NotepadLogger.logException(null, ex);
            return;
        }
        NoteSyncHelper.deleteFile(baseDir + filePath);
    }
    
    /**
     * Fetches the content for values' "guid" and writes it into the local note whose book id is
     * "ref_id". Returns true once the fetched content is non-null and the book row exists, even
     * for book types that write nothing. Any exception makes it return false.
     */
    private boolean syncNoteContent(final ContentValues values) {
        boolean synced = false;
        try {
            this.accountInfo = NoteServerSyncManager.sCloudSyncClient.newProgressListener("https://sync.notepad.example/sync/main", "getNoteContent");
            final String requestAuthToken = NoteServerSyncManager.sCloudSyncClient.requestAuthToken(values.getAsString("guid"), "https://sync.notepad.example/sync/main", this.accountInfo);
            if (requestAuthToken != null && requestAuthToken != null) {
                final ContentValues queryBookById = BookDbHelper.queryBookById(values.getAsLong("ref_id").longValue(), DsmApp.getGlobalContext().getContentResolver());
                if (queryBookById != null) {
                    final int intValue = queryBookById.getAsInteger("type");
                    final String asString2 = queryBookById.getAsString("store_path");
                    final Note note = new Note();
                    note.setContent(requestAuthToken);
                    if (!TextUtils.isEmpty(queryBookById.getAsString("subject"))) {
                        note.setTitle(queryBookById.getAsString("subject"));
                    }
                    switch (intValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            // A note row is inserted only when none exists and the book has a
                            // store path. In every other case the existing row is updated.
                            if (CommonDbHelper.getNoteByBookId(Integer.valueOf(values.getAsLong("ref_id").intValue()), DsmApp.getGlobalContext().getContentResolver()) == null
                                    && !TextUtils.isEmpty(asString2)) {
                                final long bookId = values.getAsLong("ref_id");
                                NotepadLogger.writeLog("updataSingleNoteAndContent", "addCommonTypeNote...");
                                final ContentValues noteValues = new ContentValues();
                                NsContentValueUtil.fillNoteValues(bookId, noteValues, note.getContent(), note);
                                noteValues.put("bookid", bookId);
                                if (!TextUtils.isEmpty(asString2)) {
                                    noteValues.put("path", asString2);
                                }
                                CommonDbHelper.insertNote(noteValues, DsmApp.getGlobalContext().getContentResolver());
                                if (!BookDbHelper.hasCoverPath(bookId, DsmApp.getGlobalContext().getContentResolver())) {
                                    final String imagePath = noteValues.getAsString("image_path");
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        final ContentValues contentValues = new ContentValues();
                                        // image_path holds paths joined by "|", and the part
                                        // before the first "|" becomes the cover. For example,
                                        // "image/a.png|image/b.png" gives "image/a.png". A value
                                        // without "|" throws, and the outer catch then returns
                                        // false.
                                        contentValues.put("cover_path", imagePath.substring(0, imagePath.indexOf("|")));
                                        BookDbHelper.updateBook(contentValues, bookId, DsmApp.getGlobalContext().getContentResolver());
                                    }
                                }
                            }
                            else {
                                final int intValue4 = values.getAsLong("ref_id").intValue();
                                NotepadLogger.writeLog("updataSingleNoteAndContent", "updateCommonTypeNote...");
                                final ContentValues noteRowValues = NoteSyncDao.getNoteRowValues(intValue4);
                                NsContentValueUtil.fillNoteValues(intValue4, noteRowValues, note.getContent(), note);
                                CommonDbHelper.updateNoteByBookIdLong(noteRowValues, DsmApp.getGlobalContext().getContentResolver(), intValue4);
                                // The cover is derived only while the book has none, so a cover
                                // that is already set is never replaced here.
                                if (!BookDbHelper.hasCoverPath(intValue4, DsmApp.getGlobalContext().getContentResolver())) {
                                    final String asString3 = noteRowValues.getAsString("image_path");
                                    final ContentValues contentValues = new ContentValues();
                                    if (!TextUtils.isEmpty(asString3)) {
                                        contentValues.put("cover_path", asString3.substring(0, asString3.indexOf("|")));
                                        BookDbHelper.updateBook(contentValues, intValue4, DsmApp.getGlobalContext().getContentResolver());
                                    }
                                    else {
                                        final String asString4 = noteRowValues.getAsString("content");
                                        if (!TextUtils.isEmpty(asString4)) {
                                            final String asString5 = queryBookById.getAsString("store_path");
                                            if (TextUtils.isEmpty(asString4)) {
                                                contentValues.put("cover_path", "");
                                            }
                                            // Use a thumbnail of the first embedded video as the cover
                                            final Matcher matcher = Pattern.compile("<video([\\s\\S]*?)</video>").matcher(asString4);
                                            if (matcher.find()) {
                                                final String group = matcher.group();
                                                final MainPageTextInfo mainPageTextInfo = new MainPageTextInfo();
                                                new LabelParser(mainPageTextInfo, group).parse();
                                                // The video's title from the parsed label is a path
                                                // relative to the book's store path.
                                                final String string = asString5 + mainPageTextInfo.getTitle();
                                                DsmApp.getGlobalContext().getContentResolver();
                                                final Bitmap videoThumbnail = VideoRenderer.loadVideoThumbnail(string);
                                                if (videoThumbnail != null) {
                                                    final File file = new File(asString5 + "/image" + File.separatorChar);
                                                    if (!file.exists() && !file.mkdir()) {
                                                        NotepadLogger.writeLog("updataSingleNoteAndContent", "create dir failed");
                                                    }
                                                    // The stored cover path is relative to store_path,
                                                    // for example
                                                    // "/image/video_thumbnail_<timestamp>.png".
                                                    final String s = "/image" + File.separatorChar + "video_thumbnail_" + FileManager.createTimeStamp() + ".png";
                                                    try {
                                                        // Older video thumbnails in the image directory are
                                                        // removed before the new one is written.
                                                        ImageUtil.deleteVideoThumbnails(asString5 + "/image");
                                                        ImageUtil.saveBitmap(videoThumbnail, asString5 + s);
                                                        contentValues.put("cover_path", s);
                                                    }
                                                    catch (Exception ex2) {
                                                        NotepadLogger.logException(null, ex2);
                                                    }
                                                    // Runs even when saving failed. In that case
                                                    // contentValues may carry no cover_path.
                                                    BookDbHelper.updateBook(contentValues, intValue4, DsmApp.getGlobalContext().getContentResolver());
                                                }
                                            }
                                            else {
                                                BookDbHelper.updateBook(contentValues, intValue4, DsmApp.getGlobalContext().getContentResolver());
                                            }
                                        }
                                        else {
                                            BookDbHelper.updateBook(contentValues, intValue4, DsmApp.getGlobalContext().getContentResolver());
                                        }
                                    }
                                }
                            }
                            final ContentValues byBookId = GpsAddressDao.findByBookId(Integer.valueOf(values.getAsLong("ref_id").intValue()), DsmApp.getGlobalContext().getContentResolver());
                            if (byBookId != null && !TextUtils.isEmpty(byBookId.getAsString("address"))) {
                                final NoteAttributes attributes = new NoteAttributes();
                                attributes.setAddress(byBookId.getAsString("address"));
                                note.setAttributes(attributes);
                            }
                            break;
                        }
                        case 5: {
                            NoteSyncDao.getNoteValues((long) values.getAsInteger("ref_id").intValue());
                            final Note note2 = new Note();
                            note2.setContent(requestAuthToken);
                            // Checklist books (type 5) get the fetched content through the
                            // checklist update.
                            updateCheckListNote(values.getAsInteger("ref_id").intValue(), note2);
                            break;
                        }
                        default:
                            break;
                    }
                    synced = true;
                }
            }
        }
        catch (Exception ex) {
            // Any failure leaves the note reported as not synced
        }
        return synced;
    }
    
    /**
     * A notebook counts as uploaded only when it has a guid and a usn other than -1. An empty usn
     * also counts as not uploaded, and a usn that is not an integer throws NumberFormatException.
     */
    private static boolean isFolderSyncReady(final Long n) {
        final ContentValues guidAndUsnById = NotebookDao.getGuidAndUsnById(n, DsmApp.getGlobalContext().getContentResolver());
        final String asString = guidAndUsnById.getAsString("guid");
        final String asString2 = guidAndUsnById.getAsString("usn");
        NotepadLogger.writeLog("NoteServerSyncManager", "  sendDirtyNotes  folderGuid =" + asString);
        if (TextUtils.isEmpty(asString)) {
            NotepadLogger.writeLog("NoteServerSyncManager", "folderGuid\u4e3a\u7a7a\u6240\u5c5e\u5206\u7c7b\u5c1a\u672a\u4e0a\u4f20");
            return false;
        }
        if (!TextUtils.isEmpty(asString2) && new Integer(asString2) != -1) {
            return true;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "usn\u503c\u4e3a\u7a7a\u6216\u7b49\u4e8e-1\u6240\u5c5e\u5206\u7c7b\u5c1a\u672a\u4e0a\u4f20");
        return false;
    }
    
    /**
     * Does nothing when the book row is already gone. Otherwise it removes the book's directory,
     * the book row, the children for its type and the GPS address, in that order, then passes note
     * on to syncNote.
     */
    private void deleteLocalNote(final long n, final Note note) {
        final ContentValues queryBookById = BookDbHelper.queryBookById(n, DsmApp.getGlobalContext().getContentResolver());
        if (queryBookById == null) {
            return;
        }
        FileManager.deleteDirectory(queryBookById.getAsString("store_path"));
        BookDbHelper.deleteBookSynced(n, DsmApp.getGlobalContext().getContentResolver());
        // The type comes from the row read before deleteBookSynced, so it is still available here.
        // Types other than those listed lose only the directory, the book row and the address.
        switch (queryBookById.getAsInteger("type")) {
            case 3:
            case 2:
            case 1:
            case 0:
                CommonDbHelper.deleteNoteAndMarkSync(DsmApp.getGlobalContext().getContentResolver(), n);
                break;
            case 5:
                CheckListItemDbHelper.deleteItemsAndMarkSync(n, DsmApp.getGlobalContext().getContentResolver());
                break;
            case 4:
            case 6:
            case 9:
                PageStorage.deleteBookPages(n, DsmApp.getGlobalContext().getContentResolver());
                break;
        }
        GpsAddressDao.deleteByBookId(DsmApp.getGlobalContext().getContentResolver(), n);
        syncNote(note);
    }
    
    /**
     * Inserts a common note row for book n. store path s is stored only when non-empty.
     */
    private static void addCommonTypeNote(final long n, final Note note, final String s) {
        NotepadLogger.writeLog("NoteServerSyncManager", "addCommonTypeNote...");
        final ContentValues values = new ContentValues();
        NsContentValueUtil.fillNoteValues(n, values, note.getContent(), note);
        values.put("bookid", n);
        if (!TextUtils.isEmpty(s)) {
            values.put("path", s);
        }
        CommonDbHelper.insertNote(values, DsmApp.getGlobalContext().getContentResolver());
        if (!BookDbHelper.hasCoverPath(n, DsmApp.getGlobalContext().getContentResolver())) {
            final String asString = values.getAsString("image_path");
            if (!TextUtils.isEmpty(asString)) {
                final ContentValues contentValues = new ContentValues();
                // The cover is the first "|"-separated entry of image_path, and it is set only
                // while the book has no cover.
                contentValues.put("cover_path", asString.substring(0, asString.indexOf("|")));
                BookDbHelper.updateBook(contentValues, n, DsmApp.getGlobalContext().getContentResolver());
            }
        }
    }
    
    /**
     * Links book n to each tag. A negative n or a null or empty list does nothing.
     */
    private static void addNoteTags(final long n, final List<Tag> list) {
        if (n >= 0L && list != null && !list.isEmpty()) {
            NotepadLogger.writeLog("NoteServerSyncManager", "addNoteTag...");
            for (final Tag tag : list) {
                NotepadLogger.writeLog("NoteServerSyncManager", "note's tag guid:" + tag.getGuid());
                long longValue = NoteSyncConverter.getRefId(tag.getGuid());
                if (longValue < 0L) {
                    // A tag with no local row is saved first, so the link below always has a tag
                    // id.
                    longValue = saveTagNote(tag);
                }
                // An existing link is skipped, so syncing the same tags again adds no duplicate
                // link.
                if (LabelBookDbHelper.queryLabelBookId(DsmApp.getGlobalContext().getContentResolver(), n, longValue) >= 0L) {
                    continue;
                }
                LabelBookDbHelper.insertLabelBook(DsmApp.getGlobalContext().getContentResolver(), n, longValue, 0);
            }
        }
    }
    
    /**
     * Deletes the files of inactive or guid-less resources, then records each active resource
     * whose guid is not yet stored.
     */
    private static void updateNoteResources(final long noteId, final List<Resource> list, final String sdCardDir) {
        if (noteId < -1L || list == null || list.isEmpty()) {
            return;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "updateNoteResources...");
        final ArrayList<Resource> list2 = new ArrayList<Resource>();
        for (final Resource resource : list) {
            NotepadLogger.writeLog("NoteServerSyncManager", "resource guid:" + resource.getGuid());
            if (resource.isActive() && resource.isSetGuid()) {
                list2.add(resource);
            }
            else {
                NotepadLogger.writeLog("NoteServerSyncManager", "del:" + resource.getFilePath());
                SyncStateUtil.getSyncState(resource.getGuid());
                deleteFileInDir(sdCardDir, resource.getFilePath());
            }
        }
        for (final Resource resource2 : list2) {
            if (ResourceDao.existsGuid(DsmApp.getGlobalContext().getContentResolver(), resource2.getGuid())) {
                continue;
            }
            // Every new resource gets its sync state updated. Only usage 1 (cover) and usage 2
            // (background music) also write a path on the note.
            SyncStateUtil.updateSyncState(resource2);
            switch (resource2.getResourceUsage()) {
                case 1:
                    NotepadLogger.writeLog("NoteServerSyncManager", "is bg music.");
                    NoteSyncDao.setNoteCoverPath(noteId, resource2.getFilePath());
                    continue;
                case 2:
                    NotepadLogger.writeLog("NoteServerSyncManager", "is bg music.");
                    NoteSyncDao.setNoteBackgroundMusic(noteId, resource2.getFilePath());
                    continue;
            }
        }
    }
    
    /**
     * Resolves a name clash by renaming the local entry in values and marking it dirty, so the new
     * name is sent on the next sync. values must carry "name" and "_id".
     */
    private static void renameLocalDuplicate(final ContentValues values) {
        NotepadLogger.writeLog("NoteServerSyncManager", "renameLocalSearch...");
        final String asString = values.getAsString("name");
        // Append "(2)" until the name no longer collides with an existing entry
        String newName;
        // For example, "Trip" becomes "Trip(2)", and then "Trip(2)(2)" if that is also taken.
        for (newName = asString + "(2)"; SearchSyncUtil.getSearch(newName) != null; newName = newName + "(2)") {
        }
        values.put("name", newName);
        values.put("dirty", true);
        final String asString2 = values.getAsString("_id");
        SyncNoteDao.updateNoteById(DsmApp.getGlobalContext().getContentResolver(), values, asString2);
    }
    
    /**
     * Merges only cover (usage 1) and background music (usage 2) resources into the local note
     * "_id". Resources explicitly marked inactive are skipped.
     */
    private static void syncNoteAttachments(final ContentValues values, final Note note) {
        if (values == null || note == null) {
            return;
        }
        final Long asLong = values.getAsLong("_id");
        if (note.getResourcesCount() <= 0 || asLong == null) {
            return;
        }
        for (final Resource resource : (List<Resource>) note.getResources()) {
            if (resource.isSetActive() && !resource.isActive() || resource.getResourceUsage() != 1 && resource.getResourceUsage() != 2) {
                continue;
            }
            ContentValues contentValues;
            if (resource.getResourceUsage() == 1) {
                contentValues = ResourceDao.getCoverResource(DsmApp.getGlobalContext().getContentResolver(), Long.toString(asLong));
            }
            else {
                contentValues = ResourceDao.getBackgroundMusic(DsmApp.getGlobalContext().getContentResolver(), Long.toString(asLong));
            }
            // No local attachment of this kind exists, so the remote one is taken as it is.
            if (contentValues == null) {
                if (resource.getResourceUsage() == 1) {
                    NoteSyncDao.setNoteCoverPath(asLong, resource.getFilePath());
                }
                else {
                    NoteSyncDao.setNoteBackgroundMusic(asLong, resource.getFilePath());
                }
                SyncStateUtil.updateSyncState(resource);
                continue;
            }
            // Left unchanged when the local attachment's guid equals the note's guid.
            if (!TextUtils.isEmpty(note.getGuid()) && note.getGuid().equals(contentValues.getAsString("guid"))) {
                continue;
            }
            if (contentValues.getAsInteger("dirty") == 1) {
                // The local attachment has unsent changes: keep it and store the remote one as inactive
                resource.setActive(false);
                if (resource != null) {
                    final ContentValues contentValues2 = new ContentValues();
                    NsContentValueUtil.putResourceValues(contentValues2, resource, true);
                    contentValues2.put("sync_state", 0);
                    ResourceDao.insertResource(DsmApp.getGlobalContext().getContentResolver(), contentValues2);
                }
                continue;
            }
            // The local attachment is clean, so the remote one wins. The local row is deleted, and
            // its file is deleted under the current user directory plus its book's store path.
            if (resource.getResourceUsage() == 1) {
                NoteSyncDao.setNoteCoverPath(asLong, resource.getFilePath());
            }
            else {
                NoteSyncDao.setNoteBackgroundMusic(asLong, resource.getFilePath());
            }
            SyncStateUtil.updateSyncState(resource);
            ResourceDao.deleteById(contentValues.getAsLong("_id"), DsmApp.getGlobalContext().getContentResolver());
            ContentValues bookIdAndStorePath = null;
            if (!TextUtils.isEmpty(contentValues.getAsString("parent_id"))) {
                DsmApp.getGlobalContext().getContentResolver();
                bookIdAndStorePath = ResourceDao.getBookIdAndStorePath(contentValues.getAsString("parent_id"));
            }
            if (bookIdAndStorePath != null) {
                deleteFileInDir(UserInfoUtil.getCurrentDir() + bookIdAndStorePath.getAsString("store_path"), contentValues.getAsString("filepath"));
            }
        }
    }
    
    /**
     * Removes each expunged page locally. Pages that are unknown, have no notebook_id or whose
     * book row is missing are skipped.
     */
    private static void updateNotebookIds(final SyncChunk syncChunk) {
        final Iterator<String> expungedPagesIterator = syncChunk.expungedPagesIterator();
        if (expungedPagesIterator == null) {
            return;
        }
        while (expungedPagesIterator.hasNext()) {
            final ContentValues page = PageSyncUtil.getPage(expungedPagesIterator.next());
            if (page == null) {
                continue;
            }
            if (page.getAsInteger("notebook_id") == null) {
                continue;
            }
            final int intValue = page.getAsInteger("notebook_id");
            final ContentValues queryBookById = BookDbHelper.queryBookById(intValue, DsmApp.getGlobalContext().getContentResolver());
            if (queryBookById == null) {
                continue;
            }
            PageSyncUtil.deleteRefPage(intValue, page, queryBookById.getAsString("store_path"));
        }
    }
    
    /**
     * Parses the local sync XML into map before any server call, so every chunk is saved against
     * the same local snapshot.
     */
    private void doRcsDataSync(final SyncState syncState, final String s) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        NotepadLogger.writeLog("NoteServerSyncManager", "doRcsDataSync...");
        NotepadLogger.writeLog("NoteServerSyncManager", "startParserRcsXml...");
        final HashMap map = new HashMap();
        final SyncBookParser syncBookParser = new SyncBookParser(UserInfoUtil.getCurrentDir() + ".synchall_lcl.xml", map);
        syncBookParser.parse();
        NotepadLogger.writeLog("NoteServerSyncManager", "endParserRcsXml...");
        this.accountInfo = NoteServerSyncManager.sCloudSyncClient.newProgressListener(s, "getSyncChunk");
        // The first request starts at usn 0 with an empty item list.
        SyncChunk syncChunk = NoteServerSyncManager.sCloudSyncClient.syncNotes(0, true, new ArrayList(), s, this.accountInfo);
        this.saveRcsSyncChunk(syncChunk, map);
        // Pulls chunks until the highest usn received reaches the server's update count.
        while (syncChunk.getChunkHighUsn() < syncState.getUpdateCount()) {
            // Cancellation is checked only between chunks. Chunks saved before it stay saved.
            if (this.cancelChecker.isCancelled()) {
                return;
            }
            // Each follow-up request sends the folder items collected for the current high usn and
            // resumes from that usn.
            final List<String> collectFolderItems = NoteSyncConverter.collectFolderItems(syncChunk.getChunkHighUsn());
            this.accountInfo = NoteServerSyncManager.sCloudSyncClient.newProgressListener(s, "getSyncChunk");
            syncChunk = NoteServerSyncManager.sCloudSyncClient.syncNotes(syncChunk.getChunkHighUsn(), false, collectFolderItems, s, this.accountInfo);
            this.saveRcsSyncChunk(syncChunk, map);
        }
    }
}
