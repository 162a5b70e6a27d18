/*
 * Synchronizes a local notepad database with a remote note server through the shared syncClient,
 * covering notebooks (folders), tags, notes with their pages and attachments, and saved searches.
 * A run in runResourceTask first downloads server changes in chunks: it picks an incremental
 * resume, a one-time import from a local RCS export file, or a full download, and applies each
 * chunk through saveSyncChunk or saveRcsSyncChunk. It then stores the server's sync state, fetches
 * note bodies that are still missing, and uploads local changes: the default folder, dirty tags,
 * notebooks and notes, pending attachments and trashed items. Notes with attachments wait in
 * pendingNotes until their upload reports back through onTokenReceived, and a run with transfers
 * in flight is ended by handleNoneTaskRunning rather than by runResourceTask. Nearly every loop
 * checks syncThread.isCancelled(), and checkStatus arbitrates between the sync and a note the user
 * is editing.
 */
package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.huawei.resource.Note;
import com.huawei.resource.Resource;
import com.huawei.resource.Tag;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.protocol.XmlParser;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceUploadTask;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.UpdateListener;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.model.SyncResult;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.common.PageSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.TagSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.VideoRenderer;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.PageThumbnailUtil;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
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
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncDao;
import com.huawei.android.dsm.notepad.nssync.common.NoteXmlHandler;
import com.huawei.android.dsm.notepad.nssync.model.ItemList;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncHelper;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.NoteTimeUtil;
import com.huawei.android.dsm.notepad.nssync.common.SearchSyncUtil;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.resource.Notebook;
import com.huawei.resource.SavedSearch;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;
import java.util.Iterator;
import android.content.ContentResolver;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.resource.NoteAttributes;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.nssync.client.thrift.NoteContentApi;
import com.huawei.android.dsm.notepad.nssync.model.NoteRecord;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.LabelBookDbHelper;
import com.huawei.android.dsm.notepad.storage.xml.SyncBookParser;
import java.io.IOException;
import com.huawei.android.dsm.notepad.storage.book.SyncStateDao;
import android.content.Intent;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintViewActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.resource.NotesOperateResult;
import com.huawei.notes.thrift.MgwException;
import com.huawei.android.dsm.notepad.resource.ResourceInfo;
import com.huawei.android.dsm.notepad.resource.SessionManager;
import com.huawei.android.dsm.notepad.resource.ThriftResourceSyncServerImpl;
import android.os.Looper;
import android.widget.Toast;
import com.huawei.notebook.rpc.UserService;
import com.huawei.android.dsm.notepad.resource.ResourceDownloadTask;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.BaseBookAdapter;
import com.huawei.android.dsm.notepad.resource.NoteSyncUtils;
import com.huawei.android.dsm.notepad.nssync.client.thrift.ThriftSyncServerImpl;
import com.huawei.resource.Page;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.pushagent.PushReceiver;
import java.util.Collections;

/**
 * Keeps the counters, pending notes and flags of one sync run. The sendNote path reads syncThread
 * without a null check, so syncThread must be set before notes are sent.
 *
 * Runs one sync against the note server: download (incremental, RCS import or full), store the
 * server's sync state, then upload local changes. The counters and flags below are reset at the
 * start of every run.
 *
 * Process-wide sync manager, reached through getInstance(). syncClient is static, so every caller
 * shares one client.
 *
 * Pushes locally changed tags, notebooks and notes and expunges trashed items through the static
 * syncClient, which all instances share. Each loop checks syncThread.isCancelled(), so syncThread
 * must be set before any send or expunge method runs.
 *
 * Implements SyncManager on top of the note sync server. One sync runs at a time: a new sync is
 * started only while running is false, and a rerun asked for during a sync is started from
 * onSyncEnd.
 */
public final class NoteServerSyncManager implements SyncManager {
    private static final String TAG = "NoteServerSyncManager";
    /**
     * Counts runPendingNote calls that found no parked note under their key; runResourceTask
     * resets it to 0 at the start of each run.
     */
    protected int pendingCount;
    /**
     * First number in the progress text built by showSyncProgress; runResourceTask sets it to 0
     * when a run starts.
     */
    protected int addedCount;
    /**
     * Incremented each time a server note is inserted or rewritten locally, in syncNote and
     * applyNoteUpdate.
     */
    protected int addedNoteCount;
    protected int deletedCount;
    /**
     * Incremented by pushNoteUpdate and pushNoteUpdateRetry each time the server returns the sent
     * note; shown as the third number of the progress text.
     */
    protected int checkListErrorCount;
    /**
     * Number of failed server calls during uploads and expunges. When an expunge batch fails, the
     * expunge methods add every item in it that was not yet done.
     */
    protected int errorCount;
    /**
     * Done listener of the current run. onSyncEnd calls it and then clears it; stopTask clears it
     * without calling it.
     */
    protected DoneListener syncListener;
    /**
     * Set by setUpdateListener when a run is cancelled. stopTask records a stopped status, calls
     * its onUpdate once and clears it.
     */
    protected UpdateListener serverNotes;
    /**
     * Second number in the progress text; reset to 0 when a run starts.
     */
    protected int retryCount = 0;
    /**
     * True from setSyncRunning(true) until setSyncRunning(false). setDoneListener starts a new
     * thread only while it is false. Being volatile, a write on one thread is visible to reads on
     * any other thread.
     */
    volatile boolean running = false;
    /**
     * Holds Note objects whose lowest USN rewindUpdateCount uses to rewind the update count.
     */
    private List addedGuids = new ArrayList();
    /**
     * Holds Notebook objects that could not be applied. rewindUpdateCount rewinds the update count
     * to them and then clears the list.
     */
    private List deletedGuids = new ArrayList();
    /**
     * GUIDs of notebooks that syncNotebook has already added or refreshed in this run. A child
     * whose parent guid is listed here does not fetch the parent again. Cleared when a run starts.
     */
    List pendingItems = new ArrayList();
    /**
     * Sum of the highest USNs of notes, notebooks, resources and saved searches, taken after the
     * download phase and before the uploads. onSyncEnd compares it with dataCount.
     */
    int lastDataCount = 0;
    /**
     * The same sum, taken again in onSyncEnd after the uploads.
     */
    private int dataCount = 0;
    int finishedDownloadCount;
    /**
     * The "mySharedPreferences" store, read for the push device token and for the per-user push
     * registration flag.
     */
    SharedPreferences preferences;
    /**
     * Notes whose attachments are still uploading, keyed by note guid. sendNote adds an entry;
     * runPendingNote removes it and sends the note.
     */
    Map<String, TaskResult> pendingNotes = new HashMap<String, TaskResult>();
    /**
     * Highest USN in the expunged-items table before the uploads. onSyncEnd compares it with
     * attachmentCount.
     */
    int lastAttachmentCount;
    /**
     * Highest USN in the expunged-items table after the uploads, read in onSyncEnd.
     */
    private int attachmentCount;
    /**
     * Cleared when the default folder row is missing or cannot be created on the server. The run
     * then skips every upload step and records a failure item of order 10.
     */
    boolean defaultFolderOk = true;
    /**
     * Set once the downloads and completeNoteContent have finished; runResourceTask's finally
     * resets it. While it is true, handleNoneTaskRunning leaves ending the run to runResourceTask.
     */
    boolean downloaded = false;
    /**
     * 是否正在进行资源同步
     */
    boolean downloadingResources = false;
    /**
     * Reset to false when a run starts. While it is true, runResourceTask's finally neither
     * finishes the run nor clears running.
     */
    boolean stopRequested = false;
    /**
     * The single instance handed out by getInstance.
     */
    private static SyncManager instance;
    /**
     * Set by startSync and reported by isPushAgain. When it is set, onSyncEnd clears it and starts
     * another run with the same done listener.
     */
    private boolean cancelled = false;
    /**
     * Guid of the note the sync thread is about to write, recorded by checkStatus operation 1.
     * setEnabled(true) clears it.
     */
    private String editingResourceId;
    /**
     * Local id of the note the sync thread is about to write, recorded by checkStatus operation 1.
     * setEnabled(true) clears it.
     */
    private String editingNoteId;
    /**
     * Local id of the note the user asked to edit, recorded by checkStatus operation 0.
     * setEnabled(false) clears it.
     */
    private String currentNoteId;
    /**
     * Guid of the note the user asked to edit. checkStatus operations 0 and 2 also ask
     * ResourceSyncManager whether that guid's attachments are moving.
     */
    private String accountId;
    /**
     * Set by setLocalStore; onSyncEnd sends it message 2.
     */
    private MessageCallback messageCallback;
    /**
     * Passed to every ResourceUploadTask and ResourceDownloadTask this manager queues.
     */
    private SyncCallback callback = new DownloadCallback(this);
    /**
     * Collects SortableItems for the failures of the current run; onSyncEnd treats an empty result
     * as success. runResourceTask replaces it at the start of each run.
     */
    SyncResult syncResult;
    /**
     * Client for every server call. It is static, so the client set by the constructor is shared
     * by all code in the process.
     */
    static CloudSyncClient syncClient;
    /**
     * Progress listener from newProgressListener. It is replaced before each chunk download and
     * each content request and passed along with that call.
     */
    NoteContentApi accountInfo;
    /**
     * Thread of the current run, created by setDoneListener. Every cancellation check reads it,
     * and runResourceTask's finally compares it with its own copy to detect a rerun started from
     * onSyncEnd.
     */
    SyncThread syncThread;

    
    /**
     * Private, so only getInstance creates the manager; it also replaces the shared static client.
     */
    private NoteServerSyncManager() {
        syncClient = ThriftSyncServerImpl.getInstance();
        syncResult = new SyncResult();
    }

    
    /**
     * Returns the local id of the saved tag, or -1 for null. A same-named local tag whose usn is
     * "-1" is reused and updated in place. Any other same-named tag is passed to renameLocalTag
     * before the incoming tag is inserted as a new row.
     */
    private static long saveTagNote(Tag tag) {
        NotepadLogger.writeLog(TAG, "It\'s a new guid tag.");
        if(tag == null) {
            return -1;
        }
        // The lookup is passed the tag's name, so cv is a local tag with the same name, not one
        // with the same guid.
        ContentValues cv = TagSyncUtil.getTagByGuid(tag.getName());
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
                // The old tag gets a "(2)" suffix and is marked dirty before the incoming tag is
                // inserted, so the two rows never share a name.
                NoteServerSyncManager.renameLocalTag(cv);
                return TagSyncUtil.insertTag(tag);
            }
        } else {
            NotepadLogger.writeLog(TAG, "There\'re no same title tag.");
            return TagSyncUtil.insertTag(tag);
        }
    }


    /**
     * Drops resources whose file path repeats, keeping the first of each path in list order. The
     * first resource is always kept because the inner loop has nothing to compare it with; for
     * example, paths a, a, b give a, b. Despite the name, guids are never compared.
     */
    private static ArrayList<Resource> uniqueByGuid(List<Resource> resources) {
        ArrayList<Resource> uniqueResources = new ArrayList<Resource>();
        for (Resource resource : resources) {
            boolean found = false;
            for (Resource uniqueResource : uniqueResources) {
                if(!TextUtils.isEmpty(resource.getFilePath()))
                {
            		if(resource.getFilePath().equals(uniqueResource.getFilePath()))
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
                uniqueResources.add(resource);
        }


        return uniqueResources;
    }


    /**
     * Asks the server for number new guids, at most 100 per call. reqs is number divided by 100,
     * rounded up, and the last call (i == 1) asks only for the remainder. For 250 the calls ask
     * for 100, 100 and 50; for 200 they ask for 100 and 100; for 0 no call is made and the list is
     * empty. The list may hold fewer guids than asked for, which sendNote checks.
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
                resultSpec = number - (reqs - i) * 100;
            }
           guids.addAll(syncClient.listNotesByPage(resultSpec,
                   "https://sync.notes.example/mem/main"));
        }
        return guids;
    }


    /**
     * Writes a server note's content into the type-specific local tables of book bookId. Types 0
     * to 3 share the common note table, 4, 6 and 9 hold pages, 5 holds checklist items, 7 goes
     * through the calendar path and 8 only sets a GIF cover; any other type does nothing. values
     * is the local book row and supplies store_path for video covers. A negative bookId or a null
     * note returns at once.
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
                // A note with no row in the common note table yet is inserted rather than updated.
                if (CommonDbHelper.getNoteByBookId(Integer.valueOf(bookId),
                        DsmApp.getGlobalContext().getContentResolver()) == null) {
                    addCommonTypeNote(bookId, note, storePath);
                    break;
                }
                NotepadLogger.writeLog(TAG, "updateCommonTypeNote...");
                ContentValues noteValues = NoteSyncDao.getNoteValues(bookId);
                NsContentValueUtil.fillNoteValues(bookId, noteValues, note.getContent(), note);
                CommonDbHelper.updateNoteByBookIdLong(noteValues, DsmApp.getGlobalContext().getContentResolver(),
                        (long) bookId);
                // A cover is derived only when the book has none. The order is the first image,
                // else a thumbnail of the first embedded video, else an empty cover path.
                if (!BookDbHelper.hasCoverPath((long) bookId, DsmApp.getGlobalContext().getContentResolver())) {
                    String imagePath = noteValues.getAsString("image_path");
                    ContentValues coverValues = new ContentValues();
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Keeps the text before the first "|"; for example, "img/a.png|img/b.png"
                        // gives "img/a.png".
                        coverValues.put("cover_path", imagePath.substring(0, imagePath.indexOf("|")));
                    } else {
                        String content = noteValues.getAsString("content");
                        if (!TextUtils.isEmpty(content)) {
                            String notePath = values.getAsString("store_path");
                            if (TextUtils.isEmpty(content)) {
                                coverValues.put("cover_path", "");
                            }
                            // Matches the first video element lazily; [\s\S] lets the match span
                            // line breaks.
                            Matcher matcher = Pattern.compile("<video([\\s\\S]*?)</video>").matcher(content);
                            if (matcher.find()) {
                                String videoTag = matcher.group();
                                NoteInfo label = new NoteInfo();
                                new LabelParser(label, videoTag).parse();
                                String videoPath = notePath + label.getPath();
                                DsmApp.getGlobalContext().getContentResolver();
                                Bitmap bitmap = VideoRenderer.loadVideoThumbnail(videoPath);
                                // When no thumbnail can be rendered, the break leaves the switch,
                                // so the cover values are never written.
                                if (bitmap == null) {
                                    break;
                                }
                                File imageDir = new File(notePath + "/image" + File.separatorChar);
                                if (!imageDir.exists() && !imageDir.mkdir()) {
                                    NotepadLogger.writeLog(TAG, "create dir failed");
                                }
                                // The thumbnail name carries a timestamp and is stored as a path
                                // relative to the note's directory.
                                String thumbnailPath = "/image" + File.separatorChar + "video_thumbnail_"
                                        + FileManager.createTimeStamp() + ".png";
                                try {
                                    NoteSyncUtils.ensureDirectory(notePath + "/image");
                                    ImageUtil.saveBitmap(bitmap, notePath + thumbnailPath);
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
                // Calendar notes update only their content row, and insert one when none exists.
                if (CommonDbHelper.getNoteByBookId(Integer.valueOf(bookId),
                        DsmApp.getGlobalContext().getContentResolver()) == null) {
                    addCalendarNote(bookId, note);
                    break;
                }
                long noteId = bookId;
                NotepadLogger.writeLog(TAG, "updateCalendarTypeNote...");
                ContentValues calendarValues = new ContentValues();
                NsContentValueUtil.putContent(noteId, calendarValues, note.getContent());
                calendarValues.put("bookid", Long.valueOf(noteId));
                CommonDbHelper.updateNoteByBookIdLong(calendarValues, DsmApp.getGlobalContext().getContentResolver(), noteId);
                break;
            }
            case 8:
                addGifNote(bookId, note);
                break;
            default:
                break;
        }
    }


    /**
     * Replaces the checklist items of bookId with those parsed from the note's XML content. A
     * parse error is logged, and what happens next depends on the handler's result: with no
     * ItemList nothing changes. The list name is stored in the book's background_color column.
     * Empty content returns at once.
     */
    private static void updateCheckListTypeNote(int bookId, Note note) {
        NotepadLogger.writeLog(TAG, "updateCheckListTypeNote...");
        String content = note.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        NoteXmlHandler handler = new NoteXmlHandler();
        try {
            XmlParser.parse(new ByteArrayInputStream(content.getBytes()), handler);
        } catch (Exception e) {
            NotepadLogger.logException(TAG, e);
        }
        ItemList checkList = (ItemList) handler.getResult();
        if (checkList != null) {
            List items = checkList.getItems();
            // The old items are removed before the new ones are saved, so the list is not doubled.
            NoteSyncDao.deleteNote(bookId);
            NoteSyncDao.saveNoteTasks(bookId, items);
            ContentValues values = new ContentValues();
            values.put("background_color", checkList.getName());
            BookDbHelper.updateBookSynced(values, (long) bookId, DsmApp.getGlobalContext().getContentResolver());
        }
    }


    /**
     * Applies each server page to the local pages of bookId. A new active page is inserted with
     * its resources. A known active page is rewritten only when its local usn is lower: local 5
     * against server 7 updates it, 7 against 7 leaves it alone. An inactive page is deleted
     * together with its files.
     */
    private void updatePageTypeNote(int bookId, Note note, String storePath) {
        if (bookId < 0 || note == null) {
            return;
        }
        List<Page> pages = note.getPages();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        NotepadLogger.writeLog(TAG, "updatePageTypeNote...");
        for (Page page : pages) {
            NotepadLogger.writeLog(TAG, "note's page guid:" + page.getGuid());
            if (page.getActive()) {
                NotepadLogger.writeLog(TAG, "is update or create.");
                ContentValues pageValues = PageSyncUtil.getPage(page.getGuid());
                if (pageValues == null) {
                    NotepadLogger.writeLog(TAG, "add page.");
                    // The id returned by insertPage becomes the parent id of the page's resource
                    // rows.
                    syncPageResources(PageSyncUtil.insertPage(bookId, page), page.getResources(), storePath);
                    if (page.isSetResources() && page.getResources() != null && !page.getResources().isEmpty()) {
                        continue;
                    }
                    // waitIfPaused blocks while the sync thread is paused, before the thumbnail is
                    // rendered.
                    syncThread.waitIfPaused();
                    PageThumbnailUtil.renderPageThumbnail(bookId, page.getPageNum(), storePath);
                    continue;
                }
                NotepadLogger.writeLog(TAG, "update page.");
                Integer usn = pageValues.getAsInteger("usn");
                if (usn != null && usn.intValue() < page.getUsn()) {
                    Long refId = pageValues.getAsLong("ref_id");
                    if (refId != null) {
                        long noteId = bookId;
                        int pageId = refId.intValue();
                        ContentValues pageInfo = new ContentValues();
                        NsContentValueUtil.fillPageValues(noteId, pageInfo, page);
                        pageInfo.put("_id", Integer.valueOf(pageId));
                        ContentValues pageContent = new ContentValues();
                        NsContentValueUtil.putSyncFlags(pageContent, page);
                        PageStorage.updatePageWithSync(pageId, pageInfo, pageContent,
                                DsmApp.getGlobalContext().getContentResolver());
                        // A fresh thumbnail is rendered only when no new resource row was
                        // inserted. The cached image is then evicted, so the list shows the new
                        // one.
                        if (!syncPageResources(refId.longValue(), page.getResources(), storePath)) {
                            pageValues.put("number", Integer.valueOf(page.getPageNum()));
                            NotepadLogger.writeLog(TAG, "genPageThumbnail...");
                            if (noteId >= 0L && pageValues != null && !TextUtils.isEmpty(storePath)) {
                                Integer number = pageValues.getAsInteger("number");
                                if (number != null && syncThread != null) {
                                    syncThread.waitIfPaused();
                                    BaseBookAdapter.evictCache(
                                            PageThumbnailUtil.renderPageThumbnail(noteId, number.intValue(), storePath));
                                }
                            }
                        }
                    }
                }
                continue;
            }
            NotepadLogger.writeLog(TAG, "is del.");
            ContentValues pageValues = PageSyncUtil.getPage(page.getGuid());
            if (pageValues != null) {
                PageSyncUtil.deleteRefPage(bookId, pageValues, storePath);
            }
        }
    }


    /**
     * Overwrites local book bookId with the server note, using the book's own store path. The RCS
     * import uses it for the cases that take the server copy.
     */
    private void syncNoteById(long bookId, Note note) {
        ContentValues book = NoteSyncDao.getNoteValues(bookId);
        applyNoteUpdate(book, note, book.getAsString("store_path"));
    }


    /**
     * Counterpart of updateDifferentTypeNote that always inserts, with the same dispatch on type.
     * Type 5 parses the checklist XML inline and replaces any items already stored. A negative
     * bookId or a null note does nothing.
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
                    NoteXmlHandler handler = new NoteXmlHandler();
                    try {
                        XmlParser.parse(new ByteArrayInputStream(content.getBytes()), handler);
                    } catch (Exception e) {
                        NotepadLogger.logException(TAG, e);
                    }
                    ItemList checkList = (ItemList) handler.getResult();
                    if (checkList != null) {
                        List items = checkList.getItems();
                        NoteSyncDao.deleteNote(bookId);
                        NoteSyncDao.saveNoteTasks(bookId, items);
                        ContentValues values = new ContentValues();
                        values.put("background_color", checkList.getName());
                        BookDbHelper.updateBookSynced(values, (long) (int) bookId,
                                DsmApp.getGlobalContext().getContentResolver());
                    }
                }
                break;
            }
            case 7:
                addCalendarNote(bookId, note);
                break;
            case 8:
                addGifNote(bookId, note);
                break;
            default:
                break;
        }
    }


    /**
     * For each active resource of a note just inserted, records its sync state and, for usage 1 or
     * 2, writes the file path as the note's cover or background music. Resources whose active flag
     * is unset or false are skipped, as is a negative bookId or a null list.
     */
    private static void addNoteResource(long bookId, List<Resource> resources) {
        if (bookId < 0L || resources == null) {
            return;
        }
        NotepadLogger.writeLog(TAG, "addNoteResource...");
        for (Resource resource : resources) {
            NotepadLogger.writeLog(TAG, "Guid:" + resource.getGuid());
            if (resource.isSetActive() && resource.isActive()) {
                SyncStateUtil.updateSyncState(resource);
                switch (resource.getResourceUsage()) {
                    case 1:
                        NoteSyncDao.setNoteCoverPath(bookId, resource.getFilePath());
                        break;
                    case 2:
                        NoteSyncDao.setNoteBackgroundMusic(bookId, resource.getFilePath());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    
    /**
     * Uploads one dirty local note: method 0 sends it through pushNoteUpdate and method 1 through
     * pushNoteUpdateRetry. A note with active synced attachments is instead parked in pendingNotes
     * while an upload task sends its attachments, and runPendingNote later sends it with the same
     * method. Returns at once when the run is cancelled.
     */
    private void sendNote(final ContentValues values, int method) {
        if (syncThread.isCancelled()) {
            return;
        }
        
        Note note = NoteSyncConverter.buildNote(values);

        // A row without a usable local id cannot be sent. Its sync info (ref_id, type 1) is
        // removed and nothing is uploaded.
        Integer noteId = values.getAsInteger("_id");
        if (noteId == null || noteId <= 0) {
            Long syncInfoId = values.getAsLong("ref_id");
            if (syncInfoId != null) {
                SyncInfoDao.deleteSyncInfo(syncInfoId, 1,
                		DsmApp.getGlobalContext().getContentResolver());
                
            }
            return;
        }

        if (!ResourceDao.hasActiveSyncedResources(String.valueOf(noteId))) {
            NotepadLogger.writeLog(TAG, "发送不带资源的...");
            if (1 == method) {
                this.pushNoteUpdateRetry(note, noteId, values);
            } else if (0 == method) {
                this.pushNoteUpdate(note, noteId);
            }
        } else {
            NotepadLogger.writeLog(TAG, "发送带资源的...");
            try {
            	// The largest attachment is compared with the per-file limit from VipServiceUtil.
            	// For example, sizes of 3, 7 and 5 MB against a 5 MB limit give 7 MB, so the note
            	// is reported with an item of order 8 and skipped.
            	long maxsize =VipServiceUtil.getMaxResourceSize();
                long resourceSize = 0;
                List<Resource> resources = ResourceDao.getActiveBookResources("" +noteId.intValue()).getItems();
                NotepadLogger.writeLog("ResourceFileUtil", "resourceSize = " +resourceSize);
                if(!resources.isEmpty())
                {
                	for (Resource resource : resources)
                	{
                		if(resource.getAttributes().size > resourceSize)
                		{
                			resourceSize = resourceSize > resource.getAttributes().size? resourceSize:resource.getAttributes().size;
                		}
                	}
                }
                NotepadLogger.writeLog("ResourceFileUtil", "resourceSize = " +resourceSize);
                
                if(maxsize <resourceSize)
                {
                	NotepadLogger.writeLog(TAG, "错误码：03022015，出问题的记事是" + (note.getTitle()!=null ? note.getTitle():"-无标题-"));
                	NoteServerSyncManager.getInstance().addItem(new SortableItem(8, 	
                			DsmApp.getCurrentContext().getString(R.string.ns_notify_desc_oversize_per_file)));
                	return;
                }

                if (syncThread.isCancelled()) {
                    return;
                }

                // Items without a guid get server-issued guids first. A short answer is asked for
                // once more; if it is still short, the note is left unsent for this run.
                int numOfGuids = countEmptyGuids(note);
                if (numOfGuids > 0) {


                    List<String> guids = fetchNotes(numOfGuids);
                    if (numOfGuids > guids.size()) {
                        guids = fetchNotes(numOfGuids);
                    }
                    if (numOfGuids > guids.size()) {
                        return;
                    }
                    NotepadLogger.writeLog(TAG, "get number of guids is " + numOfGuids);
                    for (String guid : guids) {
                        NotepadLogger.writeLog(TAG, "guid is " + guid);
                    }

                    if (syncThread.isCancelled()) {
                        return;
                    }

                    // assignGuidsAndSave fills the guids in place and writes them to the local
                    // rows, so note.getGuid() below is set even for a brand-new note.
                    assignGuidsAndSave(guids, note, noteId);
                }
                TaskResult pending = new TaskResult(this, (byte) 0);
                pending.setCode(noteId);
                pending.setState(method);
                pending.setValues(values);
                pending.setSession(note);
                // Keyed by the note guid, which runPendingNote later looks up.
                pendingNotes.put(note.getGuid(), pending);
                String bookId = String.valueOf(noteId);
                SyncCallback uploadCallback = callback;
                if (!syncThread.isCancelled()) {
                    NotepadLogger.writeLog(TAG, "dealSingleUnUpResource...");
                    ResourceInfo bookResources = ResourceDao.getActiveBookResources(bookId);
                    if (!syncThread.isCancelled()) {
                        // The upload list is deduplicated by file path before the task is queued.
                        bookResources.setItems(uniqueByGuid(bookResources.getItems()));
                        NotepadLogger.writeLog(TAG,
                                "single up: guid = " + bookResources.getGuid() + " resources: " + bookResources.getItems());
                        NotepadLogger.writeLog(TAG, "upload resource num:" + bookResources.getItems().size());
                        ResourceUploadTask task = new ResourceUploadTask(bookResources.getGuid(), bookResources.getPath(),
                                bookResources.getItems(), uploadCallback, "-无标题-");
                        ResourceSyncManager.getInstance();
                        ResourceSyncManager.addTask(task);
                        // Marks a transfer in flight, so ending the run is left to
                        // handleNoneTaskRunning.
                        downloadingResources = true;
                    }
                }
            } catch (TTransportException e) {
                // Any server failure here is logged and counted once in errorCount.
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
     * Applies the non-content fields of server note note to local row notecv: changed book
     * columns, a GPS address when the local note has none, and tag links. Does nothing when either
     * argument is null or the row has no _id.
     */
    private static void updateNoteExtras(ContentValues notecv, Note note) {
        if (notecv == null || note == null) {
            return;
        }
        Integer id = notecv.getAsInteger("_id");
        if (id != null) {
            ContentValues syncInfo = NsContentValueUtil.buildNoteUpdate(notecv, note);
            // An empty change set is not written.
            if (syncInfo.size() != 0) {
                BookDbHelper.updateBookSynced(syncInfo, (long) id.intValue(),
                        DsmApp.getGlobalContext().getContentResolver());
            }
           ContentValues addressValues =  GpsAddressDao.findByBookId(id, DsmApp.getGlobalContext().getContentResolver());
           NoteAttributes attributes = null;
           if(note.isAttributesSet())
           {
        	   attributes = note.getAttributes();
           }
           // The server address is copied only when the local note has no address row and the
           // server address text is not empty.
           if(addressValues == null && attributes != null)
           {
        	   ContentValues serverAddress = new ContentValues();
			if (attributes.isAddressSet()) 
			{
				serverAddress.put("address", attributes.getAddress());
				
			}
			if (attributes.isDistanceSet()) 
			{
				serverAddress.put("distance", Integer.valueOf(attributes.getDistance()));
			}
			if (attributes.isLatitudeSet()) 
			{
				serverAddress.put("Latitude", attributes.getLatitude());
			}
			if (attributes.isLongitudeSet()) 
			{
				serverAddress.put("mLongitude", attributes.getLongitude());
			}
			
			String address = serverAddress.getAsString("address");
			if (!TextUtils.isEmpty(address)) 
			{
				serverAddress.put("bookId", id);
				GpsAddressDao.insertAddress(serverAddress, DsmApp.getGlobalContext().getContentResolver());
			}
        	   
           }
            // addNoteTags only adds links, so local tags that the server note lacks stay linked.
            addNoteTags(id.intValue(), note.getTags());
        }
    }


  /**
   * Replaces local note localNote with server note remoteItem: attachments, extra fields, summary,
   * content md5, usn and active flag, resources, then content. For page types (4, 6, 9) every
   * local page is deleted first, so updateDifferentTypeNote reinserts them all from the server.
   * Content is fetched when the server note lacks it, and the content-completed flag records
   * whether that worked. Nothing happens when the row has no _id.
   */
  private void applyNoteUpdate(ContentValues localNote, Note remoteItem, String storePath)
  {
    Long localNoteId = localNote.getAsLong("_id");

    if (localNoteId != null) {
      syncNoteAttachments(localNote, remoteItem);
      updateNoteExtras(localNote, remoteItem);

      ContentValues values = new ContentValues();
      // A null summary is written as an empty description.
      String summary = "";
      if (remoteItem.getSummary() != null) {
        summary = remoteItem.getSummary();
      }
      values .put("description", summary);
      BookDbHelper.updateBookWithSyncInfo(values , localNote.getAsLong("_id").longValue(), DsmApp.getCurrentContext().getContentResolver(), null);

      if (remoteItem.isContentMD5Set()) {
          values = new ContentValues();
        values .put("md5", remoteItem.getContentMD5());
        SyncInfoDao.updateSyncInfo(localNoteId.longValue(), 1, values , DsmApp.getGlobalContext().getContentResolver());
      }

      values = new ContentValues();
      values.put("usn", Integer.valueOf(remoteItem.getUsn()));
      values.put("active", Integer.valueOf(remoteItem.getActive() ? 1 : 0));
      SyncInfoDao.updateByGuid(remoteItem.getGuid(), values , DsmApp.getGlobalContext().getContentResolver());

      updateNoteResources(localNoteId.longValue(), remoteItem.getResources(), storePath);

      if ((remoteItem.isTypeSet()) && (8 == remoteItem.getType())) {
        addGifNote(localNoteId.intValue(), remoteItem);
      }

      if ((remoteItem.getType() == 4) || (remoteItem.getType() == 6) || (remoteItem.getType() == 9))
      {
        // Every local page and its XML is removed before the server pages are written back.
        List<Long> allPageIds = PageStorage.getAllPageIds(localNoteId, DsmApp.getGlobalContext().getContentResolver());
        Iterator pageIdIterator = allPageIds.iterator();

        while (pageIdIterator.hasNext()) {
          Long pageId = (Long)pageIdIterator.next();
          String xmlPath = PageStorage.getXmlPath(
              localNoteId.intValue(), pageId.longValue(), 
              DsmApp.getGlobalContext().getContentResolver());
          PageSyncUtil.deletePage(localNoteId.intValue(), 
            pageId.longValue(), storePath, xmlPath);
        }

      }

      // Must run before updateDifferentTypeNote, which writes the content fetched here.
      boolean contentLoaded = loadNoteContent(remoteItem);

      updateDifferentTypeNote(localNoteId.intValue(), localNote, remoteItem, storePath);

      BookDbHelper.setContentCompleted(localNoteId.longValue(), contentLoaded, DsmApp.getGlobalContext().getContentResolver());
      this.addedNoteCount += 1;
      showSyncProgress();
    }
  }


  /**
   * Writes the server notebook's values over local row localNotebook. Any other local notebook
   * with the same name and parent but a different guid is renamed first, so names stay unique
   * under a parent.
   */
  private static void updateNotebook(ContentValues localNotebook, Notebook remoteItem, Long parentId)
  {
    ContentValues duplicationBook = NotebookDao.queryByNameParentExcludingGuid(remoteItem.getName(), remoteItem.getGuid(), DsmApp.getGlobalContext().getContentResolver(), parentId);

    if (duplicationBook != null) {
      renameDuplicateNotebook(duplicationBook, parentId);
    }

    NotepadLogger.writeLog("NoteServerSyncManager", "doUpdateSyncNotebook...");
    String bookId = localNotebook.getAsString("_id");
    ContentValues updateBook = new ContentValues();
    NsContentValueUtil.putNotebookValues(updateBook, remoteItem);
    updateBook.put("_id", bookId);
    NoteSyncUtil.updateNote(updateBook);
    NotepadLogger.writeLog("NoteServerSyncManager", "update success.");
  }


  /**
   * Renames a local notebook by appending "(2)" until no notebook under the same parent has that
   * name: "Work" becomes "Work(2)", or "Work(2)(2)" when "Work(2)" exists. The row is marked dirty
   * with the current modify time, so the new name is sent on upload.
   */
  private static void renameDuplicateNotebook(ContentValues localNotebook, Long parentId)
  {
    NotepadLogger.writeLog("NoteServerSyncManager", "Multi notebook(folder),Rename & clear sync info...");
    String name = localNotebook.getAsString("name");
    long id;
    do
    {
      name = new StringBuilder(String.valueOf(name)).append("(2)").toString();
      id = NotebookDao.getIdByNameAndParent(name,  DsmApp.getGlobalContext().getContentResolver(), parentId);
    } while (id > 0L);

    localNotebook.put("name", name);
    localNotebook.put("dirty", Boolean.valueOf(true));
    localNotebook.put("modify_time", NoteTimeUtil.formatLocalNow());
    NoteSyncUtil.updateNote(localNotebook);
  }


  /**
   * Handles a note update the server rejected with one of two error codes. The local note is
   * always turned into a renamed conflict copy. Only for code 02021101 and a known guid is the
   * server note then downloaded and inserted as a new local note. Any error is logged and ends the
   * recovery.
   */
  private void recoverNotebook(ContentValues localNotebook, String errorCode)
  {
      boolean isEcSynced = false;
    renameConflictedLocalNote(localNotebook);
    String notebookGuid = localNotebook.getAsString("guid");
    if ((!TextUtils.isEmpty(notebookGuid)) && ("02021101".equals(errorCode))) {
      Note serverNote = null;

      boolean isEcContent = false;

      try {
        // With network type 1 the content comes with the note and is written now. Otherwise the
        // note is marked content-incomplete, for completeNoteContent to fetch later.
        if (1 == CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()))
          isEcContent = true;
        if (isEcContent) {
          serverNote = syncClient.createNotebook(notebookGuid, true, "https://sync.notes.example/sync/main");
        }
        else serverNote = syncClient.createNotebook(notebookGuid, false, "https://sync.notes.example/sync/main");

        if ((serverNote != null) && (serverNote.getActive())) {
          String sparseDir = UserInfoUtil.getCurrentDir() + NoteSyncHelper.createNoteDirectories(serverNote).replace(File.separator, "");

          long newNoteId = NoteSyncDao.insertNote(serverNote, sparseDir);
          if (newNoteId >= 0L) {
            addNoteResource(newNoteId, serverNote.getResources());
            if (isEcContent) addDifferentTypeNote(newNoteId, serverNote, sparseDir);
            else BookDbHelper.setContentCompleted(newNoteId, false, DsmApp.getGlobalContext().getContentResolver());
            addNoteTags(newNoteId, serverNote.getTags());
            NotepadLogger.writeLog("NoteServerSyncManager", "notebookId:" + newNoteId);
            // The resources-completed flag is set to the negation of ResourceDao.hasSyncedBook for
            // the new note.
            if (!ResourceDao.hasSyncedBook(String.valueOf(newNoteId)))
              isEcSynced = true;

              try
              {
                BookDbHelper.setResourcesCompleted(newNoteId, isEcSynced, DsmApp.getGlobalContext().getContentResolver());
              } catch (Exception e) {
                  NotepadLogger.logException("NoteServerSyncManager", e);
              }
          }
        }
      }
      catch (Exception e) {
          NotepadLogger.logException("NoteServerSyncManager", e);
      }
    }
  }


  /**
   * Applies one server saved search. A guid still in the local expunged-items table only updates
   * the usn kept there. A new guid is inserted after any local search with the same name is
   * renamed. A known search changes only when its local usn is lower: a clean row takes the server
   * values; a dirty row is refreshed from a fresh server read when the server copy is active, and
   * deleted when it is inactive.
   */
  private void syncSavedSearch(SavedSearch savedSearch)
  {
    if ((savedSearch == null) || (this.syncThread.isCancelled())) {
      return;
    }
    NotepadLogger.writeLog("NoteServerSyncManager", "doSyncSavedSearch guid:" + savedSearch.getGuid());
    if (ExpungedItemsDbHelper.existsByGuid( DsmApp.getGlobalContext().getContentResolver(), savedSearch.getGuid())) {
      ExpungedItemsDbHelper.updateUsn(savedSearch.getGuid(), savedSearch.getUsn(), DsmApp.getGlobalContext().getContentResolver());
      return;
    }

    String guid = savedSearch.getGuid();
    ContentValues search = SyncNoteDao.queryNoteByGuid(DsmApp.getGlobalContext().getContentResolver(), guid);
    ContentValues duplicationSearch;
    if (search == null) {
      duplicationSearch = SearchSyncUtil.getSearch(savedSearch.getName());
      if (duplicationSearch != null) {
        renameLocalDuplicate(duplicationSearch);
      }
      NotepadLogger.writeLog("NSSearchDBUtil", "addNewSearchToLocal...");
      ContentValues newSearch = new ContentValues();
      NsContentValueUtil.putSearchValues(newSearch, savedSearch);
      SyncNoteDao.insertNote(DsmApp.getGlobalContext().getContentResolver(), newSearch );
    } else {
      Integer serverUsn = search.getAsInteger("usn");
      if ((serverUsn == null) || (serverUsn.intValue() >= savedSearch.getUsn()))
        return;
        NotepadLogger.writeLog("NoteServerSyncManager", "doUpdateSyncSearch...");
        Integer dirty = search.getAsInteger("dirty");
        if ((dirty != null) && (dirty.intValue() == 1)) {
            NotepadLogger.writeLog("NoteServerSyncManager", "doConflictSearch...");
            if (savedSearch.isActive())
            {
              SavedSearch serverSearch=null;
              try
              {
                serverSearch = syncClient.getItem(savedSearch.getGuid(), "https://sync.notes.example/sync/main");
              } catch (Exception e) {
                NotepadLogger.logException("NoteServerSyncManager", e);
              }
              if (serverSearch != null)
              {
                String localName = search.getAsString("label_name");
                // When the local name differs from the server's, the local row is marked dirty,
                // and any other local search holding the server name is renamed.
                String guidLocal = search.getAsString("_id");
                if (!localName.equals(serverSearch.getName()))
                {
                  SearchSyncUtil.saveAsDirty(search);
                  ContentValues duplicationName = SearchSyncUtil.getSearch(savedSearch.getName());
                  if (duplicationName != null) {
                    renameLocalDuplicate(duplicationName);
                  }
                }
                if (guidLocal != null)
                {
                  SearchSyncUtil.updateLatestSearch(guidLocal, serverSearch); }
              }
            } else {
              SearchSyncUtil.saveAsDirty(search);
              NotepadLogger.writeLog("NSSearchDBUtil", "deleteSearchAndSyncInfo...");
              SyncNoteDao.deleteNoteByGuid(DsmApp.getGlobalContext().getContentResolver(), savedSearch.getGuid());
            }
        }
        else
        {
          String guidLocalSetted = search.getAsString("_id");
          if (guidLocalSetted != null)
          {
            SearchSyncUtil.updateLatestSearch(guidLocalSetted, savedSearch);
          }
        }
    }
  }


  /**
   * Applies one server note to the local database. Expunged guids only update their usn. Notes
   * whose notebook NotebookDao.syncNotebook rejects are parked in addedGuids, and a note the user
   * is editing gets a conflict copy. Otherwise a new guid is inserted, and a known note with a
   * lower local usn is updated as its dirty flag and conflictCase decide.
   */
  private void syncNote(Note item)
  {
    ContentValues localNote = null;
    if ((item == null) || ( syncThread.isCancelled())) {
      return;
    }
    // The password is stored encrypted with AES, not as sent by the server.
    if ((item.isPasswordSet()) && (!TextUtils.isEmpty(item.getPassword()))) {
      item.setPassword(CryptUtil.encryptToAESStr(item.getPassword(), "AES_KEY_16_CHARS"));
    }
    NotepadLogger.writeLog("NoteServerSyncManager", "doSyncNote guid:" + item.getGuid());
    if (ExpungedItemsDbHelper.existsByGuid( DsmApp.getGlobalContext().getContentResolver(), item.getGuid())) {
            ExpungedItemsDbHelper.updateUsn(item.getGuid(), item.getUsn(),  DsmApp.getGlobalContext().getContentResolver());
            return;
    }
    // addedGuids feeds rewindUpdateCount, so this note is downloaded again on the next run.
    if (!  NotebookDao.syncNotebook(item.getBookGuid(), syncClient)) {
        NotepadLogger.writeLog("NoteServerSyncManager", "folder is not exist,add to mUnSyncNotes");
        addedGuids.add(item);
        return;
    }
    localNote = NoteSyncDao.getNoteValuesByGuid(item.getGuid());
    // checkStatus with operation 1 fails when the user has this note open for editing.
    if ((localNote != null) && (!checkStatus(localNote.getAsString("_id"), item.getGuid(), 1)))
    {
        NotepadLogger.writeLog("NoteServerSyncManager", "To sync note is modyfing,create conflict note.");
        doConflictNote(localNote, item);
        boolean isEcSynced = false;

        String notebookId = SyncInfoDao.getRefIdByGuid(item.getGuid(), DsmApp.getCurrentContext().getContentResolver());
        if (!TextUtils.isEmpty(notebookId)) {
            if (!ResourceDao.hasSyncedBook(notebookId))
                isEcSynced = true;
                try
                {
                    BookDbHelper.setResourcesCompleted(Long.parseLong(notebookId), isEcSynced, DsmApp.getGlobalContext().getContentResolver());
                    NotepadLogger.writeLog("NoteServerSyncManager", "set editing conflict resource's isCompleted.");
                } catch (Exception e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }
        }
    } else {
    // conflictCase starts at 2 (conflict copy). A page note becomes 3 (take the server copy) when
    // no page has content changes, or 0 without a local id. Any other note becomes 1 (keep local)
    // when the server has no md5 or both md5 values match. With different md5 values it becomes 3
    // when content_dirty is not 1, 0 when content_dirty is null, and stays 2 when it is 1.
    // Example: local md5 "a", server "b" and content_dirty 0 give 3.
    int conflictCase = 2;
        updateLocal: {
        if (localNote == null)
        {
            NotepadLogger.writeLog("NoteServerSyncManager", "Is a new note.");
            String sparseDir = UserInfoUtil.getCurrentDir() + NoteSyncHelper.createNoteDirectories(item).replace(File.separator, "");
            long newNoteId = NoteSyncDao.insertNote(item, sparseDir);
            if (newNoteId < 0L)
                return;
            addNoteResource(newNoteId, item.getResources());
            if ((item.isTypeSet()) && (8 == item.getType()))
                addGifNote(newNoteId, item);
            boolean isEcContent = loadNoteContent(item);
            addDifferentTypeNote(newNoteId, item, sparseDir);
            BookDbHelper.setContentCompleted(newNoteId, isEcContent, DsmApp.getGlobalContext().getContentResolver());
            addNoteTags(newNoteId, item.getTags());
            // Reminders for the new note are scheduled from its stored values.
            ReminderUtil.rescheduleReminder((int)newNoteId);
            this.addedNoteCount += 1;
            showSyncProgress();
        }
        else
        {
            Integer localUsn = localNote.getAsInteger("usn");
            // A missing local usn, or one equal to or newer than the server's (7 against 7), means
            // there is nothing to apply.
            if ((localUsn == null) || (localUsn.intValue() >= item.getUsn()))
                break updateLocal;
            String localPath = BookDbHelper.storePathById(localNote.getAsLong("_id").longValue(), DsmApp.getGlobalContext().getContentResolver());
            NotepadLogger.writeLog("NoteServerSyncManager", "doUpdateSyncNote...");
            Integer dirty = localNote.getAsInteger("dirty");
            if ((dirty != null) && (dirty .intValue() == 1))
            {
                if ((item.getType() == 4) || (item.getType() == 6) || (item.getType() == 9) ) {

                    Integer localNoteId = localNote.getAsInteger("_id");
                    if (localNoteId != null) {
                        if (!PageStorage.hasContentDirtyPages(localNoteId.intValue(), DsmApp.getGlobalContext().getContentResolver()))
                            conflictCase = 3;
                        NotepadLogger.writeLog("NoteServerSyncManager", "page note,resultCase = " + conflictCase);
                    } else
                        conflictCase = 0;

                } else {
                    String localMd5 = localNote.getAsString("md5");
                    String remoteMd5 = null;
                    if (item.isContentMD5Set()) remoteMd5 = item.getContentMD5();

                    if (TextUtils.isEmpty(remoteMd5)) conflictCase = 1;
                    else {
                        if (TextUtils.isEmpty(localMd5)) {
                            Integer localNoteId = localNote.getAsInteger("_id");
                            if (localNoteId != null) {
                                // A missing local md5 is computed from the stored content and
                                // saved together with content_dirty 1.
                                localMd5 = NoteSyncConverter.getContentMd5(localNoteId.intValue(), DsmApp.getGlobalContext().getContentResolver());
                                	SyncInfoDao.updateContentDirtyAndMd5(localNoteId.intValue(), 1, localMd5, DsmApp.getGlobalContext().getContentResolver());
                            }
                        }

                        boolean isSameContent;
                        if ((TextUtils.isEmpty(localMd5)) || (!localMd5.equals(remoteMd5)))
                            isSameContent = false;
                        else
                            isSameContent = true;

                        if (isSameContent) {
                            conflictCase = 1;
                        } else {
                            Integer contentDirty = localNote.getAsInteger("content_dirty");
                            if (contentDirty != null) {
                                if (contentDirty .intValue() != 1)
                                    conflictCase = 3;
                            } else
                                conflictCase = 0;
                        }
                        NotepadLogger.writeLog("NoteServerSyncManager", "common note,resultCase = " + conflictCase);
                    }
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "getConflictCase = " + conflictCase);
                // 1: keep local content and take the server usn, 2: create a conflict note,
                // 3: overwrite with the server note, other: regular update below
                switch (conflictCase) {
                    default:
                        break;
                    case 1:
                        NotepadLogger.writeLog("NoteServerSyncManager", "doConflictNoteLocal2Server()");
                        String localGuid = localNote.getAsString("guid");
                        ContentValues syncInfo = new ContentValues();
                        syncInfo.put("usn", Integer.valueOf(item.getUsn()));
                        syncInfo.put("active", Integer.valueOf(item.getActive() ? 1 : 0));
                        SyncInfoDao.updateByGuid(localGuid, syncInfo, DsmApp.getGlobalContext().getContentResolver());
                        syncNoteAttachments(localNote, item);
                        updateNoteExtras(localNote, item);
                        break updateLocal;
                    case 2:
                        doConflictNote(localNote, item);
                        break updateLocal;
                    case 3:
                        applyNoteUpdate(localNote, item, localPath);
                        break updateLocal;
                }
            }
            // Reached for a clean local note, or for a conflictCase outside 1 to 3.
            Long localNoteId = localNote.getAsLong("_id");
            if (localNoteId == null) break updateLocal;
            NoteSyncDao.updateNote(localNoteId.intValue(), item);
            updateNoteResources(localNoteId.longValue(), item.getResources(), localPath);
            if ((item.isTypeSet()) && (8 == item.getType())) {
                addGifNote(localNoteId.intValue(), item);
            }
            boolean isEcContent = loadNoteContent(item);
            updateDifferentTypeNote(localNoteId.intValue(), localNote, item, localPath);
            BookDbHelper.setContentCompleted(localNoteId.longValue(), isEcContent, DsmApp.getGlobalContext().getContentResolver());
            // Tags are replaced, not merged, so tags removed on the server are unlinked.
            replaceNoteTags(localNoteId.longValue(), item.getTags());
            ReminderUtil.rescheduleReminder(localNoteId.intValue());
                this.addedNoteCount += 1;
                showSyncProgress();
        }
        }
    // For every note that reaches this point, the resources-completed flag of its book is set to
    // the negation of hasSyncedBook.
    String notebookId = SyncInfoDao.getRefIdByGuid(item.getGuid(), DsmApp.getCurrentContext().getContentResolver());
    if (!TextUtils.isEmpty(notebookId)) {
        NotepadLogger.writeLog("NoteServerSyncManager", "notebookId:" + notebookId);
        boolean isEcSynced = false;
        if (!ResourceDao.hasSyncedBook(notebookId)) isEcSynced = true;
        try {
            BookDbHelper.setResourcesCompleted(Long.parseLong(notebookId), isEcSynced, DsmApp.getGlobalContext().getContentResolver());
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
    }
    // Clears the sync-side ids that checkStatus recorded for this note.
    setEnabled(true);
    }
  }


  /**
   * Sends a note through updateNotebook; the second argument is the local book id that
   * mergeNoteContents needs. A returned note is merged into the local rows and counted in
   * checkListErrorCount. Each server error adds 1 to errorCount. A cancelled run sends nothing.
   */
  private void pushNoteUpdate(Note notebook, int usn) {
    try {
      if (this.syncThread.isCancelled()) return;
      Note remoteNotebook = syncClient.updateNotebook(notebook, "https://sync.notes.example/sync/main");
      if (remoteNotebook != null) {
        this.checkListErrorCount += 1;
        NoteSyncDao.mergeNoteContents(usn, remoteNotebook, notebook);
        showSyncProgress();
      }
    } catch (TTransportException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
      this.errorCount += 1;
    } catch (MemUserException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
      this.errorCount += 1;
    } catch (MemSystemException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
      this.errorCount += 1;
    } catch (MemNotFoundException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
      this.errorCount += 1;
    } catch (TException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
      this.errorCount += 1;
    }
  }


  /**
   * Sends an existing note through resolveNotebook. For either of the two listed error codes,
   * carried by any of the three Mem exceptions, recoverNotebook keeps the local note as a conflict
   * copy instead of an error being counted. A transport error is only logged.
   */
  private void pushNoteUpdateRetry(Note notebook, int position, ContentValues values)
  {
    try {
      if (this.syncThread.isCancelled()) return;
      Note remoteNotebook = syncClient.resolveNotebook(notebook, "https://sync.notes.example/sync/main");
      if (remoteNotebook != null) {
        this.checkListErrorCount += 1;
        NoteSyncDao.mergeNoteContents(position, remoteNotebook, notebook);
        showSyncProgress();
      }
    } catch (TTransportException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
    } catch (MemUserException e) {
      if (("02021101".equals(e.getErrorCode())) || ("02512041".equals(e.getErrorCode())))
      {
        recoverNotebook(values, e.getErrorCode());
      } else {
        NotepadLogger.logException("NoteServerSyncManager", e);
        this.errorCount += 1;
      }
    } catch (MemSystemException e) {
      if (("02021101".equals(e.getErrorCode())) || ("02512041".equals(e.getErrorCode())))
      {
        recoverNotebook(values, e.getErrorCode());
      } else {
        NotepadLogger.logException("NoteServerSyncManager", e);
        this.errorCount += 1;
      }
    } catch (MemNotFoundException e) {
      if (("02021101".equals(e.getErrorCode())) || ("02512041".equals(e.getErrorCode())))
      {
        recoverNotebook(values, e.getErrorCode());
      } else {
        NotepadLogger.logException("NoteServerSyncManager", e);
        this.errorCount += 1;
      }
    } catch (TException e) {
      NotepadLogger.logException("NoteServerSyncManager", e);
      this.errorCount += 1;
    }
  }

    
    /**
     * Applies a server note during the RCS import. When its content id (reserve1) names a book
     * from the parsed export that exists and is not deleted, the server version (reserve2) is
     * compared with the local version as strings, together with whether any md5 is present and
     * whether the local book is dirty. Otherwise the note goes through syncNote.
     */
    private void syncRcsNote(Note note, HashMap resourceInfoMap) {
        if (note == null) {
            return;
        }

        if (syncThread.isCancelled()) {
            return;
        }

        NotepadLogger.writeLog(TAG, "doRcsSyncNote...");
        NoteAttributes attributes = note.getAttributes();
        String contentId = null;
        String sVersion = null;
        if (attributes != null) {
            // The RCS export keeps its content id and version in the first two reserve fields.
            contentId = attributes.getReserve1();
            sVersion = attributes.getReserve2();
        }

        com.huawei.android.dsm.notepad.nssync.model.ResourceInfo resourceInfo = null;
        if (resourceInfoMap.containsKey(contentId)) {
            resourceInfo = (com.huawei.android.dsm.notepad.nssync.model.ResourceInfo) resourceInfoMap.get(contentId);
        }
       
        String bookPath = null;
        if (resourceInfo != null) {
            bookPath = resourceInfo.getBookPath();
        }
        if (attributes != null && !TextUtils.isEmpty(contentId) && resourceInfo != null &&
                BookDbHelper.hasBook(bookPath, DsmApp.getGlobalContext().getContentResolver()) && 
                !BookDbHelper.isBookDeleted(bookPath, DsmApp.getGlobalContext().getContentResolver())) {
            long bookId = BookDbHelper.getBookId(bookPath, DsmApp.getGlobalContext().getContentResolver());
            // The local version from the export and its dirty flag are the inputs to the case
            // choice below.
            String contentDirty = resourceInfo.getVersion().toString();
            boolean dirty = resourceInfo.isDirty();
            // For page notes, an md5 on any page counts too.
            boolean hasMd5 = !TextUtils.isEmpty(note.getContentMD5());
            if (note.getType() == 4 || note.getType() == 6 || note.getType() == 9) {
                for (Iterator iterator = note.getPages().iterator(); iterator.hasNext();) {
                    Page page = (Page) iterator.next();
                    if (!TextUtils.isEmpty(page.getContentMD5())) {
                        hasMd5 = true;
                        break;
                    }
                }
            }

            NotepadLogger.writeLog(TAG, "doRcsSyncNote.ContentId = " + contentId + " sVersion = " + sVersion + " guid = " +note.getGuid()+" hasMd5 = " + hasMd5);
            // Equal versions: no md5 and clean only records sync info; md5 and clean takes the
            // server note; no md5 and dirty sends the server just the guid and usn; md5 and dirty
            // makes a conflict copy. A newer server version takes the server note when clean and
            // makes a conflict copy when dirty. An older one matches no case, and only tags are
            // linked. For example, "3" against "3" with no md5 on a clean book is case 1.
            if (sVersion.compareTo(contentDirty) == 0 && !hasMd5 && !dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 1:JustUpdateDB.");
                addNoteRecord(bookId, note);
            } else if (sVersion.compareTo(contentDirty) == 0 && hasMd5 && !dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 2:OverrideLocal.");
                syncNoteById(bookId, note);
            } else if (sVersion.compareTo(contentDirty) == 0 && !hasMd5 && dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 3:CommitChanges.");
                try {
                    ArrayList notesToUpdateUsn = new ArrayList();
                    String guid = note.getGuid();
                    Integer sUSN = note.getUsn();
                    Note newNote = new Note();
                    newNote.setGuid(guid);
                    newNote.setUsn(sUSN.intValue());
                    notesToUpdateUsn.add(newNote);
                    if (!notesToUpdateUsn.isEmpty()) {
                        // Only guid and usn are sent, so the server keeps its own content.
                        syncClient.resolveNotebook(newNote, "https://sync.example/mem/main");
                    }
                } catch (Exception e) {
                    NotepadLogger.logException(TAG, e);
                }
            } else if (sVersion.compareTo(contentDirty) == 0 && hasMd5 && dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 4:Conflict.");
                doConflictNote(NoteSyncDao.getNoteValues(bookId), note);
            } else if (sVersion.compareTo(contentDirty) > 0 && !dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 5:OverrideLocal..");
                syncNoteById(bookId, note);
            } else if(sVersion.compareTo(contentDirty) > 0 && dirty){
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 6:Conflict.");
                doConflictNote(NoteSyncDao.getNoteValues(bookId), note);
            }

            addNoteTags(bookId,note.getTags());

        } else {
            NotepadLogger.writeLog(TAG, "doRcsSyncNote.Sync note as usual...");
            syncNote(note);
        }
    }

    
    /**
     * Applies one server notebook. An expunged guid only updates its usn, and only active
     * notebooks are written. A notebook that cannot be placed, such as a default notebook with no
     * local row or a child whose parent cannot be fetched, goes into deletedGuids, so
     * rewindUpdateCount has it sent again.
     */
    private void syncNotebook(Notebook notebook) {
        if (notebook == null) {
            return;
        }

        if (syncThread.isCancelled()) {
            return;
        }

        NotepadLogger.writeLog(TAG, "doSyncNotebook guid:" + notebook.getGuid());
        if (ExpungedItemsDbHelper.existsByGuid(DsmApp.getGlobalContext().getContentResolver(), notebook.getGuid())) {
            ExpungedItemsDbHelper.updateUsn(notebook.getGuid(), notebook.getUsn(),
                    DsmApp.getGlobalContext().getContentResolver());
        } else if (notebook.isActive()) {
            Long parentId;
            String parentGuid;
            // The server's default notebook is matched to the local default row, not by guid.
            if (notebook.getDefaultNotebook()) {
                NotepadLogger.writeLog(TAG, "默认分类");
                ContentValues existedValues = NotebookDao.getDefaultNotebookRow(DsmApp.getGlobalContext().getContentResolver());
                if (existedValues != null) {
                	NotepadLogger.writeLog(TAG, "默认分类服务器覆盖本地数据");
                    updateNotebook(existedValues, notebook, Long.valueOf(0L));
                } else {
                	NotepadLogger.writeLog(TAG, "默认分类不存在");
                    // A default notebook with no local counterpart is kept in deletedGuids.
                    // rewindUpdateCount uses that list to rewind the update count, so the notebook
                    // comes again on the next sync.
                    deletedGuids.add(notebook);
                }
            } else {
                ContentValues contentValues = NoteSyncUtil.getNote(notebook.getGuid());
                if (contentValues == null) {
                	NotepadLogger.writeLog(TAG, "新增分类");
                	NotepadLogger.writeLog(TAG, " isSetParentGuid " + notebook.getParentGuid());
                    // A parent guid that is unset, empty or "0" means a top-level notebook.
                    if (notebook.isParentGuidSet() && !TextUtils.isEmpty(notebook.getParentGuid()) && !"0".equals(notebook.getParentGuid())) {
                    	NotepadLogger.writeLog(TAG, "二级分类");
                        parentGuid = notebook.getParentGuid();
                        parentId = NotebookDao.findIdByGuid(parentGuid, DsmApp.getGlobalContext().getContentResolver());
                        NotepadLogger.writeLog(TAG, "doSyncNotebook add folder parentGuid:" + notebook.getParentGuid());
                        DsmApp.getGlobalContext().getContentResolver();
                        boolean notebookGuidExist = NoteSyncUtil.hasNote(parentGuid);
                        // The parent is not local: it is fetched from the server and added at top
                        // level, then the child is added.
                        if (!notebookGuidExist) {
                        	NotepadLogger.writeLog(TAG, "父分类不存在，服务器请求");
                            try {
                                Notebook parentNotebook = syncClient.createItem(parentGuid,
                                        "https://sync.example/mem/main");
                                if (parentNotebook != null) {
                                	NotepadLogger.writeLog(TAG, "调用doSyncAddFolder");
                                    addNewNotebook(parentNotebook, Long.valueOf(0));
                                    addNewNotebook(notebook, parentId);
                                    pendingItems.add(parentNotebook.getGuid());
                                } else {
                                	NotepadLogger.writeLog(TAG, "服务器返回父分类为空");
                                    deletedGuids.add(notebook);
                                }
                            } catch (Exception e) {
                            	NotepadLogger.writeLog(TAG, "服务器返回异常");
                                deletedGuids.add(notebook);
                                NotepadLogger.logException(TAG, e);
                            }
                        } else {
                        	NotepadLogger.writeLog(TAG, "二级分类的父类已经存在数据库中");
                            // The parent is local but not yet refreshed in this run: it is fetched
                            // and updated once, and pendingItems prevents a second fetch for its
                            // next child.
                            if (!pendingItems.contains(notebook.getParentGuid())) {
                                try {
                                    Notebook parentNotebook = syncClient.createItem(parentGuid,
                                            "https://sync.example/mem/main");
                                    if (parentNotebook != null) {
                                        updateNotebook(NoteSyncUtil.getNote(parentNotebook.getGuid()),
                                                parentNotebook, Long.valueOf(0));
                                        addNewNotebook(notebook, parentId);
                                        pendingItems.add(parentNotebook.getGuid());
                                    } else {
                                    	NotepadLogger.writeLog(TAG, "服务器返回父分类为空");
                                        deletedGuids.add(notebook);
                                    }
                                } catch (Exception e) {
                                	NotepadLogger.writeLog(TAG, "服务器返回异常");
                                    deletedGuids.add(notebook);
                                    NotepadLogger.logException(TAG, e);
                                }
                            } else {
                                addNewNotebook(notebook, parentId);
                            }
                        }
                    } else {
                    	NotepadLogger.writeLog(TAG, "一级分类doSyncAddFolder");
                        addNewNotebook(notebook, Long.valueOf(0));
                        pendingItems.add(notebook.getGuid());
                    }
                } else {
                	NotepadLogger.writeLog(TAG, "修改分类");
                    Integer cloudNoteUsnInt = contentValues
                            .getAsInteger("usn");
                    // A known notebook changes only when its local usn is lower than the server's.
                    if (cloudNoteUsnInt != null && cloudNoteUsnInt.intValue() < notebook.getUsn()) {
                    	NotepadLogger.writeLog(TAG, "更新分类");
                        if (notebook.isParentGuidSet() && !TextUtils.isEmpty(notebook.getParentGuid()) && !"0".equals(notebook.getParentGuid())) {
                            parentGuid = notebook.getParentGuid();
                            parentId = NotebookDao.findIdByGuid(parentGuid, DsmApp.getGlobalContext().getContentResolver());
                            NotepadLogger.writeLog(TAG, "doSyncNotebook update folder parentGuid:" + notebook.getParentGuid());
                            DsmApp.getGlobalContext().getContentResolver();
                            boolean notebookGuidExist = NoteSyncUtil
                                    .hasNote(parentGuid);
                            if (!notebookGuidExist) {
                                try {
                                    Notebook parentNotebook = syncClient.createItem(parentGuid,
                                            "https://sync.example/mem/main");
                                    if (parentNotebook != null) {
                                        addNewNotebook(parentNotebook, Long.valueOf(0));
                                        updateNotebook(contentValues, notebook, parentId);
                                        pendingItems.add(parentNotebook.getGuid());
                                    } else {
                                        deletedGuids.add(notebook);
                                    }
                                } catch (Exception e) {
                                    deletedGuids.add(notebook);
                                    NotepadLogger.logException(TAG, e);
                                }
                            } else {
                                if (!pendingItems.contains(notebook.getParentGuid())) {
                                    try {
                                        Notebook parentNotebook = syncClient.createItem(parentGuid,
                                                "https://sync.example/mem/main");
                                        if (parentNotebook != null) {
                                            updateNotebook(NoteSyncUtil.getNote(parentNotebook.getGuid()),
                                                    parentNotebook, Long.valueOf(0));
                                            updateNotebook(contentValues, notebook, parentId);
                                            pendingItems.add(parentNotebook.getGuid());
                                        } else {
                                        	NotepadLogger.writeLog(TAG, "服务器返回父分类为空");
                                            deletedGuids.add(notebook);
                                        }
                                    } catch (Exception e) {
                                    	NotepadLogger.writeLog(TAG, "服务器返回异常");
                                        deletedGuids.add(notebook);
                                        NotepadLogger.logException(TAG, e);
                                    }
                                } else {
                                    updateNotebook(contentValues, notebook, parentId);
                                }
                            }
                        } else {
                            // Top-level notebooks are recorded in pendingItems, so their children
                            // skip refetching them.
                            updateNotebook(contentValues, notebook, Long.valueOf(0));
                            pendingItems.add(notebook.getGuid());
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Inserts a server notebook under parentId, after renaming any local notebook with the same
     * title under that parent.
     */
    private static void addNewNotebook(Notebook notebook, Long parentId) {
        NotepadLogger.writeLog(TAG, "A new Notebook(folder)...");
        ContentValues sameTitleFolder = NotebookDao.findByTitle(notebook.getName(),
                DsmApp.getGlobalContext().getContentResolver(), parentId);
        if (sameTitleFolder != null) {
            renameDuplicateNotebook(sameTitleFolder, parentId);
        }
        ContentValues values = new ContentValues();
        NsContentValueUtil.putNotebookValues(values, notebook);
        NotebookDao.insert(DsmApp.getGlobalContext().getContentResolver(), values);
        NotepadLogger.writeLog(TAG, "Added a new notebook(folder) to local.");
    }

    
    /**
     * Applies one downloaded chunk in a fixed order: notebooks, tags, notes, saved searches, then
     * the expunged lists. Notebooks are applied before notes; syncNote parks any note whose
     * notebook NotebookDao.syncNotebook rejects. A cancel returns at once and skips the expunged
     * lists.
     */
    private void saveSyncChunk(SyncChunk syncChunk) {
        NotepadLogger.writeLog(TAG, "saveSyncChunk...");
        List notebookList = syncChunk.getNotebooks();
        int i;
        if (notebookList != null && !notebookList.isEmpty()) {
            for (i = 0; i < notebookList.size(); i++) {
                if (syncThread.isCancelled()) {
                    return;
                } else {
                    syncNotebook((Notebook) notebookList.get(i));
                }
            }
        }

        List tagList = syncChunk.getTags();
        if (tagList != null && !tagList.isEmpty()) {
            for (i = 0; i < tagList.size(); i++) {
                if (syncThread.isCancelled()) {
                    return;
                } else {
                    Tag tag = (Tag) tagList.get(i);
                    if (tag != null && !syncThread.isCancelled()) {
                        NotepadLogger.writeLog(TAG, "doSyncTag guid:" + tag.getGuid());
                        // A tag the user already expunged locally only takes the server usn; it is
                        // not recreated.
                        if (ExpungedItemsDbHelper.existsByGuid(DsmApp.getGlobalContext().getContentResolver(),
                                tag.getGuid())) {
                            NotepadLogger.writeLog(TAG, "This guid tag is exist in expungedItems.");
                            ExpungedItemsDbHelper.updateUsn(tag.getGuid(), tag.getUsn(),
                                    DsmApp.getGlobalContext().getContentResolver());
                            continue;
                        } else {
                            ContentValues tagValue = TagSyncUtil.getTag(tag.getGuid());
                            if (tagValue == null) {
                                // An unknown guid goes to saveTagNote, which may reuse a
                                // same-named unsynced row.
                                saveTagNote(tag);
                                continue;
                            } else {
                                Integer usnInt = tagValue
                                        .getAsInteger("usn");
                                // A known tag changes only when its local usn is lower than the
                                // server's.
                                if (usnInt != null && usnInt.intValue() < tag.getUsn()) {
                                    NotepadLogger.writeLog(TAG, "doUpdateSyncTag().");
                                    ContentValues sameTitleTagValue = TagSyncUtil.getTagByGuid(tag
                                            .getName());
                                    if (sameTitleTagValue != null) {
                                        NotepadLogger.writeLog(TAG, "There's a same title tag.");
                                        String usnStr = sameTitleTagValue.getAsString("usn");
                                        // A USN of -1 on the same-named tag means it has never
                                        // been synced. Its note links are moved to the tag row
                                        // that receives the server data, and the unsynced row is
                                        // dropped.
                                        if (String.valueOf(-1).equals(usnStr)) {
                                            NotepadLogger.writeLog(TAG, "The same title tag is a new one.");
                                            TagSyncUtil.updateTag(tagValue.getAsInteger("_id")
                                                    .intValue(), tagValue.getAsLong("sync_info_id")
                                                    .longValue(), tag);
                                            int newTagId = sameTitleTagValue.getAsInteger("_id");
                                            int oldTagId = tagValue.getAsInteger("_id");
                                            ContentResolver contentResolver = DsmApp.getGlobalContext()
                                                    .getContentResolver();
                                            ContentValues values = new ContentValues();
                                            values.put("label_id", Integer.valueOf(oldTagId));
                                            try {
                                                contentResolver.update(ProviderUris.labelBookUri, values,
                                                        "label_id = ?", new String[] {
                                                            String.valueOf(newTagId)
                                                        });
                                            } catch (Exception exception) {
                                                NotepadLogger.logException(null, exception);
                                            }
                                            com.huawei.android.dsm.notepad.storage.book.DirtyTagStore
                                                    .deleteTagAndSync(DsmApp.getGlobalContext().getContentResolver(),
                                                            newTagId,
                                                            sameTitleTagValue.getAsLong("sync_info_id"));
                                        } else {
                                            NotepadLogger.writeLog(TAG, "The same title tag is an old one.");
                                            // An older same-named tag is renamed before the server
                                            // data is written, so the names stay unique.
                                            renameLocalTag(sameTitleTagValue);
                                            TagSyncUtil.updateTag(tagValue.getAsInteger("_id")
                                                    .intValue(), tagValue.getAsLong("sync_info_id")
                                                    .longValue(), tag);
                                        }
                                    } else {
                                        NotepadLogger.writeLog(TAG, "There're no same title tag.");
                                        TagSyncUtil.updateTag(tagValue.getAsInteger("_id")
                                                .intValue(), tagValue.getAsLong("sync_info_id")
                                                .longValue(), tag);
                                    }
                                }
                                continue;
                            }
                        }

                    }
                }
            }
        }

        List noteList = syncChunk.getNotes();
        if (noteList != null && !noteList.isEmpty()) {
            for (i = 0; i < noteList.size(); i++) {
                if (syncThread.isCancelled()) {
                    return;
                } else {
                    syncNote((Note) noteList.get(i));
                }
            }
        }

        List searchList = syncChunk.getSearches();
        if (searchList != null && !searchList.isEmpty()) {
            for (i = 0; i < searchList.size(); i++) {
                if (syncThread.isCancelled()) {
                    return;
                } else {
                    syncSavedSearch((SavedSearch) searchList.get(i));
                }
            }
        }

        // Expunged searches, tags, resource files, pages, notes and notebooks are handled in that
        // order.
        removeNotebooks(syncChunk);
        deleteTags(syncChunk);
        deleteDeletedNotes(syncChunk);
        updateNotebookIds(syncChunk);
        openNotes(syncChunk);
        applyFolderChanges(syncChunk);
    }

    
    /**
     * Chunk handler for the RCS import. Tags are matched by name: a same-named local tag takes the
     * server guid and usn, otherwise the tag is inserted. Notes go through syncRcsNote. The
     * chunk's expunged lists are not applied here.
     */
    private void saveRcsSyncChunk(SyncChunk syncChunk, HashMap resourceInfoMap) {
        int i;
        List notebookList = syncChunk.getNotebooks();
        if (notebookList != null && !notebookList.isEmpty()) {
            for (i = 0; i < notebookList.size(); i++) {
                if (syncThread.isCancelled()) {
                    return;
                } else {
                    syncNotebook((Notebook) notebookList.get(i));
                }
            }
        }

        List tagList = syncChunk.getTags();
        if (tagList != null && !tagList.isEmpty()) {
            if (!syncThread.isCancelled()) {
                for (i = 0; i < tagList.size(); i++) {
                    if (syncThread.isCancelled()) {
                        return;
                    } else {
                        Tag tag = (Tag) tagList.get(i);
                        if (tag != null && !syncThread.isCancelled()) {
                            NotepadLogger.writeLog(TAG, "doRcsSyncTag...");
                            NotepadLogger.writeLog(TAG, "Tag from Server: " + tag.getName());
                            ContentValues tagValue = TagSyncUtil.getTagByGuid(tag.getName());
                            if (tagValue != null) {
                                ContentValues syncInfoValues = new ContentValues();
                                syncInfoValues.put("guid", tag.getGuid());
                                syncInfoValues.put("usn", Integer.valueOf(tag.getUsn()));
                                // The sync info is marked dirty exactly when the server tag is
                                // inactive.
                                syncInfoValues.put("dirty", Integer.valueOf(tag.isActive() ? 0 : 1));
                                syncInfoValues.put("active", Integer.valueOf(tag.isActive() ? 1 : 0));

                                // Sync info type 3 is the one used for tag rows.
                                SyncInfoDao.updateSyncInfo(tagValue.getAsLong("_id").longValue(), 3, syncInfoValues, DsmApp.getGlobalContext().getContentResolver());
                            } else {
                                TagSyncUtil.insertTag(tag);
                            }
                        }
                    }
                }
            } else {
                return;
            }
        }

        List noteList = syncChunk.getNotes();
        if (noteList != null && !noteList.isEmpty()) {
            for (i = 0; i < noteList.size(); i++) {
                if (syncThread.isCancelled()) {
                    return;
                } else {
                    syncRcsNote((Note) noteList.get(i), resourceInfoMap);
                }
            }
        }

        List searchList = syncChunk.getSearches();
        if (searchList != null && !searchList.isEmpty()) {
            for (i = 0; i < searchList.size(); i++) {
                if (!syncThread.isCancelled()) {
                    syncSavedSearch((SavedSearch) searchList.get(i));
                } else {
                    return;
                }
            }
        }
    }


    
    /**
     * Lowers syncState's update count below the oldest item that could not be applied;
     * runResourceTask stores that count, so the next run asks for those items again. It takes the
     * lowest usn among parked notes, their resources and pages, and parked notebooks, and sets
     * that usn minus 1, but never below 0. Example: notes at 40 and 35 with a page at 33 and a
     * notebook at 50 give 32. -2 means nothing is parked, and then the count is left alone. Both
     * lists are emptied.
     */
    private void rewindUpdateCount(SyncState syncState) {
        int minUsn = -2;
        if (addedGuids != null) {
            Iterator iterator = addedGuids.iterator();
            do {
                if (!iterator.hasNext()) {
                    addedGuids.clear();
                    break;
                }
                Note note = (Note) iterator.next();
                if (minUsn == -2) {
                    minUsn = note.getUsn();
                }
                if (minUsn > note.getUsn()) {
                    minUsn = note.getUsn();
                }
                List resources = note.getResources();
                if (resources != null) {
                    Iterator resourceIterator = resources.iterator();
                    while (resourceIterator.hasNext()) {
                        Resource resource = (Resource) resourceIterator.next();
                        if (minUsn > resource.getUsn()) {
                            minUsn = resource.getUsn();
                        }
                    }
                }

                List pages = note.getPages();
                if (pages != null) {
                    Iterator pageIterator = pages.iterator();
                    while (pageIterator.hasNext()) {
                        Page page = (Page) pageIterator.next();
                        if (minUsn > page.getUsn()) {
                            minUsn = page.getUsn();
                        }
                    }
                }

            } while (true);
        }
        if (deletedGuids != null) {
            Iterator notebookIterator = deletedGuids.iterator();
            do {
                if (!notebookIterator.hasNext()) {
                    deletedGuids.clear();
                    break;
                }
                Notebook notebook = (Notebook) notebookIterator.next();
                if (minUsn == -2) {
                    minUsn = notebook.getUsn();
                }
                if (minUsn > notebook.getUsn()) {
                    minUsn = notebook.getUsn();
                }
            } while (true);
        }
        if (minUsn != -2) {
            int state = minUsn - 1;
            if (state < 0)
                state = 0;
            syncState.setUpdateCount(state);
            NotepadLogger.writeLog(TAG, "resetSyncState().minUsn = " + state);
        }
    }


    /**
     * Downloads everything from usn 0, then keeps asking from the last chunk's high usn until the
     * server's update count is reached. For an update count of 250 and chunks ending at 100, 200
     * and 250, three chunks are fetched. Each later request carries the guids collectFolderItems
     * returns for that usn, and message 16 is posted after each chunk.
     */
    private void doFullDataSync(SyncState state, String authToken)
            throws MemNotFoundException, MemSystemException, MemUserException, TException {
        SyncChunk syncChunk = null;
        NotepadLogger.writeLog(TAG, "doFullDataSync...");
        accountInfo = syncClient.newProgressListener(authToken, "getSyncChunk");
        syncChunk = syncClient.syncNotes(0, true, new ArrayList(), authToken, accountInfo);
        saveSyncChunk(syncChunk);
        // The count is the one read before the download, so changes made on the server meanwhile
        // wait for the next run.
        while (syncChunk.getChunkHighUsn() < state.getUpdateCount()) {
            NotepadActivity.syncCallback.onMessage(16, null);
            if (syncThread.isCancelled()) {
                return;
            }
            List noteGuids = NoteSyncConverter.collectFolderItems(syncChunk
                    .getChunkHighUsn());
            accountInfo = syncClient.newProgressListener(authToken, "getSyncChunk");
            // Later requests pass false and start at the previous chunk's high usn.
            syncChunk = syncClient.syncNotes(syncChunk.getChunkHighUsn(), false, noteGuids, authToken, accountInfo);
            saveSyncChunk(syncChunk);
        }
        NotepadActivity.syncCallback.onMessage(16, null);
    }


    // Runs the pending note task stored under the key, or counts the task as done when none is stored.
    static void runPendingNote(NoteServerSyncManager manager, String key) {
        // Removed before use, so a second callback for the same guid finds nothing and sends
        // nothing twice.
        TaskResult pendingNote = manager.pendingNotes.remove(key);
        if (!manager.syncThread.isCancelled()) {
            if (pendingNote != null) {
                // The state is the method sendNote stored: 0 for pushNoteUpdate, 1 for
                // pushNoteUpdateRetry.
                switch (pendingNote.getState()) {
                    case 0:
                        manager.addLocalNote(pendingNote.getCode(), pendingNote.getSession());
                        break;
                    case 1:
                        manager.addLocalNoteWithExtra(pendingNote.getCode(), pendingNote.getSession(),
                                pendingNote.getValues());
                        break;
                    default:
                        break;
                }
            } else {
                manager.pendingCount++;
                manager.updateSyncProgress();
            }
        }
    }

    
    /**
     * Incremental download starting at the update count stored locally after the previous run
     * (recordNote.getFlag()). It loops like doFullDataSync until the server's update count is
     * reached.
     */
    private void resumeSync(NoteRecord recordNote, SyncState state, List noteGuids,
            String authToken) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        SyncChunk syncChunk = null;
        accountInfo = syncClient.newProgressListener(authToken, "getSyncChunk");
        syncChunk = syncClient.syncNotes(recordNote.getFlag(), false, noteGuids, authToken, accountInfo);
        saveSyncChunk(syncChunk);
        while (syncChunk.getChunkHighUsn() < state.getUpdateCount()) {
            NotepadActivity.syncCallback.onMessage(16, null);
            if (syncThread.isCancelled()) {
                return;
            }
            List tempNoteGuids = NoteSyncConverter.collectFolderItems(
                    syncChunk.getChunkHighUsn());
            accountInfo = syncClient.newProgressListener(authToken, "getSyncChunk");
            syncChunk = syncClient.syncNotes(syncChunk.getChunkHighUsn(), false, tempNoteGuids, authToken, accountInfo);
            saveSyncChunk(syncChunk);
        }
        NotepadActivity.syncCallback.onMessage(16, null);
    }

    
    /**
     * Hands out the server-issued guids in a fixed order: the note, then each page followed by its
     * resources, then the note-level resources. guids must hold at least
     * countEmptyGuids(remoteNote) entries. Example: a new note with one new page holding two new
     * resources, plus one new note resource, uses five guids: the first for the note, the next
     * three for the page and its resources, the last for the note resource. The guids are then
     * written to the local rows of localNoteId.
     */
    private static void assignGuidsAndSave(final List<String> guids, final Note remoteNote, final int localNoteId) {
        int index = 0;
        if (TextUtils.isEmpty(remoteNote.getGuid())) {
            remoteNote.setGuid(guids.get(0));
            NotepadLogger.writeLog("NoteServerSyncManager", "note.setguid " + remoteNote.getGuid());
            index = 1;
        }
        if (remoteNote.getPagesCount() > 0) {
            for (final Page page : (List<Page>) remoteNote.getPages()) {
                if (TextUtils.isEmpty(page.getGuid())) {
                    page.setGuid(guids.get(index));
                    ++index;
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "page.setguid " + page.getGuid());
                if (page.getResourcesSize() > 0) {
                    for (final Resource resource : page.getResources()) {
                        if (TextUtils.isEmpty(resource.getGuid())) {
                            resource.setGuid(guids.get(index));
                            NotepadLogger.writeLog("NoteServerSyncManager", "page.resource.setguid " + resource.getGuid());
                            ++index;
                        }
                    }
                }
            }
        }
        if (remoteNote.getResourcesCount() > 0) {
            for (final Resource resource : (List<Resource>) remoteNote.getResources()) {
                if (TextUtils.isEmpty(resource.getGuid())) {
                    resource.setGuid(guids.get(index));
                    NotepadLogger.writeLog("NoteServerSyncManager", "resource.setguid " + resource.getGuid());
                    ++index;
                }
            }
        }
        if (remoteNote != null) {
            NoteSyncDao.overwriteNoteChildren(localNoteId, remoteNote);
        }
    }

    
    /**
     * Inserts each active server resource of page pageId whose guid is unknown locally, and
     * deletes the files of inactive ones. Rows with usage 3 get sync_state 0, all others 2, the
     * state that downloadPendingResources selects. Returns true only when at least one row was
     * inserted; a negative id or an empty list returns false.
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
                    continue;
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "is del.");
                SyncStateUtil.getSyncState(resource.getGuid());
                deleteFileInDir(sdCardDir, resource.getFilePath());
            }
        }
        else {
            existsResource = false;
        }
        return existsResource;
    }

    
    /**
     * Deletes baseDir + filePath only when its canonical path lies inside baseDir. The separator
     * is added to the prefix, so a base of "/x/book_1" does not accept "/x/book_12/a". A path such
     * as "/../other/a" resolves outside and is skipped, and a canonicalisation error also skips
     * the delete.
     */
    private static void deleteFileInDir(final String baseDir, final String filePath) {
        try {
            final String base = new File(baseDir).getCanonicalPath();
            final String target = new File(baseDir + filePath).getCanonicalPath();
            final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.startsWith(prefix)) {
                NotepadLogger.writeLog("NoteServerSyncManager", "skip delete outside dir: " + filePath);
                return;
            }
        }
        catch (IOException ex) {
            NotepadLogger.logException(null, ex);
            return;
        }
        NoteSyncHelper.deleteFile(baseDir + filePath);
    }

    
    /**
     * Fetches the body of the note behind one sync info row, where ref_id is the book id, and
     * writes it by book type: 0 to 3 into the common note table with a cover, 5 as checklist
     * items. Returns true when the book row exists and nothing threw, including types that write
     * nothing. Any exception gives false, which leaves the row content-incomplete.
     */
    private boolean syncNoteContent(final ContentValues values) {
        boolean synced = false;
        try {
            this.accountInfo = NoteServerSyncManager.syncClient.newProgressListener("https://sync.notepad.example/sync/main", "getNoteContent");
            final String content = NoteServerSyncManager.syncClient.requestAuthToken(values.getAsString("guid"), "https://sync.notepad.example/sync/main", this.accountInfo);
            if (content != null && content != null) {
                final ContentValues book = BookDbHelper.queryBookById(values.getAsLong("ref_id").longValue(), DsmApp.getGlobalContext().getContentResolver());
                if (book != null) {
                    final int type = book.getAsInteger("type");
                    final String storePath = book.getAsString("store_path");
                    final Note note = new Note();
                    note.setContent(content);
                    if (!TextUtils.isEmpty(book.getAsString("subject"))) {
                        note.setTitle(book.getAsString("subject"));
                    }
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            // A note with no common row and a non-empty store path is inserted;
                            // otherwise the existing row is updated.
                            if (CommonDbHelper.getNoteByBookId(Integer.valueOf(values.getAsLong("ref_id").intValue()), DsmApp.getGlobalContext().getContentResolver()) == null
                                    && !TextUtils.isEmpty(storePath)) {
                                final long bookId = values.getAsLong("ref_id");
                                NotepadLogger.writeLog("updataSingleNoteAndContent", "addCommonTypeNote...");
                                final ContentValues noteValues = new ContentValues();
                                NsContentValueUtil.fillNoteValues(bookId, noteValues, note.getContent(), note);
                                noteValues.put("bookid", bookId);
                                if (!TextUtils.isEmpty(storePath)) {
                                    noteValues.put("path", storePath);
                                }
                                CommonDbHelper.insertNote(noteValues, DsmApp.getGlobalContext().getContentResolver());
                                if (!BookDbHelper.hasCoverPath(bookId, DsmApp.getGlobalContext().getContentResolver())) {
                                    final String imagePath = noteValues.getAsString("image_path");
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        final ContentValues contentValues = new ContentValues();
                                        contentValues.put("cover_path", imagePath.substring(0, imagePath.indexOf("|")));
                                        BookDbHelper.updateBook(bookId, contentValues, DsmApp.getGlobalContext().getContentResolver());
                                    }
                                }
                            }
                            else {
                                final int bookId = values.getAsLong("ref_id").intValue();
                                NotepadLogger.writeLog("updataSingleNoteAndContent", "updateCommonTypeNote...");
                                final ContentValues noteRowValues = NoteSyncDao.getNoteRowValues(bookId);
                                NsContentValueUtil.fillNoteValues(bookId, noteRowValues, note.getContent(), note);
                                CommonDbHelper.updateNoteByBookIdLong(noteRowValues, DsmApp.getGlobalContext().getContentResolver(), bookId);
                                if (!BookDbHelper.hasCoverPath(bookId, DsmApp.getGlobalContext().getContentResolver())) {
                                    final String imagePath = noteRowValues.getAsString("image_path");
                                    final ContentValues contentValues = new ContentValues();
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        contentValues.put("cover_path", imagePath.substring(0, imagePath.indexOf("|")));
                                        BookDbHelper.updateBook(bookId, contentValues, DsmApp.getGlobalContext().getContentResolver());
                                    }
                                    else {
                                        final String rowContent = noteRowValues.getAsString("content");
                                        if (!TextUtils.isEmpty(rowContent)) {
                                            final String bookStorePath = book.getAsString("store_path");
                                            if (TextUtils.isEmpty(rowContent)) {
                                                contentValues.put("cover_path", "");
                                            }
                                            // Use a thumbnail of the first embedded video as the cover
                                            final Matcher matcher = Pattern.compile("<video([\\s\\S]*?)</video>").matcher(rowContent);
                                            if (matcher.find()) {
                                                final String videoTag = matcher.group();
                                                final NoteInfo label = new NoteInfo();
                                                new LabelParser(label, videoTag).parse();
                                                // The video's src from the parsed label is a path
                                                // relative to the book's store path.
                                                final String videoPath = bookStorePath + label.getPath();
                                                DsmApp.getGlobalContext().getContentResolver();
                                                final Bitmap videoThumbnail = VideoRenderer.loadVideoThumbnail(videoPath);
                                                if (videoThumbnail != null) {
                                                    final File imageDir = new File(bookStorePath + "/image" + File.separatorChar);
                                                    if (!imageDir.exists() && !imageDir.mkdir()) {
                                                        NotepadLogger.writeLog("updataSingleNoteAndContent", "create dir failed");
                                                    }
                                                    final String thumbnailPath = "/image" + File.separatorChar + "video_thumbnail_" + FileManager.createTimeStamp() + ".png";
                                                    try {
                                                        // Older video thumbnails in the image directory are
                                                        // removed before the new one is saved.
                                                        ImageUtil.deleteVideoThumbnails(bookStorePath + "/image");
                                                        ImageUtil.saveBitmap(videoThumbnail, bookStorePath + thumbnailPath);
                                                        contentValues.put("cover_path", thumbnailPath);
                                                    }
                                                    catch (Exception e) {
                                                        NotepadLogger.logException(null, e);
                                                    }
                                                    BookDbHelper.updateBook(bookId, contentValues, DsmApp.getGlobalContext().getContentResolver());
                                                }
                                            }
                                            else {
                                                BookDbHelper.updateBook(bookId, contentValues, DsmApp.getGlobalContext().getContentResolver());
                                            }
                                        }
                                        else {
                                            BookDbHelper.updateBook(bookId, contentValues, DsmApp.getGlobalContext().getContentResolver());
                                        }
                                    }
                                }
                            }
                            final ContentValues gpsAddress = GpsAddressDao.findByBookId(Integer.valueOf(values.getAsLong("ref_id").intValue()), DsmApp.getGlobalContext().getContentResolver());
                            if (gpsAddress != null && !TextUtils.isEmpty(gpsAddress.getAsString("address"))) {
                                final NoteAttributes attributes = new NoteAttributes();
                                attributes.setAddress(gpsAddress.getAsString("address"));
                                note.setAttributes(attributes);
                            }
                            break;
                        }
                        // The checklist content is parsed into items through
                        // updateCheckListTypeNote.
                        case 5: {
                            NoteSyncDao.getNoteValues((long) values.getAsInteger("ref_id").intValue());
                            final Note checkListNote = new Note();
                            checkListNote.setContent(content);
                            updateCheckListTypeNote(values.getAsInteger("ref_id").intValue(), checkListNote);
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
     * True only when folder folderId has a guid and a usn other than -1: usn "12" gives true, "-1"
     * or an empty usn gives false. A non-numeric usn throws NumberFormatException, which
     * runResourceTask records as a failure of order 10.
     */
    private static boolean isFolderSyncReady(final Long folderId) {
        final ContentValues guidAndUsnById = NotebookDao.getGuidAndUsnById(folderId, DsmApp.getGlobalContext().getContentResolver());
        final String folderGuid = guidAndUsnById.getAsString("guid");
        final String usn = guidAndUsnById.getAsString("usn");
        NotepadLogger.writeLog("NoteServerSyncManager", "  sendDirtyNotes  folderGuid =" + folderGuid);
        if (TextUtils.isEmpty(folderGuid)) {
            NotepadLogger.writeLog("NoteServerSyncManager", "folderGuid\u4e3a\u7a7a\u6240\u5c5e\u5206\u7c7b\u5c1a\u672a\u4e0a\u4f20");
            return false;
        }
        if (!TextUtils.isEmpty(usn) && new Integer(usn) != -1) {
            return true;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "usn\u503c\u4e3a\u7a7a\u6216\u7b49\u4e8e-1\u6240\u5c5e\u5206\u7c7b\u5c1a\u672a\u4e0a\u4f20");
        return false;
    }

    
    /**
     * Removes local book bookId completely (directory, book row, type-specific rows and GPS
     * address), then hands the server note to syncNote. A missing book row does nothing.
     */
    private void deleteLocalNote(final long bookId, final Note note) {
        final ContentValues book = BookDbHelper.queryBookById(bookId, DsmApp.getGlobalContext().getContentResolver());
        if (book == null) {
            return;
        }
        FileManager.deleteDirectory(book.getAsString("store_path"));
        BookDbHelper.deleteBookSynced(bookId, DsmApp.getGlobalContext().getContentResolver());
        switch (book.getAsInteger("type")) {
            case 3:
            case 2:
            case 1:
            case 0:
                CommonDbHelper.deleteNoteAndMarkSync(DsmApp.getGlobalContext().getContentResolver(), bookId);
                break;
            case 5:
                CheckListItemDbHelper.deleteItemsAndMarkSync(bookId, DsmApp.getGlobalContext().getContentResolver());
                break;
            case 4:
            case 6:
            case 9:
                PageStorage.deleteBookPages(bookId, DsmApp.getGlobalContext().getContentResolver());
                break;
        }
        GpsAddressDao.deleteByBookId(DsmApp.getGlobalContext().getContentResolver(), bookId);
        syncNote(note);
    }

    
    /**
     * Inserts a common note row for book bookId. storePath is stored only when non-empty.
     */
    private static void addCommonTypeNote(final long bookId, final Note note, final String storePath) {
        NotepadLogger.writeLog("NoteServerSyncManager", "addCommonTypeNote...");
        final ContentValues values = new ContentValues();
        NsContentValueUtil.fillNoteValues(bookId, values, note.getContent(), note);
        values.put("bookid", bookId);
        if (!TextUtils.isEmpty(storePath)) {
            values.put("path", storePath);
        }
        CommonDbHelper.insertNote(values, DsmApp.getGlobalContext().getContentResolver());
        // A cover is set from the first image only when the book has none yet.
        if (!BookDbHelper.hasCoverPath(bookId, DsmApp.getGlobalContext().getContentResolver())) {
            final String imagePath = values.getAsString("image_path");
            if (!TextUtils.isEmpty(imagePath)) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("cover_path", imagePath.substring(0, imagePath.indexOf("|")));
                BookDbHelper.updateBook(bookId, contentValues, DsmApp.getGlobalContext().getContentResolver());
            }
        }
    }

    
    /**
     * Links book bookId to each tag. A negative bookId or a null or empty tags list does nothing.
     */
    private static void addNoteTags(final long bookId, final List<Tag> tags) {
        if (bookId >= 0L && tags != null && !tags.isEmpty()) {
            NotepadLogger.writeLog("NoteServerSyncManager", "addNoteTag...");
            for (final Tag tag : tags) {
                NotepadLogger.writeLog("NoteServerSyncManager", "note's tag guid:" + tag.getGuid());
                long tagId = NoteSyncConverter.getRefId(tag.getGuid());
                // A tag unknown locally is saved first, which may reuse a same-named unsynced tag.
                if (tagId < 0L) {
                    tagId = saveTagNote(tag);
                }
                // Existing links are kept, so repeated calls add no duplicates.
                if (LabelBookDbHelper.queryLabelBookId(DsmApp.getGlobalContext().getContentResolver(), bookId, tagId) >= 0L) {
                    continue;
                }
                LabelBookDbHelper.insertLabelBook(DsmApp.getGlobalContext().getContentResolver(), bookId, tagId, 0);
            }
        }
    }

    
    /**
     * Handles a server note's resources. Files of inactive or guid-less resources are deleted
     * inside sdCardDir. Active resources with an unknown guid get their sync state recorded, and
     * usage 1 or 2 sets the cover or background music. Known guids are left alone.
     */
    private static void updateNoteResources(final long noteId, final List<Resource> resources, final String sdCardDir) {
        if (noteId < -1L || resources == null || resources.isEmpty()) {
            return;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "updateNoteResources...");
        final ArrayList<Resource> activeResources = new ArrayList<Resource>();
        for (final Resource resource : resources) {
            NotepadLogger.writeLog("NoteServerSyncManager", "resource guid:" + resource.getGuid());
            if (resource.isActive() && resource.isSetGuid()) {
                activeResources.add(resource);
            }
            else {
                NotepadLogger.writeLog("NoteServerSyncManager", "del:" + resource.getFilePath());
                SyncStateUtil.getSyncState(resource.getGuid());
                deleteFileInDir(sdCardDir, resource.getFilePath());
            }
        }
        for (final Resource activeResource : activeResources) {
            if (ResourceDao.existsGuid(DsmApp.getGlobalContext().getContentResolver(), activeResource.getGuid())) {
                continue;
            }
            SyncStateUtil.updateSyncState(activeResource);
            switch (activeResource.getResourceUsage()) {
                case 1:
                    NotepadLogger.writeLog("NoteServerSyncManager", "is bg music.");
                    NoteSyncDao.setNoteCoverPath(noteId, activeResource.getFilePath());
                    continue;
                case 2:
                    NotepadLogger.writeLog("NoteServerSyncManager", "is bg music.");
                    NoteSyncDao.setNoteBackgroundMusic(noteId, activeResource.getFilePath());
                    continue;
            }
        }
    }

    
    /**
     * Renames a local saved search that collides with a server one and marks it dirty, so the new
     * name is sent on upload.
     */
    private static void renameLocalDuplicate(final ContentValues values) {
        NotepadLogger.writeLog("NoteServerSyncManager", "renameLocalSearch...");
        final String name = values.getAsString("name");
        // Append "(2)" until the name no longer collides with an existing entry
        String newName;
        for (newName = name + "(2)"; SearchSyncUtil.getSearch(newName) != null; newName = newName + "(2)") {
        }
        values.put("name", newName);
        values.put("dirty", true);
        final String id = values.getAsString("_id");
        SyncNoteDao.updateNoteById(DsmApp.getGlobalContext().getContentResolver(), values, id);
    }

    
    /**
     * Merges the server cover (usage 1) and background music (usage 2) with the local ones of note
     * values. With no local attachment, the server one is taken; with a dirty local one, the local
     * stays and the server one is stored inactive. Otherwise the server one replaces the local row
     * and its file. Inactive resources and other usages are skipped.
     */
    private static void syncNoteAttachments(final ContentValues values, final Note note) {
        if (values == null || note == null) {
            return;
        }
        final Long noteId = values.getAsLong("_id");
        if (note.getResourcesCount() <= 0 || noteId == null) {
            return;
        }
        for (final Resource resource : (List<Resource>) note.getResources()) {
            if (resource.isSetActive() && !resource.isActive() || resource.getResourceUsage() != 1 && resource.getResourceUsage() != 2) {
                continue;
            }
            ContentValues localAttachment;
            if (resource.getResourceUsage() == 1) {
                localAttachment = ResourceDao.getCoverResource(DsmApp.getGlobalContext().getContentResolver(), Long.toString(noteId));
            }
            else {
                localAttachment = ResourceDao.getBackgroundMusic(DsmApp.getGlobalContext().getContentResolver(), Long.toString(noteId));
            }
            if (localAttachment == null) {
                if (resource.getResourceUsage() == 1) {
                    NoteSyncDao.setNoteCoverPath(noteId, resource.getFilePath());
                }
                else {
                    NoteSyncDao.setNoteBackgroundMusic(noteId, resource.getFilePath());
                }
                SyncStateUtil.updateSyncState(resource);
                continue;
            }
            // Skipped when the local attachment's guid equals the note's guid.
            if (!TextUtils.isEmpty(note.getGuid()) && note.getGuid().equals(localAttachment.getAsString("guid"))) {
                continue;
            }
            if (localAttachment.getAsInteger("dirty") == 1) {
                // The local attachment has unsent changes: keep it and store the remote one as inactive
                resource.setActive(false);
                if (resource != null) {
                    final ContentValues resourceValues = new ContentValues();
                    NsContentValueUtil.putResourceValues(resourceValues, resource, true);
                    resourceValues.put("sync_state", 0);
                    ResourceDao.insertResource(DsmApp.getGlobalContext().getContentResolver(), resourceValues);
                }
                continue;
            }
            if (resource.getResourceUsage() == 1) {
                NoteSyncDao.setNoteCoverPath(noteId, resource.getFilePath());
            }
            else {
                NoteSyncDao.setNoteBackgroundMusic(noteId, resource.getFilePath());
            }
            SyncStateUtil.updateSyncState(resource);
            // The replaced local row is removed, then its file is deleted inside the book's
            // directory.
            ResourceDao.deleteById(localAttachment.getAsLong("_id"), DsmApp.getGlobalContext().getContentResolver());
            ContentValues bookIdAndStorePath = null;
            if (!TextUtils.isEmpty(localAttachment.getAsString("parent_id"))) {
                DsmApp.getGlobalContext().getContentResolver();
                bookIdAndStorePath = ResourceDao.getBookIdAndStorePath(localAttachment.getAsString("parent_id"));
            }
            if (bookIdAndStorePath != null) {
                deleteFileInDir(UserInfoUtil.getCurrentDir() + bookIdAndStorePath.getAsString("store_path"), localAttachment.getAsString("filepath"));
            }
        }
    }

    
    /**
     * For each expunged page guid that has a local page and book, removes the page and its files
     * using the book's store path.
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
            // Pages without a notebook_id cannot be matched to a book and are skipped.
            if (page.getAsInteger("notebook_id") == null) {
                continue;
            }
            final int bookId = page.getAsInteger("notebook_id");
            final ContentValues book = BookDbHelper.queryBookById(bookId, DsmApp.getGlobalContext().getContentResolver());
            if (book == null) {
                continue;
            }
            PageSyncUtil.deleteRefPage(bookId, page, book.getAsString("store_path"));
        }
    }

    
    /**
     * Imports from the RCS export file: parses it into a map from content id to local resource
     * info, then downloads all chunks from usn 0 and applies them through saveRcsSyncChunk.
     * runResourceTask deletes the file after a run that was not cancelled.
     */
    private void doRcsDataSync(final SyncState syncState, final String url) throws MemNotFoundException, MemSystemException, MemUserException, TException {
        NotepadLogger.writeLog("NoteServerSyncManager", "doRcsDataSync...");
        NotepadLogger.writeLog("NoteServerSyncManager", "startParserRcsXml...");
        final HashMap map = new HashMap();
        // The map is filled by parse() and read by syncRcsNote for every note.
        final SyncBookParser syncBookParser = new SyncBookParser(UserInfoUtil.getCurrentDir() + ".synchall_lcl.xml", map);
        syncBookParser.parse();
        NotepadLogger.writeLog("NoteServerSyncManager", "endParserRcsXml...");
        this.accountInfo = NoteServerSyncManager.syncClient.newProgressListener(url, "getSyncChunk");
        SyncChunk syncChunk = NoteServerSyncManager.syncClient.syncNotes(0, true, new ArrayList(), url, this.accountInfo);
        this.saveRcsSyncChunk(syncChunk, map);
        // The loop runs like doFullDataSync's, but posts no progress message.
        while (syncChunk.getChunkHighUsn() < syncState.getUpdateCount()) {
            if (this.syncThread.isCancelled()) {
                return;
            }
            final List<String> collectFolderItems = NoteSyncConverter.collectFolderItems(syncChunk.getChunkHighUsn());
            this.accountInfo = NoteServerSyncManager.syncClient.newProgressListener(url, "getSyncChunk");
            syncChunk = NoteServerSyncManager.syncClient.syncNotes(syncChunk.getChunkHighUsn(), false, collectFolderItems, url, this.accountInfo);
            this.saveRcsSyncChunk(syncChunk, map);
        }
    }


    /**
     * Runs one full sync for manager against noteStoreUrl. It returns at once while another run is
     * marked running; otherwise it resets the counters, marks the run as running and makes sure a
     * session token exists. The body runs at most twice: a session-timeout error on the first pass
     * refreshes the token and repeats it. Failures become SortableItems in syncResult, and the
     * finally block ends the run unless a retry or a transfer is pending.
     */
    static void runResourceTask(NoteServerSyncManager manager, String noteStoreUrl) {
        if (manager.running) {
            NotepadLogger.writeLog("NoteServerSyncManager", "Sync is running,current ignored.");
            return;
        }
        manager.addedCount = 0;
        manager.errorCount = 0;
        manager.deletedCount = 0;
        manager.pendingCount = 0;
        manager.retryCount = 0;
        manager.downloaded = false;
        manager.stopRequested = false;
        NotepadLogger.writeLog("NoteServerSyncManager", "Sync Start...");
        manager.setSyncRunning(true);
        manager.pendingItems.clear();
        manager.syncResult = new SyncResult();
        manager.setEnabled(true);
        // If there is still no token after one authenticate call, the run ends at once, with
        // onSyncFinished still called.
        if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
            NotepadLogger.writeLog("NoteServerSyncManager", "Mem Session is null, get one.");
            MemSessionManager.getInstance().authenticate();
            if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                NotepadLogger.writeLog("NoteServerSyncManager", "Mem Session is still null.");
                manager.setSyncRunning(false);
                manager.onSyncFinished();
                return;
            }
        }
        if (manager.syncThread.isCancelled()) {
            manager.stopTask();
            return;
        }

        // An expired session is refreshed and the sync retried once.
        boolean retried = false;
        boolean retry = false;
        // retry is set only while retried is false, so the loop runs at most two passes.
        do {
            if (retry) {
                NotepadLogger.writeLog("NoteServerSyncManager", "Mem session timeout.");
                retried = true;
                retry = false;
            }
            boolean retryPending = false;
            try {
                NoteRecord localState = SyncStateDao.querySyncStatus(DsmApp.getGlobalContext().getContentResolver());
                SyncState serverState = syncClient.getSyncState(noteStoreUrl);
                // The used traffic reported by the server is recorded before anything is
                // downloaded.
                VipServiceUtil.setUsedFlux(serverState.getUploaded());
                NotepadLogger.writeLog("NoteServerSyncManager",
                        "\u540c\u6b65\u4e4b\u524d\u4fdd\u5b58\u7528\u6237\u7684\u6708\u6d41\u91cf\u4fe1\u606f");
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                // Incremental when local state exists and its full-sync mark is not older than the
                // server's, or the server reports the fixed constant; even then nothing is fetched
                // unless the stored count is behind. For example, stored 120 against server 150
                // resumes from 120, while 150 against 150 downloads nothing. Otherwise an RCS
                // export file triggers the import, and without one a full download runs.
                if (localState != null && (localState.getCover().compareTo(serverState.getFullSyncBefore()) >= 0
                        || serverState.getFullSyncBefore().equals("00000000000000"))) {
                    if (localState.getFlag() < serverState.getUpdateCount()) {
                        manager.resumeSync(localState, serverState, new ArrayList(), noteStoreUrl);
                    }
                } else if (new File(UserInfoUtil.getCurrentDir() + ".synchall_lcl.xml").exists()) {
                    manager.doRcsDataSync(serverState, noteStoreUrl);
                    if (!manager.syncThread.isCancelled()) {
                        NotepadLogger.writeLog("NoteServerSyncManager", "Trans data from RCS,sync with MEM finished. Delete RcsXml.");
                        File file = new File(UserInfoUtil.getCurrentDir() + ".synchall_lcl.xml");
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                } else {
                    manager.doFullDataSync(serverState, noteStoreUrl);
                }
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                // The rewind must come before the state is stored, so the stored count is the
                // lowered one.
                manager.rewindUpdateCount(serverState);
                if (manager.syncThread.isCancelled()) {
                    return;
                }

                // Store the server's sync state locally.
                if (!manager.syncThread.isCancelled()) {
                    // The first run inserts the sync state row; later runs update it.
                    if (localState == null) {
                        if (serverState != null) {
                            ContentValues values = new ContentValues();
                            values.put("fullsync_before", serverState.getFullSyncBefore());
                            values.put("last_update_count", Integer.valueOf(serverState.getUpdateCount()));
                            values.put("server_time", serverState.getCurrentTime());
                            values.put("uploaded", Long.valueOf(serverState.getUploaded()));
                            values.put("last_sync_time", NoteTimeUtil.formatNow());
                            ContentResolver contentResolver = DsmApp.getGlobalContext().getContentResolver();
                            try {
                                contentResolver.insert(ProviderUris.syncStateUri, values);
                            } catch (Exception e) {
                                NotepadLogger.logException("DB Insert", e);
                            }
                        }
                    } else if (!manager.syncThread.isCancelled()) {
                        String now = NoteTimeUtil.formatNow();
                        // localState takes the server's mark and count, which resumeSync reads on
                        // the next run.
                        localState.setCover(serverState.getFullSyncBefore());
                        localState.setFlag(serverState.getUpdateCount());
                        if (localState != null) {
                            ContentValues values = new ContentValues();
                            values.put("fullsync_before", localState.getCover());
                            values.put("last_update_count", Integer.valueOf(localState.getFlag()));
                            values.put("server_time", serverState.getCurrentTime());
                            values.put("uploaded", Long.valueOf(serverState.getUploaded()));
                            values.put("last_sync_time", now);
                            ContentResolver contentResolver = DsmApp.getGlobalContext().getContentResolver();
                            try {
                                contentResolver.update(ProviderUris.syncStateUri, values, null, null);
                            } catch (Exception e) {
                                NotepadLogger.logException(null, e);
                            }
                        }
                    }
                }
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "\u4e0b\u8f7d\u90e8\u5206\u7ed3\u675f");
                // Bodies of notes marked content-incomplete are fetched before anything is
                // uploaded.
                manager.completeNoteContent();
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                manager.downloaded = true;
                // The USN sums before the upload, which onSyncEnd compares with the sums after it
                // to tell whether the other devices are to be notified.
                int noteCount = SyncInfoDao.queryMaxUsn(DsmApp.getGlobalContext().getContentResolver());
                int folderCount = NotebookDao.getMaxUsn(DsmApp.getGlobalContext().getContentResolver());
                int resourceCount = ResourceDao.getMaxUsn(DsmApp.getGlobalContext().getContentResolver());
                manager.lastAttachmentCount = ExpungedItemsDbHelper.getMaxUsn(DsmApp.getGlobalContext().getContentResolver());
                manager.lastDataCount = noteCount + folderCount + resourceCount
                        + SyncNoteDao.getMaxUsn(DsmApp.getGlobalContext().getContentResolver());
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                NotepadLogger.writeLog("NoteServerSyncManager", "doSendLoaclChanges...");
                if (!manager.syncThread.isCancelled()) {
                    manager.defaultFolderOk = true;
                    ContentValues folder = NotebookDao.getDefaultNotebookRow(DsmApp.getGlobalContext().getContentResolver());
                    if (folder != null) {
                        Integer usn = folder.getAsInteger("usn");
                        // A usn of -1 means the default folder is not on the server yet.
                        if (usn != null && -1 == usn.intValue()) {
                            NotepadLogger.writeLog("NoteServerSyncManager", "\u521b\u5efa\u9ed8\u8ba4\u8bb0\u4e8b\u672c");
                            Notebook notebook = new Notebook();
                            notebook.setParentGuid("0");
                            NsContentValueUtil.applyNotebookValues(folder, notebook);
                            try {
                                // On success the server guid and usn are stored and the row
                                // cleaned; any failure clears defaultFolderOk, which blocks every
                                // upload below.
                                Notebook created = syncClient.updateItem(notebook,
                                        "https://sync.notes.example/service/main");
                                if (created != null) {
                                    ContentValues update = new ContentValues();
                                    if (created.isGuidSet()) {
                                        update.put("guid", created.getGuid());
                                    }
                                    if (created.isUsnSet()) {
                                        update.put("usn", Integer.valueOf(created.getUsn()));
                                    }
                                    update.put("dirty", Integer.valueOf(0));
                                    NotebookDao.updateByStringId(DsmApp.getGlobalContext().getContentResolver(), update,
                                            folder.getAsString("_id"));
                                }
                            } catch (Exception e) {
                                manager.defaultFolderOk = false;
                                NotepadLogger.logException("NoteServerSyncManager", e);
                                NotepadLogger.writeLog("NoteServerSyncManager",
                                        "\u521b\u5efa\u9ed8\u8ba4\u8bb0\u4e8b\u672c\u51fa\u73b0\u5f02\u5e38");
                            }
                        }
                    } else {
                        manager.defaultFolderOk = false;
                    }
                    // Each later upload step runs only if the thread was not cancelled after the
                    // earlier one. Tags and notebooks are sent back to back with no check between them.
                    if (!manager.syncThread.isCancelled() && manager.defaultFolderOk) {
                        manager.sendDirtyTags();
                        manager.sendDirtyNotebooks();
                        if (!manager.syncThread.isCancelled()) {
                            manager.sendDirtyNotes();
                            if (!manager.syncThread.isCancelled()) {
                                manager.uploadUnDirtyResources();
                                if (!manager.syncThread.isCancelled()) {
                                    manager.expungeTrashedNotes();
                                    if (!manager.syncThread.isCancelled()) {
                                        manager.expungeTrashedNotebooks();
                                        if (!manager.syncThread.isCancelled()) {
                                            manager.expungeTrashedTags();
                                            if (!manager.syncThread.isCancelled()) {
                                                manager.expungeTrashedSearches();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                // Without a default folder the run records order 10 and returns; the finally block
                // still ends the run.
                if (!manager.defaultFolderOk) {
                    NotepadLogger.writeLog("NoteServerSyncManager",
                            "\u9ed8\u8ba4\u8bb0\u4e8b\u672c\u4e0a\u4f20\u5931\u8d25\uff0c\u540c\u6b65\u7ec8\u6b62");
                    manager.syncResult.addItem(new SortableItem(10, "upload default folder failed"));
                    return;
                }
            } catch (NumberFormatException e) {
                // Raised, for example, when a stored id or usn is not a number; recorded as order
                // 10.
                manager.syncResult.addItem(new SortableItem(10, e.getMessage()));
                NotepadLogger.logException("NoteServerSyncManager", e);
            } catch (TTransportException e) {
                // With no network (type 0 or below) the failure is recorded as order 1, otherwise
                // as order 5.
                if (CheckNetworkUtil.getNetworkType(DsmApp.getGlobalContext()) <= 0) {
                    manager.addItem(new SortableItem(1, e.getMessage()));
                } else {
                    manager.syncResult.addItem(new SortableItem(5, e.getMessage()));
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }
            } catch (MemSystemException e) {
                manager.syncResult.addItem(new SortableItem(9, e.getErrorCode()));
                NotepadLogger.logException("NoteServerSyncManager", e);
            } catch (MemUserException e) {
                // Only the first session timeout is retried: the token is cleared and fetched
                // again, and without a new token the run ends.
                if ("99091003".equals(e.getErrorCode()) && !retried) {
                    retryPending = true;
                    MemSessionManager.getInstance().setToken(null);
                    MemSessionManager.getInstance().authenticate();
                    if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                        retryPending = false;
                        return;
                    }
                    retry = true;
                } else {
                    manager.syncResult.addItem(new SortableItem(9, e.getErrorCode()));
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }
            } catch (MemNotFoundException e) {
                manager.syncResult.addItem(new SortableItem(9, e.getErrorCode()));
                NotepadLogger.logException("NoteServerSyncManager", e);
            } catch (TException e) {
                if (CheckNetworkUtil.getNetworkType(DsmApp.getGlobalContext()) <= 0) {
                    manager.addItem(new SortableItem(1, e.getMessage()));
                } else {
                    manager.syncResult.addItem(new SortableItem(5, e.getMessage()));
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }
            } finally {
                SyncThread runThread = manager.syncThread;
                // While a retry is pending the sync stays marked as running.
                if ((!retryPending || retried) && !manager.stopRequested) {
                    // With attachment uploads queued, the last transfer ends the run
                    // (handleNoneTaskRunning).
                    if (!runThread.isCancelled() && !manager.downloadingResources) {
                        manager.onSyncFinished();
                    }
                    // A rerun started from onSyncEnd owns the running flag from here on.
                    if (manager.syncThread == runThread) {
                        manager.setSyncRunning(false);
                    }
                }
                // A cancelled run is stopped whether or not it was finished above.
                if (runThread.isCancelled()) {
                    manager.stopTask();
                }
                // downloaded is reset only for this run's own thread, never for a rerun already
                // started.
                if (manager.syncThread == runThread) {
                    manager.downloaded = false;
                }
            }
        } while (retry && !retried);
    }


    /**
     * Stores running and posts message 6 to NotepadActivity.syncCallback when a run starts, or
     * message 20 when it ends.
     */
    private void setSyncRunning(boolean running) {
        this.running = running;
        if (running) {
            NotepadActivity.syncCallback.onMessage(6, null);
            return;
        }
        NotepadActivity.syncCallback.onMessage(20, null);
    }


	/**
	 * Lazily creates the single manager; the method is synchronized, so two threads cannot each
	 * create one. The first call also sets the shared syncClient.
	 */
	public static synchronized SyncManager getInstance() {
		if (instance == null) {
			instance = new NoteServerSyncManager();
		}
		return instance;
	}


	/**
	 * Makes sure note has content, fetching it through requestAuthToken when unset. Returns false
	 * for a null note, an empty guid or a failed fetch, and true otherwise; callers store the
	 * result as the content-completed flag.
	 */
	private boolean loadNoteContent(Note note) {
		if ((note == null) || (TextUtils.isEmpty(note.getGuid()))) {
			return false;
		}
		if (!note.isContentSet()) {
			try {
				this.accountInfo = syncClient
						.newProgressListener(
								"https://sync.example/service/main",
								"getNoteContent");
				String content = null;

				content = syncClient.requestAuthToken(note.getGuid(),
						"https://sync.example/service/main",
						this.accountInfo);
				note.setContent(content);
			} catch (Exception e) {
				NotepadLogger.logException("NoteServerSyncManager", e);
				return false;
			}
		}
		return true;
	}


	/**
	 * Counts the guids assignGuidsAndSave needs: one for the note and one for each note resource,
	 * page and page resource whose guid is empty. A note with every guid set counts 0 and needs no
	 * server call.
	 */
	private static int countEmptyGuids(Note note) {
		int count = 0;
		if (TextUtils.isEmpty(note.getGuid())) {
			count++;
		}

		if (note.getResourcesCount() > 0) {
			for (Resource resource : (List<Resource>) note.getResources()) {
				if (TextUtils.isEmpty(resource.getGuid())) {
					count++;
				}
			}
		}

		if (note.getPagesCount() > 0) {
			for (Page page : (List<Page>) note.getPages()) {

				if (TextUtils.isEmpty(page.getGuid())) {
					count++;
				}

				if (page.getResourcesSize() > 0)
					for (Resource res : page.getResources()) {
						if (TextUtils.isEmpty(res.getGuid())) {
							count++;
						}
					}
			}
		}

		return count;
	}


	/**
	 * Records the server identity of a note whose local content already matches (RCS case 1),
	 * without touching content. The note's sync info (type 1) gets guid, usn, a clean dirty flag
	 * and the active flag. Its resources are matched by file path; for page types each page is
	 * matched by page number (sync info type 2), along with its resources.
	 */
	private static void addNoteRecord(long bookid, Note note) {
		ContentValues values = new ContentValues();
		values.put("guid", note.getGuid());
		values.put("usn", Integer.valueOf(note.getUsn()));
		values.put("dirty", Integer.valueOf(0));
		values.put("active", Integer.valueOf(note.getActive() ? 1 : 0));

		SyncInfoDao.updateByRefIdAndType(bookid, 1, values,
				DsmApp.getGlobalContext().getContentResolver());

		if (note.getResources() != null) {
			for (Resource rec : (List<Resource>) note.getResources()) {
				values = new ContentValues();
				values.put("guid", rec.getGuid());
				values.put("parent_guid", rec.getParentGuid());
				values.put("usn", Integer.valueOf(rec.getUsn()));
				values.put("dirty", Integer.valueOf(0));
				values.put("sync_state", "0");
				ResourceDao.updateByFilepath(rec.getFilePath(), values,
						DsmApp.getGlobalContext().getContentResolver());
			}
		}

		// handwriting note types carry pages
		if ((note.getType() == 4)
				|| (note.getType() == 6)
				|| (note.getType() == 9)) {
			for (Page page : (List<Page>) note.getPages()) {
				values = new ContentValues();
				values.put("guid", page.getGuid());
				values.put("usn", Integer.valueOf(page.getUsn()));
				values.put("dirty", Integer.valueOf(0));

				long pageId = PageStorage.getPageId(bookid, page.getPageNum(),
						DsmApp.getGlobalContext().getContentResolver());
				SyncInfoDao.updateByRefIdAndType(pageId, 2, values,
						DsmApp.getGlobalContext().getContentResolver());

				if (page.getResources() == null)
					continue;
				for (Resource rec : page.getResources()) {
					values = new ContentValues();
					values.put("guid", rec.getGuid());
					values.put("parent_guid", rec.getParentGuid());
					values.put("usn", Integer.valueOf(rec.getUsn()));
					values.put("sync_state", "0");
					values.put("dirty", Integer.valueOf(0));
					ResourceDao.updateByFilepath(rec.getFilePath(), values,
							DsmApp.getGlobalContext().getContentResolver());
				}
			}
		}
	}


	/**
	 * Inserts the active pages of a new page-type note with their resources; inactive pages are
	 * skipped. Pages without resources get a thumbnail, rendered after syncThread.addTask is
	 * called. A negative id, a null note or no pages does nothing.
	 */
	private void addPageTypeNote(long bookId, Note note, String path) {
		if ((bookId < 0L) || (note == null)) {
			return;
		}

		List<Page> pages = note.getPages();
		if ((pages == null) || (pages.isEmpty())) {
			return;
		}

		NotepadLogger.writeLog("NoteServerSyncManager", "addPageTypeNote...");
		for (Page page : pages) {
			if (page.getActive()) {
				NotepadLogger.writeLog("NoteServerSyncManager", "Page guid:"
						+ page.getGuid());
				syncPageResources(PageSyncUtil.insertPage(bookId, page),
						page.getResources(), path);
				// pages with resources need no thumbnail here
				if (page.isSetResources() && (page.getResources() != null)
						&& (!page.getResources().isEmpty())) {
					continue;
				}
				this.syncThread.addTask();
				PageThumbnailUtil.renderPageThumbnail(bookId,
						page.getPageNum(), path);
			}
		}
	}


	/**
	 * Makes the tag links of refId equal to tags. Every type-0 link is removed first, then each
	 * tag is linked, saving unknown tags on the way. A null or empty list leaves the note with no
	 * tags; a negative id does nothing.
	 */
	private static void replaceNoteTags(long refId, List<Tag> tags) {
		if (refId < 0L) {
			return;
		}

		LabelBookDbHelper.deleteByBookAndType(DsmApp
				.getGlobalContext().getContentResolver(), refId, 0);

		if ((tags == null) || (tags.isEmpty())) {
			return;
		}

		NotepadLogger.writeLog("NoteServerSyncManager", "addNoteTag...");
		for (Tag tag : tags) {
			String tagGuid = tag.getGuid();
			long tagId = NoteSyncConverter.getRefId(tagGuid);

			if (tagId < 0L) {
				long result = saveTagNote(tag);
				LabelBookDbHelper
						.insertLabelBook(DsmApp.getGlobalContext()
								.getContentResolver(), refId, result, 0);
			} else {
				long labelBookId = LabelBookDbHelper.queryLabelBookId(DsmApp
						.getGlobalContext().getContentResolver(), refId, tagId);
				if (labelBookId < 0L) {
					LabelBookDbHelper
							.insertLabelBook(DsmApp.getGlobalContext()
									.getContentResolver(), refId, tagId, 0);
				}
			}
		}
	}


	/**
	 * Moves book to the default folder before upload. Returns true only when the local update
	 * changed a row and the default folder exists on the server; only then is book's folder_id
	 * changed, so the sent note carries it. A missing default folder (id -1) returns false. The
	 * local row is moved even when the folder is not on the server yet.
	 */
	private static boolean moveToDefaultFolder(ContentValues book) {
		boolean isMoved = false;
		int id = NotebookDao.getDefaultNotebookRowId(DsmApp.getGlobalContext()
				.getContentResolver());
		if (id != -1) {
			ContentValues values = new ContentValues();
			values.put("folder_id", Integer.valueOf(id));
			int updated = BookDbHelper.updateBookDefault(values, book
					.getAsLong("_id").longValue(), DsmApp.getGlobalContext()
					.getContentResolver());
			if ((updated > 0)
					&& (isFolderSyncReady(new Long(id)))) {
				book.put("folder_id", Integer.valueOf(id));
				isMoved = true;
			}
		}
		return isMoved;
	}


	/**
	 * Gives a local tag a free name by appending "(2)" until no label uses it: "Home" becomes
	 * "Home(2)", or "Home(2)(2)" when "Home(2)" exists. The tag's sync info is marked dirty, so
	 * the rename is sent on upload.
	 */
	private static void renameLocalTag(ContentValues localTag) {
		NotepadLogger.writeLog("NoteServerSyncManager", "renameLocalTag().");
		String newName = localTag.getAsString("label_name");
		do {
			newName = newName + "(2)";
		} while (DirtyTagStore.countByLabelName(DsmApp.getCurrentContext()
				.getContentResolver(), newName) > 0L);

		localTag.put("label_name", newName);
		localTag.put("dirty", Boolean.valueOf(true));
		ContentValues tagValues = new ContentValues();
		tagValues.put("_id", localTag.getAsInteger("_id"));
		tagValues.put("label_name", localTag.getAsString("label_name"));
		ContentValues tagSyncInfo = new ContentValues();
		tagSyncInfo.put("_id", localTag.getAsInteger("sync_info_id"));
		tagSyncInfo.put("dirty",
				Integer.valueOf(localTag.getAsBoolean("dirty").booleanValue() ? 1
						: 0));
		DirtyTagStore.updateTagWithSync(DsmApp.getCurrentContext()
				.getContentResolver(), tagValues, tagSyncInfo);
	}


	/**
	 * Resolves a clash between local note orgNote and server note remoteNote by keeping both. The
	 * local note gets the conflict prefix and moves to a new directory, then the server note is
	 * fetched and inserted as a new local note. If the fetch fails or returns nothing, remoteNote
	 * is parked in addedGuids, so rewindUpdateCount brings it back on the next run.
	 */
	private void doConflictNote(ContentValues orgNote, Note remoteNote) {
		NotepadLogger.writeLog("NoteServerSyncManager", "doConflictNote...");
		renameConflictedLocalNote(orgNote);
		NotepadLogger.writeLog("NoteServerSyncManager",
				"Deal note from server...");
		// With network type 1 the content is fetched along with the note and written at once;
		// otherwise the new note is marked content-incomplete.
		boolean isWifi = 1 == CheckNetworkUtil.getNetworkType(DsmApp
				.getCurrentContext());
		Note serverNote = null;
		try {
			if (isWifi)
				serverNote = syncClient.createNotebook(remoteNote.getGuid(), true,
						"https://sync.example/service/main");
			else
				serverNote = syncClient.createNotebook(remoteNote.getGuid(), false,
						"https://sync.example/service/main");
		} catch (Exception e) {
			NotepadLogger.logException("NoteServerSyncManager",
					e);
			this.addedGuids.add(remoteNote);
		}

		if (serverNote == null) {
			this.addedGuids.add(remoteNote);
		} else if (orgNote.getAsLong("_id") != null) {
			String path = NoteSyncHelper.createNoteDirectories(serverNote);
			long bookId = NoteSyncDao.insertNote(serverNote, path);

			if (bookId < 0L) {
				return;
			}
			addNoteResource(bookId, serverNote.getResources());
			if (isWifi)
				addDifferentTypeNote(bookId, serverNote, path);
			else {
				BookDbHelper.setContentCompleted(bookId, false, DsmApp
						.getGlobalContext().getContentResolver());
			}
			replaceNoteTags(bookId, serverNote.getTags());
		}
	}


	/**
	 * For each expunged resource guid that has a local row, deletes its file under the current
	 * user directory plus its book's store path. A row without a parent_id or without a book keeps
	 * its file.
	 */
	private static void deleteDeletedNotes(SyncChunk chunk) {
		Iterator iterator = chunk.expungedResourcesIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				String resourceGuid = (String) iterator.next();
				ContentValues resource = ResourceDao.getValuesByGuid(DsmApp
						.getGlobalContext().getContentResolver(), resourceGuid);
				ContentValues noteSyncInfo = null;
				if (resource != null) {
					if (!TextUtils
							.isEmpty(resource.getAsString("parent_id"))) {
						DsmApp.getGlobalContext().getContentResolver();
						noteSyncInfo = ResourceDao
								.getBookIdAndStorePath(resource
										.getAsString("parent_id"));
					}

					NotepadLogger.writeLog("NoteServerSyncManager",
							"del:" + resource.getAsString("filepath"));
					SyncStateUtil.getSyncState(resourceGuid);
					if (noteSyncInfo != null) {
						NoteSyncHelper.deleteFile(UserInfoUtil
								.getCurrentDir()
								+ noteSyncInfo.getAsString("store_path")
								+ resource.getAsString("filepath"));
					}
				}
			}
	}


	/**
	 * Called when the transfer queue is empty. A cancelled run is stopped. Otherwise the run is
	 * ended here only when runResourceTask has already left its download and upload phases
	 * (downloaded false); otherwise its finally block ends it. downloadingResources is cleared in
	 * every case.
	 */
	static void handleNoneTaskRunning(NoteServerSyncManager manager) {
		NotepadLogger.writeLog("NoteServerSyncManager",
				"call back in onNoneTaskRunning .....");
		if (manager.syncThread.isCancelled()) {
			NotepadLogger.writeLog("NoteServerSyncManager", "task canceled.");
			manager.stopTask();
		} else {
			NotepadLogger.writeLog("NoteServerSyncManager", "task finished.");
			if (!manager.downloaded) {
				manager.onSyncFinished();
				manager.setEnabled(true);
				manager.setSyncRunning(false);
			}
		}
		manager.downloadingResources = false;
	}


	/**
	 * Inserts the calendar content row for book bookId.
	 */
	private static void addCalendarNote(long bookId, Note note) {
		NotepadLogger.writeLog("NoteServerSyncManager",
				"addCalendarTypeNote...");
		ContentValues values = new ContentValues();
		NsContentValueUtil.putContent(bookId, values, note.getContent());
		values.put("bookid", Long.valueOf(bookId));
		CommonDbHelper.insertNote(values, DsmApp.getGlobalContext()
				.getContentResolver());
	}


	/**
	 * Handles the chunk's expunged saved searches: each non-empty guid is removed from the local
	 * expunged-items table, and the local saved search with that guid is deleted.
	 */
	private static void removeNotebooks(SyncChunk chunk) {
		List guidList = chunk.getExpungedSearches();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedSearchesIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				String guid = (String) iterator.next();
				SyncNoteDao.deleteNoteByGuid(DsmApp.getGlobalContext()
						.getContentResolver(), guid);
			}
	}


	/**
	 * Turns local note note into a conflict copy. The subject gets the conflict prefix, the files
	 * move to a new "book_" plus timestamp directory, and the build and modify times become now.
	 * The values are written only when the directory move succeeds. False is returned for a
	 * missing store path or a failed move, though the map has already been changed by then.
	 */
	private static boolean renameConflictedLocalNote(ContentValues note) {
		if (note == null) {
			return false;
		}

		NotepadLogger.writeLog("NoteServerSyncManager",
				"dealConflictedLocalNote...update.");

		boolean isOk = false;
		String bookStordPath = note.getAsString("store_path");
		if (TextUtils.isEmpty(bookStordPath)) {
			return false;
		}

		String nDir = note.getAsString("subject");
		nDir = DsmApp.getAppContext().getString(
				R.string.conflicted_note_prefix)
				+ (nDir == null ? "" : note.getAsString("subject"));

		note.put("subject", nDir);
		String nPath = UserInfoUtil.getCurrentDir() + "book_"
				+ FileManager.createTimeStamp();
		note.put("store_path", NotepadUtils.toRelativeBookPath(nPath));
		long now = System.currentTimeMillis();
		note.put("build_time", Long.valueOf(now));
		note.put("modify_time", Long.valueOf(now));
		File fOld = new File(bookStordPath);
		File fNew = new File(nPath);
		if (fOld.renameTo(fNew)) {
			NoteSyncDao.importNoteValues(note);
			isOk = true;
		}

		return isOk;
	}


	/**
	 * Uses the first resource's file path as the cover of GIF note bookId; with no resources
	 * nothing changes.
	 */
	private static void addGifNote(long bookId, Note note) {
		NotepadLogger.writeLog("NoteServerSyncManager", "addGifTypeNote...");
		List<Resource> resources = note.getResources();
		if ((resources == null) || (resources.isEmpty())) {
			return;
		}

		Resource res = resources.get(0);

		NotepadLogger.writeLog("NoteServerSyncManager", "Gif resource guid:"
				+ res.getGuid());
		String filepath = res.getFilePath();

		if (bookId >= 0L) {
			ContentValues bookValues = new ContentValues();

			bookValues.put("cover_path", filepath);
			BookDbHelper.updateBook((int) bookId, bookValues, DsmApp
					.getGlobalContext().getContentResolver());
		}
	}


	/**
	 * Handles the chunk's expunged tags: each non-empty guid is removed from the local
	 * expunged-items table, then the local tag and its sync info are deleted.
	 */
	private static void deleteTags(SyncChunk chunk) {
		List guidList = chunk.getExpungedTags();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedTagsIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				ContentValues values = TagSyncUtil
						.getTag((String) iterator.next());
				if (values != null) {
					NotepadLogger.writeLog("NSTagDBUtil",
							"deleteTagAndSyncInfo...");
					int deleteTagId = values.getAsInteger("_id").intValue();
					Long sync_info_id = values.getAsLong("sync_info_id");

					DirtyTagStore.deleteTagAndSync(DsmApp.getCurrentContext()
							.getContentResolver(), deleteTagId, sync_info_id);
				}
			}
	}


	/**
	 * Handles the chunk's expunged notes: each non-empty guid is removed from the local
	 * expunged-items table. For each note still stored locally, its directory, type-specific rows,
	 * home-screen shortcut, book row and folder links are removed.
	 */
	private static void openNotes(SyncChunk chunk) {
		Long bookId;
		List guidList = chunk.getExpungedNotes();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedNotesIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				ContentValues values = NoteSyncDao
						.getNoteValuesByGuid((String) iterator.next());
				if (values != null) {
					// The files go first, while the store path is still readable from the row.
					FileManager.deleteDirectory(values.getAsString("store_path"));
					if (values != null) {
						bookId = values.getAsLong("_id");
						if (bookId == null) {
							continue;
						}

						Integer bookType = values.getAsInteger("type");
						Intent intent = null;

						// The shortcut is found through an intent naming the view activity for the
						// note's type plus its build_time. Type 8 removes no content rows, only
						// the shortcut.
						if (bookType != null) {
							switch (bookType.intValue()) {
							case 2:
							case 3:
							case 0:
							case 1:
							case 7:
								CommonDbHelper.deleteNoteByBookId(DsmApp
										.getCurrentContext()
										.getContentResolver(), bookId
										.longValue());
								intent = new Intent(DsmApp.getGlobalContext(),
										CommonViewActivity.class);
								break;
							case 4:
							case 6:
							case 9:
								PageStorage.deleteNotebookPages(bookId
										.longValue(), DsmApp
										.getCurrentContext()
										.getContentResolver());
								intent = new Intent(DsmApp.getGlobalContext(),
										FingerpaintViewActivity.class);
								break;
							case 5:
								CheckListItemDbHelper.deleteItemsByNotebookId(
										bookId.longValue(), DsmApp
												.getCurrentContext()
												.getContentResolver());
								intent = new Intent(DsmApp.getGlobalContext(),
										ChecklistViewActivity.class);
								break;
							case 8:
								intent = new Intent(DsmApp.getGlobalContext(),
										GifViewActivity.class);
								break;
							default:
								break;
							}
						}

						if (intent != null) {
							intent.putExtra("build_time",
									values.getAsLong("build_time"));
							ShortCutUtil.removeShortcut(DsmApp
									.getGlobalContext(), intent);
						}
						// The book row and its folder links are deleted only for a positive id.
						if ((bookId != null) && (bookId.longValue() > 0L)) {
							BookDbHelper.deleteBookAndFolderLinks(bookId
									.longValue(), DsmApp.getGlobalContext()
									.getContentResolver());
						}
					}
				}
			}
	}


	/**
	 * Guids with no local note are skipped. A failed folder delete is logged and the loop goes on
	 * to point the folder's books at the default folder.
	 */
	private static void applyFolderChanges(SyncChunk chunk) {
		List guidList = chunk.getExpungedNotebooks();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedNotebooksIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				String guid = (String) iterator.next();
				if (NoteSyncUtil.getNote(guid) == null)
					continue;
				Notebook notebook = new Notebook();
				notebook.guid = guid;
				String name = notebook.getGuid();
				ContentResolver contentResolver = DsmApp.getGlobalContext()
						.getContentResolver();
				String[] selectionArgs = { name };
				// The folder's id is read while its row still exists.
				Long order = NotebookDao.findIdByGuid(guid, DsmApp
						.getGlobalContext().getContentResolver());
				try {
					contentResolver.delete(ProviderUris.folderUri, "guid = ? ",
							selectionArgs);
				} catch (Exception exception) {
					NotepadLogger.logException("DB delete Exception", exception);
				}

				// Books of the removed folder are pointed at the default folder's id.
				int id = NotebookDao.getDefaultNotebookRowId(DsmApp
						.getGlobalContext().getContentResolver());
				ContentValues bookFolderValues = new ContentValues();
				bookFolderValues.put("folder_id", Integer.valueOf(id));

				BookDbHelper.updateFolderId(bookFolderValues, order, DsmApp
						.getGlobalContext().getContentResolver());
			}
	}


	/**
	 * Fetches the body of each note whose sync info is marked content-incomplete, and marks it
	 * complete on success. Failures stay incomplete for a later run. A cancel stops the loop.
	 */
	final void completeNoteContent() {
		if (this.syncThread.isCancelled()) {
			return;
		}

		List notebooks = new ArrayList();
		notebooks = SyncInfoDao.getIncompleteContentSyncInfos(DsmApp
				.getCurrentContext().getContentResolver());

		if (notebooks != null)
			for (ContentValues bookValues : (List<ContentValues>) notebooks) {
				if (this.syncThread.isCancelled()) {
					return;
				}

				if (syncNoteContent(bookValues)) {
					ContentValues values = new ContentValues();
					values.put("is_content_completed", Integer.valueOf(1));
					SyncInfoDao.updateByGuid(bookValues.getAsString("guid"),
							values, DsmApp.getGlobalContext()
									.getContentResolver());
				}
			}
	}


	/**
	 * Ends a cancelled run: running is cleared, and so are the sync-side edit ids. If a listener
	 * asked for the cancel, a stopped status (type 3, where onSyncEnd writes 1 or 2) and the time
	 * are stored under per-user keys before the listener is told and cleared. The done listener is
	 * dropped without being called.
	 */
	final void stopTask() {
		NotepadLogger.writeLog("NoteServerSyncManager",
				"Task stoped by cancel.");
		setSyncRunning(false);
		setEnabled(true);
		if (this.serverNotes != null) {
			SharedPreferences sharePrefer = DsmApp
					.getCurrentContext()
					.getSharedPreferences(
							"syncInfoSharedPreferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sharePrefer.edit();
			edit.putInt("syncInfoSharedPreferencesKeyType"
					+ UserInfoUtil.getUserInfo().getUserId(), 3);
			edit.putLong("syncInfoSharedPreferencesKeyTime"
					+ UserInfoUtil.getUserInfo().getUserId(), System
					.currentTimeMillis());
			edit.commit();
			this.serverNotes.onUpdate();
			this.serverNotes = null;
		}
		this.syncListener = null;
	}

    /**
     * Uploads each dirty tag, keyed by its local id as a string. A tag with usn -1 is created on
     * the server, and the returned guid and usn are stored; any other tag is updated, and the
     * returned usn is stored. Failures are only logged and leave the sync info as it was.
     */
    final void sendDirtyTags() {
        Map dirtyItems = DirtyTagStore.getDirtyTags(DsmApp.getGlobalContext().getContentResolver());

        if (dirtyItems == null || dirtyItems.isEmpty()) {
            return;
        }

        NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyTags...");

        Iterator iterator = dirtyItems.entrySet().iterator();
        while (iterator.hasNext() && (!syncThread.isCancelled())) {
            Map.Entry entry = (Map.Entry) iterator.next();
            long id = Long.valueOf((String) entry.getKey());
            NotepadLogger.writeLog("NoteServerSyncManager", "dirty tag id:" + id);
            Tag tag = ((Tag) entry.getValue());

            // usn -1 marks a tag that has never reached the server.
            if (-1 == tag.getUsn()) {
                try {
                    Tag newTag = syncClient.updateNote(tag, "https://sync.example/api/main");
                    if (newTag != null) {
                        // save usn & guid
                        ContentResolver resolver = DsmApp.getGlobalContext().getContentResolver();
                        ContentValues cv = new ContentValues();
                        cv.put("type", 3);
                        cv.put("usn", newTag.getUsn());
                        cv.put("guid", newTag.getGuid());
                        cv.put("dirty", 0);
                        SyncInfoDao.updateSyncInfo(id, 3, cv, resolver);
                    }
                } catch (TTransportException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemUserException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemSystemException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemNotFoundException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (TException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }

            } else {
                try {
                    String newUsn = syncClient.exportNote(tag, "https://sync.example/api/main");
                    if (newUsn != null) {
                        // save usn
                        String guid = tag.getGuid();
                        ContentResolver resolver = DsmApp.getGlobalContext().getContentResolver();
                        ContentValues cv = new ContentValues();
                        cv.put("usn", newUsn);
                        cv.put("dirty", 0);
                        SyncInfoDao.updateByGuid(guid, cv, resolver);
                    }
                } catch (TTransportException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemUserException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemSystemException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemNotFoundException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (TException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }
            }
        }
    }


    /**
     * Uploads dirty folders, top-level ones before children, so a parent created earlier in the
     * loop already has a guid when its child looks it up. usn -1 creates the folder and stores the
     * returned guid and usn; otherwise the folder is updated and the returned usn stored. A child
     * whose parent has no guid yet is skipped for this run.
     */
    final void sendDirtyNotebooks() {
        NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyNotebooks...");

        ArrayList dirtyFolders = new ArrayList();
        List root = NotebookDao.listDirtyRootValues(DsmApp.getAppContext().getContentResolver());

        if (root != null && !root.isEmpty()) {
            dirtyFolders.addAll(root);
        }

        List nonRoot = NotebookDao.listDirtyChildValues(DsmApp.getAppContext().getContentResolver());
        if (nonRoot != null && !nonRoot.isEmpty()) {
            dirtyFolders.addAll(nonRoot);
        }

        if (dirtyFolders.isEmpty()) {
            return;
        }

        NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyFolders(folder)...");

        for (ContentValues folder : (ArrayList<ContentValues>) dirtyFolders) {
            if (syncThread.isCancelled()) {
                break;
            }

            Integer usnInteger = folder.getAsInteger("usn");
            if(usnInteger!= null
                    &&(-1 == usnInteger)){
                NotepadLogger.writeLog("NoteServerSyncManager", "add folder");
                if (folder != null) {
                    Notebook folder2server=new Notebook();
                    boolean PIDdefined = false;
                    boolean ParentFolderisReady = false;
                    String pid = folder.getAsString("parent_id");
                    // parent_id that is empty or "0" means a top-level folder with parent guid
                    // "0".
                    if (!TextUtils.isEmpty(pid) && Integer.valueOf(pid) != 0) {
                        PIDdefined = true;
                        String serverParent = NotebookDao.getGuidForStringId(pid, DsmApp
                                .getAppContext().getContentResolver());
                        if (serverParent != null) {
                            folder2server.setParentGuid(serverParent);
                            ParentFolderisReady = true;
                        }
                    } else {
                        folder2server.setParentGuid("0");
                    }
                    // 同步到云端的文件夹时，如果它的父节点是二级分组，则要保证服务器端具有这个二级分组
                    if (PIDdefined && !ParentFolderisReady) {
                        continue;
                    }
                    NsContentValueUtil.applyNotebookValues(
                            folder, folder2server);
                    Notebook newFolder;
                    try {
                        // The created folder's guid and usn are stored and the row cleaned;
                        // failures are only logged.
                        newFolder = syncClient.updateItem(folder2server, "https://sync.example/api/main");
                        if (newFolder != null) {
                            ContentValues cv = new ContentValues();
                            if (newFolder.isGuidSet()) {
                                cv.put("guid", newFolder.getGuid());
                            }
                            if (newFolder.isUsnSet()) {
                                cv.put("usn", newFolder.getUsn());
                            }
                            cv.put("dirty", 0);

                            NotebookDao.updateByStringId(DsmApp.getAppContext()
                                    .getContentResolver(), cv, folder
                                    .getAsString("_id"));
                        }
                    } catch (Exception e) {
                        NotepadLogger.logException("NoteServerSyncManager", e);
                    }
                }
            } else {
                NotepadLogger.writeLog("NoteServerSyncManager", "update folder");
                if (folder != null) {
                    Notebook folder2server = new Notebook();
                    
                    boolean PIDdefined = false;
                    boolean ParentFolderisReady = false;
                    String pid = folder.getAsString("parent_id");
                    if (!TextUtils.isEmpty(pid) && Integer.valueOf(pid) != 0) {
                        PIDdefined = true;
                        String serverParent = NotebookDao.getGuidForStringId(pid, DsmApp.getAppContext()
                                .getContentResolver());
                        if (serverParent != null) {
                            folder2server.setParentGuid(serverParent);
                            ParentFolderisReady = true;
                        }
                    } else {
                        folder2server.setParentGuid("0");
                    }
                    // 修改的文件夹时，如果它的父节点是二级分组，则要保证服务器端具有这个二级分组
                    if (PIDdefined && !ParentFolderisReady) {
                        NotepadLogger.writeLog("NoteServerSyncManager",
                                "修改的二级分类父类还未上传到服务器");
                        continue;
                    }
                    NsContentValueUtil.applyNotebookValues(
                            folder,
                            folder2server);
                    try {
                        // 更新接口成功时，返回的是usn
                        String usn = syncClient.exportItem(folder2server, "https://sync.example/api/main");
                        if (!TextUtils.isEmpty(usn)) {
                            ContentValues cv = new ContentValues();
                            cv.put("usn", usn);
                            cv.put("dirty", 0);
                            NotebookDao.updateByStringId(DsmApp.getAppContext()
                                    .getContentResolver(), cv, folder
                                    .getAsString("_id"));
                        }
                    } catch (Exception e) {
                        NotepadLogger.logException("NoteServerSyncManager", e);
                    }
                }
            }
        }
    }


    /**
     * Sends dirty notes to the note server, adding new notes and updating
     * notes that already have a usn.
     */
    final void sendDirtyNotes() {
        // 显示同步进度
        showSyncProgress();

        List dirtyNotes = new ArrayList();
        dirtyNotes = BookDbHelper
                .getDirtyNotes(DsmApp.getAppContext().getContentResolver());

        if (dirtyNotes == null || dirtyNotes.isEmpty()) {
            return;
        }

        NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyNotes...");

        for (ContentValues dirtyNote : (List<ContentValues>) dirtyNotes) {
            if (syncThread.isCancelled()) {
                break;
            }

            String folderId = dirtyNote.getAsString("folder_id");
            NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyNotes folderId:" + folderId);

            // A note in an active folder is sent only once that folder is on the server. A note
            // with no folder, or whose folder is not active, is first moved to the default folder,
            // and is skipped when that fails.
            if (!TextUtils.isEmpty(folderId)) {
                boolean isDelete = NotebookDao.hasActiveRecord(new Integer(folderId),
                        DsmApp.getAppContext()
                                .getContentResolver());
                if (isDelete) {
                    if (!isFolderSyncReady(new Long(folderId))) {
                        continue;
                    }
                } else if (!moveToDefaultFolder(dirtyNote)) {
                    continue;
                }
            } else if (!moveToDefaultFolder(dirtyNote)) {
                continue;
            }

            String noteId = dirtyNote.getAsString("_id");

            NotepadLogger.writeLog("NoteServerSyncManager", "ID:"
                    + noteId);

            String guid = dirtyNote.getAsString("guid");

            NotepadLogger.writeLog("NoteServerSyncManager", "guid:" + guid);

            // Notes the user is editing are skipped for this run.
            if (!checkStatus(noteId, guid, 1)) {
                continue;
            }

            Integer activeNoteInteger = dirtyNote
                    .getAsInteger("active");
            Integer NoteUSN = dirtyNote.getAsInteger("usn");

            // A note is sent when it has a usn or is active. Example: usn -1 with active 0 is
            // skipped, usn 12 is sent as an update (1), and usn -1 with active 1 is sent as new
            // (0).
            if (activeNoteInteger != null
                    && (NoteUSN != null && -1 != NoteUSN || activeNoteInteger != 0)) {
                if (NoteUSN != null && -1 != NoteUSN) {
                    NotepadLogger.writeLog("NoteServerSyncManager",
                            "update note.");
                    sendNote(dirtyNote, 1);
                } else {
                    NotepadLogger.writeLog("NoteServerSyncManager",
                            "add new note.");
                    sendNote(dirtyNote, 0);
                }
            }

            // Clears the sync-side ids that checkStatus recorded for this note.
            setEnabled(true);
        }
    }


    /**
     * Queues one upload task per book for resources in sync_state 1, skipping groups without a
     * guid, path or items. After a cancel, the rest of the loop does nothing.
     */
    final void uploadUnDirtyResources() {
        if (syncThread.isCancelled()) {
            return;
        }

        NotepadLogger.writeLog("NoteServerSyncManager", "doUploadResourceOfUnDirtyNote...");

        List bookResources = ResourceDao.getBooksResourcesBySyncState(String.valueOf(1));

        for (ResourceInfo bookResource : (List<ResourceInfo>) bookResources) {
            NotepadLogger.writeLog("NoteServerSyncManager",
                    "down:" + bookResource.getGuid() + ", resourecs: "
                            + bookResource.getItems());

            String guid = bookResource.getGuid();
            String path = bookResource.getPath();
            List resources = bookResource.getItems();
            if (guid == null || resources.size() == 0 || path == null) {
                continue;
            }

            if (syncThread.isCancelled()) {
                continue;
            }

            NotepadLogger.writeLog("NoteServerSyncManager", "upload resource num:" + resources.size());
            ResourceUploadTask task = new ResourceUploadTask(guid, path,
                    resources, callback, null);

            ResourceSyncManager.getInstance();
            ResourceSyncManager.addTask(task);
            downloadingResources = true;
        }
    }


    /**
     * Expunges trashed notes (type 1), one server request per note; a success code with a guid
     * removes the trash row. The note's file on the resource server is then deleted, with that
     * session refreshed when it has no token; errors there are only logged. A Mem or Thrift
     * failure ends the loop and adds every unfinished note to errorCount: 5 trashed, 2 done and a
     * failure on the third adds 3.
     */
    final void expungeTrashedNotes() {
        int successCount = 0;
        List trashedNotes = ExpungedItemsDbHelper.getExpungedItems(
                DsmApp.getAppContext().getContentResolver(),
                1);

        NotepadLogger.writeLog("NoteServerSyncManager", "Totally find '"
                + trashedNotes.size() + "' notes in trash.");

        try{
            List items = new ArrayList();
            for (ContentValues trashedNote : (List<ContentValues>) trashedNotes) {
                String guid = trashedNote.getAsString("guid");
                Integer usn = trashedNote.getAsInteger("usn");
                Note note = new Note();
                note.setGuid(guid);
                note.setUsn(usn);
                items.add(note);
            }
            if(!items.isEmpty()){
                for (Object item : items) {
                    Note note=(Note)item;
                    if (syncThread.isCancelled()) {
                        break;
                    }
                        List notes = new ArrayList();
                        notes.add(note);
                        // One note per request, so one failure stops only the notes after it.
                        List<NotesOperateResult> list=syncClient.filterNotes(notes, "https://sync.example/api/main");
                        for(NotesOperateResult result : list) {
                            NotepadLogger.writeLog("NoteServerSyncManager","result code:" + result.resultCode + "',result guid:" + result. guid);
                            // Only the success code with a non-empty guid removes the trash row.
                            if(result.resultCode.equals("00000000") && !TextUtils.isEmpty(result.guid)){
                                ExpungedItemsDbHelper.deleteByGuid(DsmApp.getAppContext().getContentResolver(), result.guid);
                                successCount++;
                            }
                        }
                     // 删除MGW服务器的Note文件
                        try {
                            NotepadLogger.writeLog("NoteServerSyncManager", "Delete expunge note's MGW file." + note.guid);
                             // The resource server keeps its own session, refreshed here when it
                             // has no token.
                             if(TextUtils.isEmpty(SessionManager.getInstance().getToken())){
                                 SessionManager.getInstance().refreshSession();
                            }
                            ThriftResourceSyncServerImpl.getInstance().deleteNoteFile(note.guid);
                        } catch (MgwException e) {
                            NotepadLogger.logException("NoteServerSyncManager", e);
                        } catch(TException e){
                            NotepadLogger.logException("NoteServerSyncManager", e);
                        } catch (Exception e) {
                            NotepadLogger.logException("NoteServerSyncManager", e);
                        }
                    // 更新通知栏同步进度
                    if (!downloadingResources) {
                        // Progress is posted only while no transfer is running.
                        NotepadActivity.syncCallback.onMessage(
                                21,
                                DsmApp.getGlobalContext().getString(
                                        R.string.ns_notify_sync_proc_sync_expungeNotes));
                    }
                }
            }
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedNotes.size() - successCount);
        } catch (MemSystemException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedNotes.size() - successCount);
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedNotes.size() - successCount);
        } catch (TException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedNotes.size() - successCount);
        }
    }


    /**
     * Expunges trashed tags (type 2) through isNoteChanged; a true result removes the trash row. A
     * Mem or Thrift failure ends the loop and adds the remaining count to errorCount; a transport
     * error is only logged.
     */
    final void expungeTrashedTags() {
        int successCount = 0;
        List trashedItems = ExpungedItemsDbHelper.getExpungedItems(
                DsmApp.getAppContext().getContentResolver(),
                2);

        NotepadLogger.writeLog("NoteServerSyncManager", "Totally find '"
                + trashedItems.size() + "' tags in trash.");

        try {
            for (ContentValues trashedItem : (List<ContentValues>) trashedItems) {
                if (syncThread.isCancelled()) {
                    break;
                }

                String guid = trashedItem.getAsString("guid");
                int usn = trashedItem.getAsInteger("usn");
                Tag tag = new Tag();
                tag.setGuid(guid);
                tag.setUsn(usn);

                boolean Success = syncClient.isNoteChanged(tag, "https://sync.example/api/main");
                if (Success) {
                    // remove successfully expunged element
                    ExpungedItemsDbHelper.deleteByGuid(DsmApp.getAppContext().getContentResolver(),
                            tag.guid);
                    successCount++;
                }
            }
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        } catch (MemSystemException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        } catch (TException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        }
    }


    /**
     * Expunges trashed saved searches (type 3) through deleteItem, with the same row removal and
     * error counting as expungeTrashedTags.
     */
    final void expungeTrashedSearches() {
        int successCount = 0;
        List trashedItems = ExpungedItemsDbHelper.getExpungedItems(
                DsmApp.getAppContext().getContentResolver(),
                3);

        NotepadLogger.writeLog("NoteServerSyncManager", "Totally find '"
                + trashedItems.size() + "' searches in trash.");

            try {
                for (ContentValues trashedItem : (List<ContentValues>) trashedItems) {
                    if (syncThread.isCancelled()) {
                        break;
                    }
    
                    String guid = trashedItem.getAsString("guid");
                    int usn = trashedItem.getAsInteger("usn");
                    SavedSearch ss = new SavedSearch();
                    ss.setGuid(guid);
                    ss.setUsn(usn);
                    boolean Success=syncClient.deleteItem(ss,"https://sync.example/api/main");
                    if (Success) {
                        // remove successfully expunged element
                        ExpungedItemsDbHelper.deleteByGuid(DsmApp.getAppContext().getContentResolver(),
                                ss.guid);
                        successCount++;
                    }
                }
            } catch (TTransportException e) {
                NotepadLogger.logException("NoteServerSyncManager", e);
            } catch (MemUserException e) {
                NotepadLogger.logException("NoteServerSyncManager", e);
                this.errorCount += (trashedItems.size() - successCount);
            } catch (MemSystemException e) {
                NotepadLogger.logException("NoteServerSyncManager", e);
                this.errorCount += (trashedItems.size() - successCount);
            } catch (MemNotFoundException e) {
                NotepadLogger.logException("NoteServerSyncManager", e);
                this.errorCount += (trashedItems.size() - successCount);
            } catch (TException e) {
                NotepadLogger.logException("NoteServerSyncManager", e);
                this.errorCount += (trashedItems.size() - successCount);
            }
    }


    /**
     * Expunges trashed notebooks (type 0) through isItemChanged, with the same row removal and
     * error counting as expungeTrashedTags.
     */
    final void expungeTrashedNotebooks() {
        int successCount = 0;
        List trashedItems = ExpungedItemsDbHelper.getExpungedItems(
                DsmApp.getAppContext().getContentResolver(),
                0);

        NotepadLogger.writeLog("NoteServerSyncManager", "Totally find '"
                + trashedItems.size() + "' notebooks in trash.");

        try {
            for (ContentValues trashedItem : (List<ContentValues>) trashedItems) {
                if (syncThread.isCancelled()) {
                    break;
                }

                String guid = trashedItem.getAsString("guid");
                int usn = trashedItem.getAsInteger("usn");
                Notebook notebook=new Notebook();
                notebook.setGuid(guid);
                notebook.setUsn(usn);
                boolean Success=syncClient.isItemChanged(notebook, "https://sync.example/api/main");
                if (Success) {
                    // remove successfully expunged element
                    ExpungedItemsDbHelper.deleteByGuid(DsmApp.getAppContext().getContentResolver(),
                            notebook.guid);
                    successCount++;
                }
            }
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        } catch (MemSystemException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        } catch (TException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            this.errorCount += (trashedItems.size() - successCount);
        }
    }


    /**
     * Posts message 10 with the progress text built from addedCount, retryCount and
     * checkListErrorCount.
     */
    final void showSyncProgress() {
        NotepadActivity.syncCallback.onMessage(
                10,
                DsmApp.getGlobalContext()
                        .getString(
                                R.string.ns_notify_sync_proc_sync_note_data,
                                addedCount, retryCount,
                                checkListErrorCount));
    }


    public final void setLocalStore(MessageCallback handler) {
        this.messageCallback = handler;
    }


    /**
     * Ends a run. With a done listener, the outcome is stored per user, the listener is told, a
     * finished broadcast is sent, and the server may be asked to notify other devices. On failure,
     * the items are sorted and the first one's label and order are stored as the shown error. A
     * startSync request made during the run starts a rerun.
     */
    final void onSyncEnd() {
        NotepadLogger.writeLog("NoteServerSyncManager", "Sync end, call back.");
        NotepadLogger.writeLog("NoteServerSyncManager", "SyncResult:" + this.syncResult.isEmpty());
        if (this.messageCallback != null) {
            // Sent even when no done listener is set, so messageCallback always hears that the sync
            // ended.
            this.messageCallback.onMessage(2, null);
        }
        if (this.syncListener != null) {
            SharedPreferences.Editor edit = DsmApp.getCurrentContext().getSharedPreferences("syncInfoSharedPreferences", Context.MODE_PRIVATE).edit();
            if (this.syncResult.isEmpty()) {
                edit.putInt("syncInfoSharedPreferencesKeyType" + UserInfoUtil.getUserInfo().getUserId(), 1);
                edit.putLong("syncInfoSharedPreferencesKeyTime" + UserInfoUtil.getUserInfo().getUserId(), System.currentTimeMillis());
                edit.commit();
            } else {
                String label;
                int order;
                List items = this.syncResult.getItems();
                NotepadLogger.writeLog("NoteServerSyncManager", "Syncexception:");
                if (items.size() > 0) {
                    // Sorting uses SortableItem's own ordering, so the first item is the one
                    // stored for display.
                    Collections.sort(items);
                    for (int i = 0; i < items.size(); i++) {
                        StringBuilder itemMessage = new StringBuilder();
                        itemMessage.append(((SortableItem) items.get(i)).getOrder());
                        itemMessage.append("/");
                        itemMessage.append(((SortableItem) items.get(i)).getLabel());
                        NotepadLogger.writeLog("NoteServerSyncManager", itemMessage.toString());
                    }
                    label = ((SortableItem) items.get(0)).getLabel();
                    order = ((SortableItem) items.get(0)).getOrder();
                } else {
                    label = "";
                    order = 0;
                }
                edit.putInt("syncInfoSharedPreferencesKeyType" + UserInfoUtil.getUserInfo().getUserId(), 2);
                edit.putLong("syncInfoSharedPreferencesKeyTime" + UserInfoUtil.getUserInfo().getUserId(), System.currentTimeMillis());
                edit.putString("syncInfoSharedPreferencesKeyText" + UserInfoUtil.getUserInfo().getUserId(), label);
                edit.putInt("syncInfoSharedPreferencesKeyPri" + UserInfoUtil.getUserInfo().getUserId(), order);
                edit.commit();
            }
            this.syncListener.onDone();
            Intent intent = new Intent();
            intent.setAction("com.broadcast.sync.finished");
            DsmApp.getCurrentContext().sendBroadcast(intent);
            int noteUsn = SyncInfoDao.queryMaxUsn(DsmApp.getCurrentContext().getContentResolver());
            int notebookUsn = NotebookDao.getMaxUsn(DsmApp.getCurrentContext().getContentResolver());
            int resourceUsn = ResourceDao.getMaxUsn(DsmApp.getCurrentContext().getContentResolver());
            this.attachmentCount = ExpungedItemsDbHelper.getMaxUsn(DsmApp.getCurrentContext().getContentResolver());
            int syncNoteUsn = SyncNoteDao.getMaxUsn(DsmApp.getCurrentContext().getContentResolver());
            NotepadLogger.writeLog("NoteServerSyncManager", noteUsn + "@@" + notebookUsn + "@@" + resourceUsn + "@@" + syncNoteUsn + "@@" + this.attachmentCount);
            this.dataCount = noteUsn + notebookUsn + resourceUsn + syncNoteUsn;
            this.preferences = DsmApp.getCurrentContext().getSharedPreferences("mySharedPreferences", Context.MODE_PRIVATE);
            // "noData" means no device token was ever stored.
            String deviceToken = this.preferences.getString("deviceToken", "noData");
            String userId = UserInfoUtil.getUserInfo().getUserId();
            StringBuffer registerPushKey = new StringBuffer();
            registerPushKey.append(userId);
            registerPushKey.append("isRegisterPush");
            int registerPushFlag = this.preferences.getInt(registerPushKey.toString(), 0);
            // Other devices are notified only with a device token, a push flag of 1, and either a
            // higher USN sum (100 before, 104 after) or a changed expunged maximum.
            if (!("noData".equals(deviceToken) || 1 != registerPushFlag || (this.dataCount <= this.lastDataCount && this.attachmentCount == this.lastAttachmentCount))) {
                NotepadLogger.writeLog("NoteServerSyncManager", "消息发送出去");
                try {
                    syncClient.saveSetting(deviceToken, "note", "https://sync.example/mem/main");
                } catch (TTransportException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemUserException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemSystemException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemNotFoundException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (TException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                }
            }
            NotepadLogger.writeLog("NoteServerSyncManager", "token = " + ("noData".equals(deviceToken) ? deviceToken : "***") + "@isRegisterPush = " + String.valueOf(registerPushFlag));
            DoneListener listener = this.syncListener;
            this.syncListener = null;
            if (this.cancelled) {
                this.cancelled = false;
                setSyncRunning(false);
                setDoneListener(listener);
            }
        }
    }


    /**
     * Starts a run only when a user token exists and no run is marked running; the listener is
     * stored and a new ResourceTask thread is started with the sync url.
     */
    @Override
    public final void setDoneListener(DoneListener doneListener) {
        if (TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
            NotepadLogger.writeLog("NoteServerSyncManager", "未存token，不应该进入了同步流程，不同步。");
        } else if (!this.running) {
            this.syncListener = doneListener;
            this.syncThread = new ResourceTask(this, "https://sync.example/mem/main");
            this.syncThread.start();
        }
    }


    /**
     * Cancels the run in progress. The listener is stored (a null one keeps the previous), the
     * thread is cancelled and the resource transfer manager is shut down. Nothing happens when no
     * run is active or it is already cancelled.
     */
    @Override
    public final void setUpdateListener(UpdateListener updateListener) {
        if (this.running && this.syncThread != null && !this.syncThread.isCancelled()) {
            if (updateListener != null) {
                this.serverNotes = updateListener;
            }
            this.syncThread.cancel();
            ResourceSyncManager.getInstance().shutdown();
        }
    }


    @Override
    public final boolean isRunning() {
        return this.running;
    }


    /**
     * Reports whether startSync asked for another run after the current one.
     */
    @Override
    public final boolean isPushAgain() {
        return this.cancelled;
    }


    /**
     * Asks for a rerun; onSyncEnd starts one with the same listener when the current run ends.
     */
    @Override
    public final void startSync() {
        this.cancelled = true;
    }


    /**
     * Ignored while there is no result object.
     */
    @Override
    public final void addItem(SortableItem sortableItem) {
        if (this.syncResult != null) {
            this.syncResult.addItem(sortableItem);
        }
    }


    /**
     * Re-posts the progress text, only while a run is active.
     */
    @Override
    public final void reset() {
        if (this.running) {
            showSyncProgress();
        }
    }


    /**
     * Queues downloads of attachments in sync_state 2 when automatic download is allowed: a
     * network is present, the "auto_download_attachment" setting is on, and either
     * "download_attachment_wifi" is off or the network type is 1. Example: auto on, wifi-only on
     * and type 2 queue nothing. Returns true when at least one task was queued; a cancelled run
     * returns false.
     */
    final boolean downloadPendingResources() {
        if (this.syncThread.isCancelled()) {
            return false;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "doUnDownResources...");
        List pending = new ArrayList();
        boolean isAutoDownload;
        if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) > 0) {
            boolean wifiOnly = DsmApp.getCurrentContext().getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE)
                    .getBoolean("download_attachment_wifi", false);
            boolean isWifi = CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) == 1;
            isAutoDownload = DsmApp.getCurrentContext().getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getBoolean("auto_download_attachment", false)
                    && (!wifiOnly || wifiOnly && isWifi);
        } else {
            isAutoDownload = false;
        }
        if (isAutoDownload) {
            pending = ResourceDao.getBooksResourcesBySyncState(String.valueOf(2));
        } else {
            NotepadLogger.writeLog("NoteServerSyncManager", "GPRS,do not download resources.");
        }
        if (this.syncThread.isCancelled()) {
            return false;
        }
        Iterator it = pending.iterator();
        boolean anySubmitted = false;
        while (it.hasNext()) {
            boolean submitted;
            ResourceInfo resourceInfo = (ResourceInfo) it.next();
            StringBuilder guidMessage = new StringBuilder("down:");
            guidMessage.append(resourceInfo.getGuid());
            NotepadLogger.writeLog("NoteServerSyncManager", guidMessage.toString());
            StringBuilder itemsMessage = new StringBuilder("down:");
            itemsMessage.append(resourceInfo.getItems());
            NotepadLogger.writeLog("NoteServerSyncManager", itemsMessage.toString());
            String guid = resourceInfo.getGuid();
            String path = resourceInfo.getPath();
            List items = resourceInfo.getItems();
            if (guid == null || items.size() == 0 || path == null) {
                submitted = false;
            } else {
                StringBuilder countMessage = new StringBuilder("download resource num:");
                countMessage.append(items.size());
                NotepadLogger.writeLog("NoteServerSyncManager", countMessage.toString());
                ResourceDownloadTask task = new ResourceDownloadTask(guid, path, items, this.callback, false);
                ResourceSyncManager.getInstance();
                ResourceSyncManager.submitDownload(task);
                this.downloadingResources = true;
                submitted = true;
            }
            if (submitted) {
                anySubmitted = true;
            }
        }
        return anySubmitted;
    }


    /**
     * true clears the sync-side ids (editingNoteId, editingResourceId) and false clears the
     * edit-side ids (currentNoteId, accountId). It is synchronized with checkStatus, so both sides
     * always see a consistent pair.
     */
    @Override
    public final synchronized void setEnabled(boolean enabled) {
        if (enabled) {
            this.editingResourceId = "";
            this.editingNoteId = "";
            return;
        }
        this.accountId = "";
        this.currentNoteId = "";
    }


    /**
     * Arbitrates between the user and the sync for one note. Operation 0 (user edit) records id
     * and guid, and refuses, with a toast on the main thread, when the note's attachments are
     * moving or the sync is writing it. Operation 1 (sync write) records its note and refuses when
     * the user has it open. Operation 2 refuses while the edited note's attachments move. A
     * refusal clears the caller's own record. Example: the user opens note 7, then operation 1 for
     * note 7 returns false.
     */
    @Override
    public final synchronized boolean checkStatus(String noteId, String guid, int operation) {
        switch (operation) {
            case 0:
                this.currentNoteId = noteId;
                this.accountId = guid;
                if (TextUtils.isEmpty(guid)) {
                    // An empty guid is looked up from the local id.
                    this.accountId = SyncInfoDao.getGuidByRefId(noteId, DsmApp.getCurrentContext().getContentResolver());
                }
                boolean isDownloading = ResourceSyncManager.getInstance().isDownloading(this.accountId)
                        || ResourceSyncManager.getInstance().isUploading(this.accountId);
                boolean equals = !TextUtils.isEmpty(this.currentNoteId) && this.accountId != null && this.currentNoteId.equals(this.editingNoteId)
                        || !TextUtils.isEmpty(this.accountId) && this.accountId != null && this.accountId.equals(this.editingResourceId);
                if (isDownloading || equals) {
                    setEnabled(false);
                    if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
                        Toast.makeText(DsmApp.getCurrentContext(), DsmApp.getCurrentContext().getResources().getString(R.string.to_edit_syncing), Toast.LENGTH_SHORT).show();
                    }
                    NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate.edit--" + false);
                    return false;
                }
                break;
            case 1:
                this.editingNoteId = noteId;
                this.editingResourceId = guid;
                if (!TextUtils.isEmpty(this.currentNoteId) ? this.currentNoteId.equals(this.editingNoteId) : false) {
                    setEnabled(true);
                    NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate.note_sync--" + false);
                    return false;
                } else if (!TextUtils.isEmpty(this.accountId) ? this.accountId != null && this.accountId.equals(this.editingResourceId) : false) {
                    setEnabled(true);
                    NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate.note_sync--" + false);
                    return false;
                }
                break;
            // No break, so a permitted case 2 falls through to the common true path.
            case 2:
                if (ResourceSyncManager.getInstance().isDownloading(this.accountId) || ResourceSyncManager.getInstance().isUploading(this.accountId)) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate.resource_sync--" + false);
                    return false;
                }
            default:
                break;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate(0,edit;1,noteSync;2resourceSync)_" + operation + "--" + true);
        return true;
    }


    /**
     * Binds serviceId on the server; returns 1 on success and 0 on any error. stop stores this
     * result as the push registration flag.
     */
    @Override
    public final int getIntValue(String serviceId, String url) {
        int result = 0;
        try {
            syncClient.bindAccount(serviceId, url);
            result = 1;
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemSystemException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (TException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        return result;
    }


    /**
     * Unbinds serviceId on the server; errors are only logged.
     */
    @Override
    public final void putValue(String serviceId, String url) {
        try {
            syncClient.removeAccount(serviceId, url);
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemSystemException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemNotFoundException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (TException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
    }


    /**
     * Returns the server's change list, or an empty list on any error.
     */
    @Override
    public final List getItems() {
        List changes = new ArrayList();
        NotepadLogger.writeLog("NoteServerSyncManager", "Start getServiceAttributes.");
        try {
            changes = syncClient.listChanges("https://sync.example/mem/main");
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "End getServiceAttributes.");
        return changes;
    }


    /**
     * Returns the server's value, or "2" when nothing comes back.
     */
    @Override
    public final String getValue(String serviceId, String serviceValue) {
        String result = null;
        NotepadLogger.writeLog("NoteServerSyncManager", "Start to set the user service.");
        try {
            result = syncClient.getDownloadUrl(serviceId, serviceValue, "https://sync.example/mem/main");
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "End to set the user service:" + result);
        return (result == null || TextUtils.isEmpty(result)) ? "2" : result;
    }


    /**
     * Returns null on any error.
     */
    @Override
    public final UserService getUserService() {
        NotepadLogger.writeLog("NoteServerSyncManager", "Start to get the user service.");
        UserService userService = null;
        try {
            userService = syncClient.getUserInfo("https://sync.example/mem/main");
            StringBuilder serviceIdMessage = new StringBuilder("User service id:");
            serviceIdMessage.append(userService.getServiceId());
            NotepadLogger.writeLog("NoteServerSyncManager", serviceIdMessage.toString());
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "Get the user service end.");
        return userService;
    }


    /**
     * Registers the device for push rather than stopping anything. With no stored device token,
     * one is requested from PushReceiver and the method returns. With flag 0, a session is
     * ensured, the token is bound and the result (1 or 0) is stored, so a failed binding is tried
     * again on the next call.
     */
    @Override
    public final void stop() {
        boolean hasSession = false;
        if (UserInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
            this.preferences = DsmApp.getCurrentContext().getApplicationContext().getSharedPreferences("mySharedPreferences", Context.MODE_PRIVATE);
            if ("noData".equals(this.preferences.getString("deviceToken", "noData"))) {
                PushReceiver.getToken(DsmApp.getCurrentContext().getApplicationContext());
                return;
            }
            String deviceToken = this.preferences.getString("deviceToken", "noData");
            String userId = UserInfoUtil.getUserInfo().getUserId();
            StringBuffer registerPushKey = new StringBuffer();
            registerPushKey.append(userId);
            registerPushKey.append("isRegisterPush");
            int registerPushFlag = this.preferences.getInt(registerPushKey.toString(), 0);
            StringBuilder flagMessage = new StringBuilder();
            flagMessage.append("***");
            flagMessage.append("@");
            flagMessage.append(registerPushFlag);
            NotepadLogger.writeLog("NoteServerSyncManager", flagMessage.toString());
            if (registerPushFlag == 0) {
                if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "Mem Session is null, get one.");
                    MemSessionManager.getInstance().authenticate();
                    if (!TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                        hasSession = true;
                    }
                } else {
                    hasSession = true;
                }
                if (hasSession) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "自动登录cookie非空的时候注册push");
                    int bindResult = getInstance().getIntValue(deviceToken, "https://sync.example/mem/main");
                    SharedPreferences.Editor edit = this.preferences.edit();
                    StringBuffer bindResultKey = new StringBuffer();
                    bindResultKey.append(userId);
                    bindResultKey.append("isRegisterPush");
                    edit.putInt(bindResultKey.toString(), bindResult);
                    edit.commit();
                }
            }
        }
    }

    /**
     * Ends a run that was not cancelled: the attachments to fetch are queued first, and the run
     * ends in onSyncEnd once they are done (handleNoneTaskRunning), or now when there are none.
     */
    final void onSyncFinished() {
        if (!this.downloadingResources && downloadPendingResources()) {
            return;
        }
        onSyncEnd();
    }

    /** A download task of the run finished; the run ends when no task is left. */
    static void onDownloadDone(NoteServerSyncManager manager) {
        manager.showSyncProgress();
        if (!ResourceSyncManager.getInstance().hasPendingTasks()) {
            handleNoneTaskRunning(manager);
        }
    }

    /** The attachments of the note with this guid are uploaded: the note itself is sent now. */
    static void onTokenReceived(NoteServerSyncManager manager, String guid) {
        runPendingNote(manager, guid);
    }

    final void updateSyncProgress() {
        showSyncProgress();
    }

    /** Sends a note whose attachments were uploaded, as a new note (createNote). */
    final void addLocalNote(int bookId, Note note) {
        pushNoteUpdate(note, bookId);
    }

    /** Sends a changed note whose attachments were uploaded (updateNote, recovering its notebook). */
    final void addLocalNoteWithExtra(int bookId, Note note, ContentValues values) {
        pushNoteUpdateRetry(note, bookId, values);
    }
}
