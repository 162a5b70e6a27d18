package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;
import com.huawei.resource.NotesOperateResult;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notes.thrift.MgwException;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.resource.ResourceInfo;
import com.huawei.android.dsm.notepad.resource.SessionManager;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceUploadTask;
import com.huawei.android.dsm.notepad.resource.ThriftResourceSyncServerImpl;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.dao.NoteResDao;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Pushes locally changed tags, notebooks and notes and expunges trashed items through the static
 * syncClient, which all instances share. Each loop checks syncThread.isCancelled(), so syncThread
 * must be set before any send or expunge method runs.
 */
public final class NoteServerSyncManager implements SyncManager {
    static CloudSyncClient syncClient;
    SyncThread syncThread;
    protected int pendingCount;
    protected int addedCount;
    protected int retryCount = 0;
    protected int checkListErrorCount;
    List pendingItems = new ArrayList();
    private String accountId;
    boolean defaultFolderOk = true;
    private SyncCallback callback = new DownloadCallback(this);
    /**
     * 是否正在进行资源同步
     */
    boolean downloadingResources = false;
    /**
     * Grows by the number of trashed items still unconfirmed when an expunge step fails with a
     * server-side exception.
     */
    protected int errorCount;
    /**
     * Does nothing when the store returns null or an empty map.
     */
    final void sendDirtyTags() {
        Map dirtyItems = DirtyTagStore.getDirtyTags(DsmApp.getApp().getContentResolver());

        if (dirtyItems == null || dirtyItems.isEmpty()) {
            return;
        }

        NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyTags...");

        Iterator iterator = dirtyItems.entrySet().iterator();
        // Cancellation is checked before each tag. Tags not reached stay dirty.
        while (iterator.hasNext() && (!syncThread.isCancelled())) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Map keys must be decimal id strings. Long.valueOf throws NumberFormatException
            // otherwise, and nothing here catches it.
            long id = Long.valueOf((String) entry.getKey());
            NotepadLogger.writeLog("NoteServerSyncManager", "dirty tag id:" + id);
            Tag tag = ((Tag) entry.getValue());

            // A usn of -1 marks a tag the server has never seen, so it is created. Any other usn
            // means it is updated by guid.
            if (-1 == tag.getUsn()) {
                try {
                    Tag newTag = syncClient.createTag(tag, "https://sync.example/api/main");
                    if (newTag != null) {
                        // save usn & guid
                        ContentResolver resolver = DsmApp.getApp().getContentResolver();
                        ContentValues cv = new ContentValues();
                        cv.put("type", 3);
                        cv.put("usn", newTag.getUsn());
                        cv.put("guid", newTag.getGuid());
                        cv.put("dirty", 0);
                        // The server-assigned usn and guid are stored and dirty is cleared, so the
                        // tag is not created again on the next sync.
                        SyncInfoDao.updateById(id, 3, cv, resolver);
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
                    String newUsn = syncClient.updateTag(tag, "https://sync.example/api/main");
                    if (newUsn != null) {
                        // save usn
                        String guid = tag.getGuid();
                        ContentResolver resolver = DsmApp.getApp().getContentResolver();
                        ContentValues cv = new ContentValues();
                        cv.put("usn", newUsn);
                        cv.put("dirty", 0);
                        // The update is matched by guid because an existing tag already has one. A
                        // null usn means the change was not confirmed, and dirty stays set.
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
     * Also stops early when no root or child notebook is dirty.
     */
    final void sendDirtyNotebooks() {
        NotepadLogger.writeLog("NoteServerSyncManager", "sendDirtyNotebooks...");

        // Root notebooks go in ahead of child notebooks. A parent created earlier in this loop
        // then has its guid stored by updateNotebook before its children look it up through
        // getGuidById.
        ArrayList dirtyFolders = new ArrayList();
        List root = NotebookDao.getDirtyRootNotebooks(DsmApp.getAppContext().getContentResolver());

        if (root != null && !root.isEmpty()) {
            dirtyFolders.addAll(root);
        }

        List nonRoot = NotebookDao.getDirtyChildNotebooks(DsmApp.getAppContext().getContentResolver());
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
                    // An empty parent_id or "0" means a top-level folder, sent with parent guid
                    // "0". A non-numeric parent_id throws NumberFormatException outside the try.
                    if (!TextUtils.isEmpty(pid) && Integer.valueOf(pid) != 0) {
                        PIDdefined = true;
                        String serverParent = NotebookDao.getGuidById(pid, DsmApp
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
                    NsContentValueUtil.fillNotebook(
                            folder, folder2server);
                    Notebook newFolder;
                    try {
                        newFolder = syncClient.createNotebook(folder2server, "https://sync.example/api/main");
                        if (newFolder != null) {
                            ContentValues cv = new ContentValues();
                            // Only fields the server actually set are written back. dirty is
                            // cleared in every case.
                            if (newFolder.isSetGuid()) {
                                cv.put("guid", newFolder.getGuid());
                            }
                            if (newFolder.isSetUsn()) {
                                cv.put("usn", newFolder.getUsn());
                            }
                            cv.put("dirty", 0);

                            NotebookDao.updateNotebook(DsmApp.getAppContext()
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
                        String serverParent = NotebookDao.getGuidById(pid, DsmApp.getAppContext()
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
                    NsContentValueUtil.fillNotebook(
                            folder,
                            folder2server);
                    try {
                        // 更新接口成功时，返回的是usn
                        String usn = syncClient.updateNotebook(folder2server, "https://sync.example/api/main");
                        // A successful update returns the new usn as a string. An empty or null
                        // reply leaves the folder dirty.
                        if (!TextUtils.isEmpty(usn)) {
                            ContentValues cv = new ContentValues();
                            cv.put("usn", usn);
                            cv.put("dirty", 0);
                            NotebookDao.updateNotebook(DsmApp.getAppContext()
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

            // Whenever checkFolder is true, the note waits until isFolderSyncReady passes for its
            // folder. If it is false, or no folder is set, moveToDefaultFolder must succeed.
            // Otherwise the note is skipped this round.
            if (!TextUtils.isEmpty(folderId)) {
                boolean isDelete = NotebookDao.checkFolder(new Integer(folderId),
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

            // A note that fails checkStatus is skipped and stays dirty.
            if (!checkStatus(noteId, guid, 1)) {
                continue;
            }

            Integer activeNoteInteger = dirtyNote
                    .getAsInteger("active");
            Integer NoteUSN = dirtyNote.getAsInteger("usn");

            // An update is sent whenever the note already has a server usn, even if it is
            // inactive. A new note is sent only if it is active. For example, usn -1 with active 0
            // is never sent, while usn 7 with active 0 goes out as an update. A null active value
            // skips the note either way.
            if (activeNoteInteger != null
                    && (NoteUSN != null && -1 != NoteUSN || activeNoteInteger != 0)) {
                if (NoteUSN != null && -1 != NoteUSN) {
                    NotepadLogger.writeLog("NoteServerSyncManager",
                            "update note.");
                    // Mode 1 updates an existing server note and mode 0 adds a new one.
                    sendNote(dirtyNote, 1);
                } else {
                    NotepadLogger.writeLog("NoteServerSyncManager",
                            "add new note.");
                    sendNote(dirtyNote, 0);
                }
            }

            // This runs for every note that reached this point, including those the condition
            // above did not send. Notes skipped by continue do not reach it.
            setEnabled(true);
        }
    }

    final void uploadUnDirtyResources() {
        if (syncThread.isCancelled()) {
            return;
        }

        NotepadLogger.writeLog("NoteServerSyncManager", "doUploadResourceOfUnDirtyNote...");

        List down = NoteResDao.getUnDirtyNoteResources();

        for (ResourceInfo downItem : (List<ResourceInfo>) down) {
            NotepadLogger.writeLog("NoteServerSyncManager",
                    "down:" + downItem.getGuid() + ", resourecs: "
                            + downItem.getItems());

            String guid = downItem.getGuid();
            String path = downItem.getPath();
            List res = downItem.getItems();
            // Entries with no guid, no path or no resources have nothing to upload.
            if (guid == null || res.size() == 0 || path == null) {
                continue;
            }

            // Once cancelled, the remaining entries are passed over without submitting tasks.
            if (syncThread.isCancelled()) {
                continue;
            }

            NotepadLogger.writeLog("NoteServerSyncManager", "upload resource num:" + res.size());
            ResourceUploadTask task = new ResourceUploadTask(guid, path,
                    res, callback, null);

            ResourceSyncManager.getInstance();
            ResourceSyncManager.submit(task);
            // Set after the first submitted task. It suppresses progress updates in
            // expungeTrashedNotes.
            downloadingResources = true;
        }
    }

    /**
     * Removes trashed notes from the server, then removes their stored files from the resource
     * server.
     */
    final void expungeTrashedNotes() {
        int successCount = 0;
        // Trash type 1 is read here. Tags use 2, searches 3 and notebooks 0.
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
                        // Each note is sent in its own one-item list, so a failure only affects
                        // that note and every returned result belongs to it.
                        List<NotesOperateResult> list=syncClient.expungeNotes(notes, "https://sync.example/api/main");
                        for(NotesOperateResult result : list) {
                            NotepadLogger.writeLog("NoteServerSyncManager","result code:" + result.resultCode + "',result guid:" + result. guid);
                            // The local trash record is removed only for result code "00000000"
                            // with a non-empty guid. Any other result leaves it queued for the
                            // next sync.
                            if(result.resultCode.equals("00000000") && !TextUtils.isEmpty(result.guid)){
                                ExpungedItemsDbHelper.removeByGuid(DsmApp.getAppContext().getContentResolver(), result.guid);
                                successCount++;
                            }
                        }
                     // 删除MGW服务器的Note文件
                        try {
                            NotepadLogger.writeLog("NoteServerSyncManager", "Delete expunge note's MGW file." + note.guid);
                             // An empty token means there is no session yet, so one is refreshed
                             // before calling the resource server.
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
                        NotepadActivity.syncNotifier.notifyProgress(
                                21,
                                DsmApp.getApp().getString(
                                        R.string.ns_notify_sync_proc_sync_expungeNotes));
                    }
                }
            }
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            // Every item not confirmed before the failure counts as an error. For example, with 5
            // trashed notes and 2 removed before the exception, errorCount grows by 3. A
            // TTransportException adds nothing to errorCount.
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

    final void expungeTrashedTags() {
        int successCount = 0;
        List trashedItems = ExpungedItemsDbHelper.getExpungedItems(
                DsmApp.getAppContext().getContentResolver(),
                2);

        NotepadLogger.writeLog("NoteServerSyncManager", "Totally find '"
                + trashedItems.size() + "' tags in trash.");

        // One failing tag ends the loop. Tags not yet sent stay in the trash table for the next
        // sync.
        try {
            for (ContentValues trashedItem : (List<ContentValues>) trashedItems) {
                if (syncThread.isCancelled()) {
                    break;
                }

                String guid = trashedItem.getAsString("guid");
                // Unboxing requires a non-null usn column, or a NullPointerException is thrown
                // outside the catches.
                int usn = trashedItem.getAsInteger("usn");
                Tag tag = new Tag();
                tag.setGuid(guid);
                tag.setUsn(usn);

                boolean Success = syncClient.expungeTag(tag, "https://sync.example/api/main");
                // Only confirmed expunges are removed locally, so failed ones are retried on the
                // next sync.
                if (Success) {
                    // remove successfully expunged element
                    ExpungedItemsDbHelper.removeByGuid(DsmApp.getAppContext().getContentResolver(),
                            tag.guid);
                    successCount++;
                }
            }
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            // Counts the tags not confirmed before the failure, as in expungeTrashedNotes.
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
                    // The usn must be non-null here, for the same unboxing reason as with tags.
                    int usn = trashedItem.getAsInteger("usn");
                    SavedSearch ss = new SavedSearch();
                    ss.setGuid(guid);
                    ss.setUsn(usn);
                    boolean Success=syncClient.expungeSearch(ss,"https://sync.example/api/main");
                    // Removing only confirmed searches keeps the others queued for retry.
                    if (Success) {
                        // remove successfully expunged element
                        ExpungedItemsDbHelper.removeByGuid(DsmApp.getAppContext().getContentResolver(),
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
                // The usn must be non-null, for the same unboxing reason as with tags.
                int usn = trashedItem.getAsInteger("usn");
                Notebook notebook=new Notebook();
                notebook.setGuid(guid);
                notebook.setUsn(usn);
                boolean Success=syncClient.expungeNotebook(notebook, "https://sync.example/api/main");
                // Only confirmed notebooks leave the trash table.
                if (Success) {
                    // remove successfully expunged element
                    ExpungedItemsDbHelper.removeByGuid(DsmApp.getAppContext().getContentResolver(),
                            notebook.guid);
                    successCount++;
                }
            }
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
            // Counts the notebooks not confirmed before the failure.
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

    final void showSyncProgress() {
        // Step 10 of the notification. The message is formatted with addedCount, retryCount and
        // checkListErrorCount in that order.
        NotepadActivity.syncNotifier.notifyProgress(
                10,
                DsmApp
                        .getApp()
                        .getString(
                                R.string.ns_notify_sync_proc_sync_note_data,
                                addedCount, retryCount,
                                checkListErrorCount));
    }

}
