package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.mem.client.types.Attributes;
import com.huawei.resource.Note;
import com.huawei.resource.Page2;
import com.huawei.resource.Resource;
import com.huawei.resource.Tag;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.android.dsm.notepad.BitmapRecycler;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.protocol.XmlParser;
import com.huawei.android.dsm.notepad.resource.upload.BookResources;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceUploadTask;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.NameGenerator;
import com.huawei.android.dsm.notepad.nssync.client.SyncClient;
import com.huawei.android.dsm.notepad.nssync.client.impl.MemAccountInfo;
import com.huawei.android.dsm.notepad.nssync.client.impl.SyncClientFactory;
import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.UpdateListener;
import com.huawei.android.dsm.notepad.nssync.server.bean.CheckListData;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.model.SyncResult;
import com.huawei.android.dsm.notepad.nssync.common.BookSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.CheckListXmlHandler;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.common.PageSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.ResourceSaver;
import com.huawei.android.dsm.notepad.nssync.common.TagSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.VideoRenderer;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.PageThumbnailUtil;
import com.huawei.android.dsm.notepad.page.common.bean.MediaLabel;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.dao.NoteContentDao;
import com.huawei.android.dsm.notepad.storage.dao.PageDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Keeps the counters, pending notes and flags of one sync run. The sendNote path reads syncThread
 * without a null check, so syncThread must be set before notes are sent.
 */
public final class NoteServerSyncManager implements SyncManager {
        private static final String TAG = "NoteServerSyncManager";
    protected int pendingCount;
    protected int addedCount;
    protected int checkListErrorCount;
    protected int errorCount;
    protected DoneListener syncListener;
    protected UpdateListener serverNotes;
    protected int retryCount = 0;
    volatile boolean running = false;
    private List<String> addedGuids = new ArrayList<String>();
    private List<String> deletedGuids = new ArrayList<String>();
    List<SortableItem> pendingItems = new ArrayList<SortableItem>();
    int lastDataCount = 0;
    private int dataCount = 0;
    SharedPreferences preferences;
    Map<String, PendingNote> pendingNotes = new HashMap<String, PendingNote>();
    int lastAttachmentCount;
    private int attachmentCount;
    boolean defaultFolderOk = true;
    boolean downloaded = false;
    boolean downloadingResources = false;
    private static SyncManager instance;
    private boolean cancelled = false;
	private String editingResourceId;
	private String editingNoteId;
	private String currentNoteId;
	private String accountId;
    private MessageCallback messageCallback;
    private SyncCallback callback = new DownloadCallback(this);
    SyncResult syncListener2;
    static SyncClient syncClient;
    MemAccountInfo accountInfo;
    SyncThread syncThread;
    
    /**
     * Replaces the shared static syncClient that fetchNotes uses, so every new instance switches
     * the client for all callers.
     */
    private NoteServerSyncManager() {
        syncClient = SyncClientFactory.getClient();
        syncListener2 = new SyncResult();
    }
    
    /**
     * Returns the local id of the saved tag, or -1 for null. A same-named local tag whose usn is
     * "-1" is reused and updated in place. Any other same-named tag is passed to renameLocalTag2
     * before the incoming tag is inserted as a new row.
     */
    private static long saveTagNote(Tag tag) {
        NotepadLogger.writeLog(TAG, "It\'s a new guid tag.");
        if(tag == null) {
            return -1;
        }
        ContentValues cv = TagSyncUtil.getTagByName(tag.getName());
        if(cv != null) {
            NotepadLogger.writeLog(TAG, "There\'s a same title tag.");
            String usn = cv.getAsString("usn");
            if(String.valueOf(-1).equals(usn)) {
                NotepadLogger.writeLog(TAG, "The same title tag is a new one.");
                int id = cv.getAsInteger("_id");
                TagSyncUtil.updateTag(id, cv.getAsLong("sync_info_id"),
                        tag);
                return id;
            } else {
                NotepadLogger.writeLog(TAG, "The same title tag is an old one.");
                NoteServerSyncManager.renameLocalTag2(cv);
                return TagSyncUtil.insertTag(tag);
            }
        } else {
            NotepadLogger.writeLog(TAG, "There\'re no same title tag.");
            return TagSyncUtil.insertTag(tag);
        }
    }

    /**
     * Despite the name, entries are compared by file path, not guid. The first resource with a
     * given path is kept and order is preserved. The very first resource is always added, even
     * with an empty path, because the inner loop has nothing to compare against yet.
     */
    private static ArrayList<Resource> uniqueByGuid(List<Resource> resources) {
        ArrayList<Resource> uniqueResources = new ArrayList<Resource>();
        for (Resource r1 : resources) {
            boolean found = false;
            for (Resource r2 : uniqueResources) {
                if(!TextUtils.isEmpty(r1.getFilePath()))
                {
            		if(r1.getFilePath().equals(r2.getFilePath()))
            		{
            			found = true;
                        break;
            		}
            		else
            		{
            			continue;
            		}
                }
                // a resource without a file path counts as already present
                found = true;
                break;
            }

            if (!found)
                uniqueResources.add(r1);
        }


        return uniqueResources;
    }

    /**
     * Requests guids in batches of at most 100 and returns them all in one list. For 250, reqs is
     * 3: the loop asks for 100, then 100, and on the last pass (i == 1) for 250 - 2 * 100 = 50.
     * For 200 the last batch is 200 - 100 = 100, and for 0 no request is made and the list is
     * empty.
     */
    private static List<String> fetchNotes(final int number) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        List<String> guids = new ArrayList<String>();
        int reqs;
        if (number % 100 == 0) {
            reqs = number / 100;
        } else {
            reqs = number / 100 + 1;
        }
        for (int i = reqs; i > 0; i--) {
            int resultSpec = 100;
            if (i == 1) {
                // Only the final pass takes the remainder, so the batch sizes always add up to
                // number.
                resultSpec = number - (reqs - i) * 100;
            }
           guids.addAll(syncClient.createGuids(resultSpec,
                   "https://sync.notes.example/mem/main"));
        }
        return guids;
    }

    /**
     * Types 0 to 3, and type 7, fall back to the add path when the book has no content row yet.
     * Types 4, 6 and 9 go to page handling, 5 to check lists and 8 to saveSpecialTypeNote.
     * Negative ids and null notes are ignored.
     */
    private void updateDifferentTypeNote(int bookId, ContentValues values, Note note, String storePath) {
        if (bookId < 0 || note == null) {
            return;
        }
        switch (note.getType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            {
                if (NoteContentDao.findByBookId(Integer.valueOf(bookId),
                        DsmApp.getGlobalContext().getContentResolver()) == null) {
                    addCommonTypeNote(bookId, note, storePath);
                    break;
                }
                NotepadLogger.writeLog(TAG, "updateCommonTypeNote...");
                ContentValues noteValues = BookSyncUtil.getNoteValues(bookId);
                NsContentValueUtil.fillNoteContent(bookId, noteValues, note.getContent(), note);
                NoteContentDao.updateByBookId(noteValues, DsmApp.getGlobalContext().getContentResolver(),
                        (long) bookId);
                // A cover is only derived when none is set. The image path comes first, then a
                // video thumbnail, and otherwise the cover is cleared to "".
                if (!BookDbHelper.isCoverSet((long) bookId, DsmApp.getGlobalContext().getContentResolver())) {
                    String imagePath = noteValues.getAsString("image_path");
                    ContentValues coverValues = new ContentValues();
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Keeps the part before the first "|": "a.png|b.png" becomes "a.png".
                        coverValues.put("cover_path", imagePath.substring(0, imagePath.indexOf("|")));
                    } else {
                        String content = noteValues.getAsString("content");
                        if (!TextUtils.isEmpty(content)) {
                            // The video path is built from the store path in values, not from the
                            // storePath argument.
                            String notePath = values.getAsString("store_path");
                            if (TextUtils.isEmpty(content)) {
                                coverValues.put("cover_path", "");
                            }
                            // Only the first video tag in the content is used for the thumbnail.
                            Matcher matcher = Pattern.compile("<video([\\s\\S]*?)</video>").matcher(content);
                            if (matcher.find()) {
                                String videoTag = matcher.group();
                                MediaLabel label = new MediaLabel();
                                new LabelParser(label, videoTag).parse();
                                String videoPath = notePath + label.getPath();
                                DsmApp.getGlobalContext().getContentResolver();
                                Bitmap bitmap = VideoRenderer.getVideoThumbnail(videoPath);
                                if (bitmap == null) {
                                    // This break leaves the whole switch, so the book is not
                                    // updated and its cover stays unset.
                                    break;
                                }
                                File imageDir = new File(notePath + "/image" + File.separatorChar);
                                if (!imageDir.exists() && !imageDir.mkdir()) {
                                    NotepadLogger.writeLog(TAG, "create dir failed");
                                }
                                // The path is stored relative to the store path. A new generated
                                // name is used each time, so older thumbnails are not overwritten.
                                String thumbnailPath = "/image" + File.separatorChar + "video_thumbnail_"
                                        + NameGenerator.nextName() + ".png";
                                try {
                                    ImageUtil.ensureDirectory(notePath + "/image");
                                    ImageUtil.saveBitmap(bitmap, notePath + thumbnailPath);
                                    // If saving fails, cover_path is never put, so the update
                                    // below writes no cover.
                                    coverValues.put("cover_path", thumbnailPath);
                                } catch (Exception e) {
                                    NotepadLogger.logException(null, e);
                                }
                            } else {
                                coverValues.put("cover_path", "");
                            }
                        } else {
                            coverValues.put("cover_path", "");
                        }
                    }
                    BookDbHelper.updateBookSynced(coverValues, (long) bookId,
                            DsmApp.getGlobalContext().getContentResolver());
                }
                break;
            }
            case 4:
            case 6:
            case 9:
                updatePageTypeNote(bookId, note, storePath);
                break;
            case 5:
                updateCheckListTypeNote(bookId, note);
                break;
            case 7:
            {
                if (NoteContentDao.findByBookId(Integer.valueOf(bookId),
                        DsmApp.getGlobalContext().getContentResolver()) == null) {
                    addCalendarTypeNote(bookId, note);
                    break;
                }
                // The book id also serves as the note id for calendar content.
                long noteId = bookId;
                NotepadLogger.writeLog(TAG, "updateCalendarTypeNote...");
                ContentValues calendarValues = new ContentValues();
                NsContentValueUtil.fillCalendarContent(noteId, calendarValues, note.getContent());
                calendarValues.put("bookid", Long.valueOf(noteId));
                NoteContentDao.updateByBookId(calendarValues, DsmApp.getGlobalContext().getContentResolver(), noteId);
                break;
            }
            case 8:
                saveSpecialTypeNote(bookId, note);
                break;
            default:
                break;
        }
    }

    private static void updateCheckListTypeNote(int bookId, Note note) {
        NotepadLogger.writeLog(TAG, "updateCheckListTypeNote...");
        String content = note.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CheckListXmlHandler handler = new CheckListXmlHandler();
        try {
            XmlParser.parse(new ByteArrayInputStream(content.getBytes()), handler);
        } catch (Exception e) {
            NotepadLogger.logException(TAG, e);
        }
        // Existing items are replaced (cleared, then inserted) only when the handler yields a
        // result. Parse errors are logged and otherwise leave the stored list as it was.
        CheckListData checkList = (CheckListData) handler.getResult();
        if (checkList != null) {
            List items = checkList.getItems();
            BookSyncUtil.clearCheckListItems(bookId);
            BookSyncUtil.insertCheckListItems(bookId, items);
            ContentValues values = new ContentValues();
            values.put("background_color", checkList.getBackgroundColor());
            BookDbHelper.updateBookSynced(values, (long) bookId, DsmApp.getGlobalContext().getContentResolver());
        }
    }

    /**
     * Active pages are inserted or updated and inactive ones are deleted locally if present. Notes
     * without pages are left untouched.
     */
    private void updatePageTypeNote(int bookId, Note note, String storePath) {
        if (bookId < 0 || note == null) {
            return;
        }
        List<Page2> pages = note.getPages();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        NotepadLogger.writeLog(TAG, "updatePageTypeNote...");
        for (Page2 page : pages) {
            NotepadLogger.writeLog(TAG, "note's page guid:" + page.getGuid());
            if (page.isActive()) {
                NotepadLogger.writeLog(TAG, "is update or create.");
                ContentValues pageValues = PageSyncUtil.findPageByGuid(page.getGuid());
                if (pageValues == null) {
                    NotepadLogger.writeLog(TAG, "add page.");
                    addPageResources(PageSyncUtil.insertPage(bookId, page), page.getResources(), storePath);
                    // A thumbnail is generated here only for pages that came without resources.
                    if (page.isSetResources() && page.getResources() != null && !page.getResources().isEmpty()) {
                        continue;
                    }
                    // Blocks while the sync thread is paused, before the thumbnail work starts.
                    syncThread.waitIfPaused();
                    PageThumbnailUtil.genPageThumbnail(bookId, page.getNumber(), storePath);
                    continue;
                }
                NotepadLogger.writeLog(TAG, "update page.");
                Integer usn = pageValues.getAsInteger("usn");
                // Only a server usn newer than the local one triggers an update. Equal or older
                // versions, and rows without a usn, are skipped.
                if (usn != null && usn.intValue() < page.getUsn()) {
                    Long refId = pageValues.getAsLong("ref_id");
                    if (refId != null) {
                        long noteId = bookId;
                        int pageId = refId.intValue();
                        ContentValues pageInfo = new ContentValues();
                        NsContentValueUtil.fillPageValues(noteId, pageInfo, page);
                        pageInfo.put("_id", Integer.valueOf(pageId));
                        ContentValues pageContent = new ContentValues();
                        NsContentValueUtil.fillPageContent(pageContent, page);
                        PageDao.updatePage(pageId, pageInfo, pageContent,
                                DsmApp.getGlobalContext().getContentResolver());
                        // The thumbnail is regenerated only when addPageResources returns false,
                        // and the bitmap is recycled right away.
                        if (!addPageResources(refId.longValue(), page.getResources(), storePath)) {
                            pageValues.put("number", Integer.valueOf(page.getNumber()));
                            NotepadLogger.writeLog(TAG, "genPageThumbnail...");
                            if (noteId >= 0L && pageValues != null && !TextUtils.isEmpty(storePath)) {
                                Integer number = pageValues.getAsInteger("number");
                                if (number != null && syncThread != null) {
                                    syncThread.waitIfPaused();
                                    BitmapRecycler.recycle(
                                            PageThumbnailUtil.genPageThumbnail(noteId, number.intValue(), storePath));
                                }
                            }
                        }
                    }
                }
                continue;
            }
            NotepadLogger.writeLog(TAG, "is del.");
            ContentValues pageValues = PageSyncUtil.findPageByGuid(page.getGuid());
            if (pageValues != null) {
                PageSyncUtil.deletePage(bookId, pageValues, storePath);
            }
        }
    }

    private void syncNoteById(long bookId, Note note) {
        syncNoteValues(BookSyncUtil.getNoteValues(bookId), note);
    }

    /**
     * Same type grouping as the update path, but without checking for an existing content row.
     */
    private void addDifferentTypeNote(long bookId, Note note, String storePath) {
        if (bookId < 0L || note == null) {
            return;
        }
        NotepadLogger.writeLog(TAG, "addDifferentTypeNote...");
        switch (note.getType()) {
            case 0:
            case 1:
            case 2:
            case 3:
                addCommonTypeNote(bookId, note, storePath);
                break;
            case 4:
            case 6:
            case 9:
                addPageTypeNote(bookId, note, storePath);
                break;
            case 5:
            {
                NotepadLogger.writeLog(TAG, "addCheckListTypeNote...");
                String content = note.getContent();
                if (!TextUtils.isEmpty(content)) {
                    CheckListXmlHandler handler = new CheckListXmlHandler();
                    try {
                        XmlParser.parse(new ByteArrayInputStream(content.getBytes()), handler);
                    } catch (Exception e) {
                        NotepadLogger.logException(TAG, e);
                    }
                    CheckListData checkList = (CheckListData) handler.getResult();
                    if (checkList != null) {
                        List items = checkList.getItems();
                        // Items are cleared before insertion so that repeated syncs do not
                        // duplicate them.
                        BookSyncUtil.clearCheckListItems(bookId);
                        BookSyncUtil.insertCheckListItems(bookId, items);
                        ContentValues values = new ContentValues();
                        values.put("background_color", checkList.getBackgroundColor());
                        BookDbHelper.updateBookSynced(values, (long) (int) bookId,
                                DsmApp.getGlobalContext().getContentResolver());
                    }
                }
                break;
            }
            case 7:
                addCalendarTypeNote(bookId, note);
                break;
            case 8:
                saveSpecialTypeNote(bookId, note);
                break;
            default:
                break;
        }
    }

    /**
     * Only resources that have active set and true are saved. Type 1 paths are added to the book
     * as images and type 2 as recordings. Other types are saved but not linked to the book.
     */
    private static void addNoteResource(long bookId, List<Resource> resources) {
        if (bookId < 0L || resources == null) {
            return;
        }
        NotepadLogger.writeLog(TAG, "addNoteResource...");
        for (Resource resource : resources) {
            NotepadLogger.writeLog(TAG, "Guid:" + resource.getGuid());
            if (resource.isSetActive() && resource.isActive()) {
                ResourceSaver.saveResource(resource);
                switch (resource.getType()) {
                    case 1:
                        BookSyncUtil.addImagePath(bookId, resource.getFilePath());
                        break;
                    case 2:
                        BookSyncUtil.addRecordPath(bookId, resource.getFilePath());
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    private void sendNote(final ContentValues values, int method) {
        if (syncThread.isCancelled()) {
            return;
        }
        
        Note note = NoteSyncConverter.buildNote(values);

        Integer noteId = values.getAsInteger("_id");
        // A row without a positive _id is never sent. Its sync info (ref_id, kind 1) is deleted
        // instead.
        if (noteId == null || noteId <= 0) {
            Long syncInfoId = values.getAsLong("ref_id");
            if (syncInfoId != null) {
                SyncInfoDao.deleteSyncInfo(syncInfoId, 1,
                		DsmApp.getGlobalContext().getContentResolver());
                
            }
            return;
        }

        if (!ResourceDao.hasActiveResources(String.valueOf(noteId))) {
            NotepadLogger.writeLog(TAG, "发送不带资源的...");
            // Without resources, method 1 goes through the retrying push and method 0 through the
            // plain push. Any other value sends nothing.
            if (1 == method) {
                this.pushNoteUpdateRetry(note, noteId, values);
            } else if (0 == method) {
                this.pushNoteUpdate(note, noteId);
            }
        } else {
            NotepadLogger.writeLog(TAG, "发送带资源的...");
            try {
            	long maxsize =VipServiceUtil.getMaxResourceSize();
                long resourceSize = 0;
                List<Resource> resource = ResourceDao.getActiveBookResources("" +noteId.intValue()).getItems();
                NotepadLogger.writeLog("ResourceFileUtil", "resourceSize = " +resourceSize);
                if(!resource.isEmpty())
                {
                	for (Resource r : resource)
                	{
                		// resourceSize starts at 0, so after the loop it holds the largest
                		// attribute size of the active resources.
                		if(r.getAttributes().size > resourceSize)
                		{
                			resourceSize = resourceSize > r.getAttributes().size? resourceSize:r.getAttributes().size;
                		}
                	}
                }
                NotepadLogger.writeLog("ResourceFileUtil", "resourceSize = " +resourceSize);
                
                // A single file over the account's limit skips the whole note. It is reported as
                // an item and nothing is uploaded or queued as pending.
                if(maxsize <resourceSize)
                {
                	NotepadLogger.writeLog(TAG, "错误码：03022015，出问题的记事是" + (note.getTitle()!=null ? note.getTitle():"-无标题-"));
                	NoteServerSyncManager.getInstance().addItem(new SortableItem(8, 	
                			DsmApp.getCurrentContext().getString(R.string.ns_notify_desc_oversize_per_file)));
                	return;
                }

                // Cancellation is checked again between the slow steps so a cancelled sync stops
                // before the next network call.
                if (syncThread.isCancelled()) {
                    return;
                }

                int numOfGuids = countEmptyGuids(note);
                if (numOfGuids > 0) {


                    List<String> guids = fetchNotes(numOfGuids);
                    // The guid fetch is retried once. If it still comes back short, the note is
                    // dropped from this pass without being added to pendingNotes.
                    if (numOfGuids > guids.size()) {
                        guids = fetchNotes(numOfGuids);
                    }
                    if (numOfGuids > guids.size()) {
                        return;
                    }
                    NotepadLogger.writeLog(TAG, "get number of guids is " + numOfGuids);
                    for (String string : guids) {
                        NotepadLogger.writeLog(TAG, "guid is " + string);
                    }

                    if (syncThread.isCancelled()) {
                        return;
                    }

                    assignGuidsAndSave(guids, note, noteId);
                }
                PendingNote pending = new PendingNote(this);
                pending.setBookId(noteId);
                pending.setMethod(method);
                pending.setValues(values);
                pending.setNote(note);
                // The note is stored under its guid before the upload task is queued, so it is
                // already in the map when the task starts.
                pendingNotes.put(note.getGuid(), pending);
                String bookId = String.valueOf(noteId);
                SyncCallback uploadCallback = callback;
                if (!syncThread.isCancelled()) {
                    NotepadLogger.writeLog(TAG, "dealSingleUnUpResource...");
                    BookResources bookResources = ResourceDao.getActiveBookResources(bookId);
                    if (!syncThread.isCancelled()) {
                        bookResources.setItems(uniqueByGuid(bookResources.getItems()));
                        NotepadLogger.writeLog(TAG,
                                "single up: guid = " + bookResources.getGuid() + " resources: " + bookResources.getItems());
                        NotepadLogger.writeLog(TAG, "upload resource num:" + bookResources.getItems().size());
                        ResourceUploadTask task = new ResourceUploadTask(bookResources.getGuid(), bookResources.getTitle(),
                                bookResources.getItems(), uploadCallback, "-无标题-");
                        ResourceSyncManager.getInstance();
                        ResourceSyncManager.addTask(task);
                        // Set only when an upload task was actually queued. A cancel between the
                        // two checks above leaves it unchanged.
                        downloadingResources = true;
                    }
                }
            } catch (TTransportException e) {
                NotepadLogger.logException(TAG, e);
                errorCount++;
            } catch (MemUserException e) {
                NotepadLogger.logException(TAG, e);
                errorCount++;
            } catch (MemSystemException e) {
                NotepadLogger.logException(TAG, e);
                errorCount++;
            } catch (MemNotFoundException e) {
                NotepadLogger.logException(TAG, e);
                errorCount++;
            } catch (TException e) {
                NotepadLogger.logException(TAG, e);
                errorCount++;
            }
        }
    }

    /**
     * Does nothing without a row id. Sync fields are written only when buildNoteUpdate reports a
     * change.
     */
    private static void updateNoteExtras(ContentValues notecv, Note note) {
        if (notecv == null || note == null) {
            return;
        }
        Integer id = notecv.getAsInteger("_id");
        if (id != null) {
            ContentValues syncInfo = NsContentValueUtil.buildNoteUpdate(notecv, note);
            if (syncInfo.size() != 0) {
                BookDbHelper.updateBookSynced(syncInfo, (long) id.intValue(),
                        DsmApp.getGlobalContext().getContentResolver());
            }
           ContentValues addressValues =  GpsAddressDao.findByBookId(id, DsmApp.getGlobalContext().getContentResolver());
           Attributes att = null;
           if(note.isAttributesSet())
           {
        	   att = note.getAttributes();
           }
           // A server address is copied only when the book has no stored address. An existing
           // local address is never overwritten.
           if(addressValues == null && att != null)
           {
        	   ContentValues v = new ContentValues();
			if (att.isAddressSet()) 
			{
				v.put("address", att.getAddress());
				
			}
			if (att.isDistanceSet()) 
			{
				v.put("distance", Integer.valueOf(att.getDistance()));
			}
			if (att.isLatitudeSet()) 
			{
				v.put("Latitude", att.getLatitude());
			}
			if (att.isLongitudeSet()) 
			{
				v.put("mLongitude", att.getLongitude());
			}
			
			String address = v.getAsString("address");
			// The row is inserted only with a non-empty address. Distance and coordinates alone
			// are discarded.
			if (!TextUtils.isEmpty(address)) 
			{
				v.put("bookId", id);
				GpsAddressDao.insertAddress(v, DsmApp.getGlobalContext().getContentResolver());
			}
        	   
           }
            // Tags are applied on every call, whether or not other fields changed.
            addNoteTags(id.intValue(), note.getTags());
        }
    }

}
