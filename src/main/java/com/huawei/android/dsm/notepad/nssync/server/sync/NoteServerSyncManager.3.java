package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.resource.Note;
import com.huawei.resource.NoteAttributes;
import com.huawei.resource.Notebook;
import com.huawei.resource.Page2;
import com.huawei.resource.Resource;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.client.thrift.NoteContentApi;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.common.TagSyncUtil;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.model.NoteRecord;
import com.huawei.android.dsm.notepad.nssync.model.ResourceInfo;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public final class NoteServerSyncManager
    implements SyncManager {
    private static final String TAG = "NoteServerSyncManager";

    protected int checkListErrorCount;
    protected int pendingCount;
    SyncThread syncThread;
    
    /**
     * Holds Note objects whose lowest USN resetSyncState2 uses to rewind the update count.
     */
    private List addedGuids = new ArrayList<>();
    /**
     * Holds Notebook objects that could not be applied. resetSyncState2 rewinds the update count
     * to them and then clears the list.
     */
    private List deletedGuids = new ArrayList<>();
    /**
     * Guids of notebooks already written during this run. Their parents are not fetched again.
     */
    List pendingItems = new ArrayList<>();
    Map pendingNotes = new HashMap<>();
    /**
     * Static, so it is shared by every instance of this manager.
     */
    static CloudSyncClient syncClient;
    NoteContentApi accountInfo;
    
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
            contentId = attributes.getContentId();
            sVersion = attributes.getVersion();
        }

        ResourceInfo resourceInfo = null;
        if (resourceInfoMap.containsKey(contentId)) {
            resourceInfo = (ResourceInfo) resourceInfoMap.get(contentId);
        }
       
        String bookPath = null;
        if (resourceInfo != null) {
            bookPath = resourceInfo.getBookPath();
        }
        // Requires the book to exist locally and not be marked deleted. Otherwise bookId would not
        // point at a usable book.
        if (attributes != null && !TextUtils.isEmpty(contentId) && resourceInfo != null &&
                BookDbHelper.hasBook(bookPath, DsmApp.getInstance().getContentResolver()) && 
                !BookDbHelper.isBookDeleted(bookPath, DsmApp.getInstance().getContentResolver())) {
            long bookId = BookDbHelper.getBookId(bookPath, DsmApp.getInstance().getContentResolver());
            String contentDirty = resourceInfo.getVersion().toString();
            boolean dirty = resourceInfo.isDirty();
            boolean hasMd5 = !TextUtils.isEmpty(note.getContentMd5());
            // For note types 4, 6 and 9 a checksum on any page counts as server content, even when
            // the note itself has no content MD5.
            if (note.getNoteType() == 4 || note.getNoteType() == 6 || note.getNoteType() == 9) {
                for (Iterator iterator = note.getPages().iterator(); iterator.hasNext();) {
                    Page2 page = (Page2) iterator.next();
                    if (!TextUtils.isEmpty(page.getMd5())) {
                        hasMd5 = true;
                        break;
                    }
                }
            }

            NotepadLogger.writeLog(TAG, "doRcsSyncNote.ContentId = " + contentId + " sVersion = " + sVersion + " guid = " +note.getGuid()+" hasMd5 = " + hasMd5);
            // The decision table compares the server version with the local resource version as
            // strings (String.compareTo), combined with hasMd5 and the local dirty flag. If the
            // server version sorts below the local one, no case matches and only the tags below
            // are applied.
            if (sVersion.compareTo(contentDirty) == 0 && !hasMd5 && !dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 1:JustUpdateDB.");
                updateLocalNoteInfo(bookId, note);
            } else if (sVersion.compareTo(contentDirty) == 0 && hasMd5 && !dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 2:OverrideLocal.");
                overrideLocalNote(bookId, note);
            } else if (sVersion.compareTo(contentDirty) == 0 && !hasMd5 && dirty) {
                // Same version with no server content but local changes: only the guid and the
                // server USN are sent back to the server. No note body is sent.
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 3:CommitChanges.");
                try {
                    // Carries only the guid and the server USN for this note.
                    ArrayList notesToUpdateUsn = new ArrayList();
                    String guid = note.getGuid();
                    Integer sUSN = note.getUsn();
                    Note newNote = new Note();
                    newNote.setGuid(guid);
                    newNote.setUsn(sUSN.intValue());
                    notesToUpdateUsn.add(newNote);
                    if (!notesToUpdateUsn.isEmpty()) {
                        syncClient.updateNotes(notesToUpdateUsn, "https://sync.example/mem/main");
                    }
                } catch (Exception e) {
                    NotepadLogger.logException(TAG, e);
                }
            } else if (sVersion.compareTo(contentDirty) == 0 && hasMd5 && dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 4:Conflict.");
                resolveNoteConflict(bookId, note);
            } else if (sVersion.compareTo(contentDirty) > 0 && !dirty) {
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 5:OverrideLocal..");
                overrideLocalNote(bookId, note);
            } else if(sVersion.compareTo(contentDirty) > 0 && dirty){
                NotepadLogger.writeLog(TAG, "doRcsSyncNote.Case 6:Conflict.");
                resolveNoteConflict(bookId, note);
            }

            // Tags are applied for every case above, including the one where no case matched.
            addNoteTags(bookId,note.getTagGuids());

        } else {
            NotepadLogger.writeLog(TAG, "doRcsSyncNote.Sync note as usual...");
            syncNote(note);
        }
    }
    
    private void syncNotebook(Notebook notebook) {
        if (notebook == null) {
            return;
        }

        if (syncThread.isCancelled()) {
            return;
        }

        NotepadLogger.writeLog(TAG, "doSyncNotebook guid:" + notebook.getGuid());
        // A notebook that was expunged locally is not recreated. Only its stored USN is advanced.
        if (ExpungedItemsDbHelper.contains(DsmApp.getInstance().getContentResolver(), notebook.getGuid())) {
            ExpungedItemsDbHelper.updateUsn(notebook.getGuid(), notebook.getUsn(),
                    DsmApp.getInstance().getContentResolver());
        } else if (notebook.isActive()) {
            Long parentId;
            String parentGuid;
            if (notebook.isDefaultNotebook()) {
                NotepadLogger.writeLog(TAG, "默认分类");
                ContentValues existedValues = NotebookDao.getDefaultNotebook(DsmApp.getInstance().getContentResolver());
                if (existedValues != null) {
                	NotepadLogger.writeLog(TAG, "默认分类服务器覆盖本地数据");
                    updateNotebook(existedValues, notebook, Long.valueOf(0L));
                } else {
                	NotepadLogger.writeLog(TAG, "默认分类不存在");
                    // A default notebook with no local counterpart is kept in deletedGuids.
                    // resetSyncState2 uses that list to rewind the update count, so the notebook
                    // comes again on the next sync.
                    deletedGuids.add(notebook);
                }
            } else {
                ContentValues contentValues = NoteSyncUtil.getNote(notebook.getGuid());
                if (contentValues == null) {
                	NotepadLogger.writeLog(TAG, "新增分类");
                	NotepadLogger.writeLog(TAG, " isSetParentGuid " + notebook.getParentGuid());
                    // A parent guid that is unset, empty or "0" means a top-level notebook.
                    if (notebook.isSetParentGuid() && !TextUtils.isEmpty(notebook.getParentGuid()) && !"0".equals(notebook.getParentGuid())) {
                    	NotepadLogger.writeLog(TAG, "二级分类");
                        parentGuid = notebook.getParentGuid();
                        // parentId is read before the parent may be inserted below, so it reflects
                        // only what the database held at this point.
                        parentId = NotebookDao.getNotebookId(parentGuid, DsmApp.getInstance().getContentResolver());
                        NotepadLogger.writeLog(TAG, "doSyncNotebook add folder parentGuid:" + notebook.getParentGuid());
                        DsmApp.getInstance().getContentResolver();
                        boolean notebookGuidExist = NoteSyncUtil.exists(parentGuid);
                        // The parent is missing locally: it is fetched from the server and
                        // inserted before the child. If the fetch fails or returns null, the child
                        // is deferred through deletedGuids instead of being added without a
                        // parent.
                        if (!notebookGuidExist) {
                        	NotepadLogger.writeLog(TAG, "父分类不存在，服务器请求");
                            try {
                                Notebook parentNotebook = syncClient.getNotebook(parentGuid,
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
                            // pendingItems records notebook guids already written in this run. A
                            // parent already in it is not fetched again. Otherwise it is fetched
                            // and refreshed once before its child is added.
                            if (!pendingItems.contains(notebook.getParentGuid())) {
                                try {
                                    Notebook parentNotebook = syncClient.getNotebook(parentGuid,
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
                    // A local notebook is only overwritten when its stored USN is lower than the
                    // server's. A missing local USN skips the update.
                    if (cloudNoteUsnInt != null && cloudNoteUsnInt.intValue() < notebook.getUsn()) {
                    	NotepadLogger.writeLog(TAG, "更新分类");
                        if (notebook.isSetParentGuid() && !TextUtils.isEmpty(notebook.getParentGuid()) && !"0".equals(notebook.getParentGuid())) {
                            parentGuid = notebook.getParentGuid();
                            parentId = NotebookDao.getNotebookId(parentGuid, DsmApp.getInstance().getContentResolver());
                            NotepadLogger.writeLog(TAG, "doSyncNotebook update folder parentGuid:" + notebook.getParentGuid());
                            DsmApp.getInstance().getContentResolver();
                            boolean notebookGuidExist = NoteSyncUtil
                                    .exists(parentGuid);
                            if (!notebookGuidExist) {
                                try {
                                    Notebook parentNotebook = syncClient.getNotebook(parentGuid,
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
                                        Notebook parentNotebook = syncClient.getNotebook(parentGuid,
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
                            updateNotebook(contentValues, notebook, Long.valueOf(0));
                            pendingItems.add(notebook.getGuid());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Before inserting, renames any existing folder with the same title under the same parent, so
     * the new folder does not collide with it.
     */
    private static void addNewNotebook(Notebook notebook, Long parentId) {
        NotepadLogger.writeLog(TAG, "A new Notebook(folder)...");
        ContentValues sameTitleFolder = NotebookDao.findByTitle(notebook.getName(),
                DsmApp.getInstance().getContentResolver(), parentId);
        if (sameTitleFolder != null) {
            renameDuplicateNotebook(sameTitleFolder, parentId);
        }
        ContentValues values = new ContentValues();
        NsContentValueUtil.putNotebookValues(values, notebook);
        NotebookDao.insert(DsmApp.getInstance().getContentResolver(), values);
        NotepadLogger.writeLog(TAG, "Added a new notebook(folder) to local.");
    }
    
    /**
     * Applies one chunk in a fixed order: notebooks, tags, notes, saved searches, then the removal
     * and follow-up steps. A cancel check before every item returns at once. In that case the
     * follow-up steps at the end of the method do not run for this chunk.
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
                        // A tag that was expunged locally only gets its USN advanced. It is not
                        // recreated.
                        if (ExpungedItemsDbHelper.contains(DsmApp.getInstance().getContentResolver(),
                                tag.getGuid())) {
                            NotepadLogger.writeLog(TAG, "This guid tag is exist in expungedItems.");
                            ExpungedItemsDbHelper.updateUsn(tag.getGuid(), tag.getUsn(),
                                    DsmApp.getInstance().getContentResolver());
                            continue;
                        } else {
                            ContentValues tagValue = TagSyncUtil.getTag(tag.getGuid());
                            // A tag unknown by guid is stored as a new tag.
                            if (tagValue == null) {
                                saveTagNote(tag);
                                continue;
                            } else {
                                Integer usnInt = tagValue
                                        .getAsInteger("usn");
                                // A known tag is only updated when its local USN is lower than the
                                // server's. Otherwise it is left as is.
                                if (usnInt != null && usnInt.intValue() < tag.getUsn()) {
                                    NotepadLogger.writeLog(TAG, "doUpdateSyncTag().");
                                    // Looks up a local tag by the server tag's name, to detect a
                                    // name clash before the server values are written.
                                    ContentValues sameTitleTagValue = TagSyncUtil.getTagByGuid(tag
                                            .getName());
                                    if (sameTitleTagValue != null) {
                                        NotepadLogger.writeLog(TAG, "There's a same title tag.");
                                        String usnStr = sameTitleTagValue.getAsString("usn");
                                        // A USN of -1 on the same-named tag means it has never
                                        // been synced. Its note links are moved to the tag row
                                        // that receives the server data, and its dirty flag is
                                        // cleared.
                                        if (String.valueOf(-1).equals(usnStr)) {
                                            NotepadLogger.writeLog(TAG, "The same title tag is a new one.");
                                            TagSyncUtil.updateTag(tagValue.getAsInteger("_id")
                                                    .intValue(), tagValue.getAsLong("sync_info_id")
                                                    .longValue(), tag);
                                            int newTagId = sameTitleTagValue.getAsInteger("_id");
                                            int oldTagId = tagValue.getAsInteger("_id");
                                            ContentResolver contentResolver = DsmApp.getInstance()
                                                    .getContentResolver();
                                            ContentValues values = new ContentValues();
                                            // Repoints every note-label row from the new local tag
                                            // id to the id of the tag being updated.
                                            values.put("label_id", Integer.valueOf(oldTagId));
                                            try {
                                                contentResolver.update(ProviderUris.NOTE_LABEL_URI, values,
                                                        "label_id = ?", new String[] {
                                                            String.valueOf(newTagId)
                                                        });
                                            } catch (Exception exception) {
                                                // A failed relink is only logged. Clearing the dirty
                                                // flag below still runs.
                                                NotepadLogger.logException(null, exception);
                                            }
                                            com.huawei.android.dsm.notepad.storage.book.DirtyTagStore
                                                    .clearDirty(DsmApp.getInstance().getContentResolver(),
                                                            newTagId,
                                                            sameTitleTagValue.getAsLong("sync_info_id"));
                                        } else {
                                            NotepadLogger.writeLog(TAG, "The same title tag is an old one.");
                                            // The same-named tag has already been synced, so it is
                                            // renamed first. This way the server tag can take the
                                            // name without a clash.
                                            renameLocalTag2(sameTitleTagValue);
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

        removeNotebooks(syncChunk);
        deleteTags(syncChunk);
        deleteDeletedNotes(syncChunk);
        updateNotebookIds(syncChunk);
        openNotes(syncChunk);
        applyFolderChanges(syncChunk);
    }
    
    /**
     * The chunk path used when resource information is available. It handles notebooks, tags,
     * notes and searches. Unlike saveSyncChunk, it runs no removal or follow-up steps afterwards.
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
                            // Here tags are matched by name, not by guid. A local tag with the
                            // same name takes over the server guid and USN.
                            ContentValues tagValue = TagSyncUtil.getTagByGuid(tag.getName());
                            if (tagValue != null) {
                                ContentValues syncInfoValues = new ContentValues();
                                syncInfoValues.put("guid", tag.getGuid());
                                syncInfoValues.put("usn", Integer.valueOf(tag.getUsn()));
                                // An inactive server tag is stored as dirty and inactive. An
                                // active one is stored as clean and active.
                                syncInfoValues.put("dirty", Integer.valueOf(tag.isActive() ? 0 : 1));
                                syncInfoValues.put("active", Integer.valueOf(tag.isActive() ? 1 : 0));

                                SyncInfoDao.updateSyncInfo(tagValue.getAsLong("_id").longValue(), 3, syncInfoValues, DsmApp
                                        .getInstance().getContentResolver());
                            } else {
                                // No local tag with this name exists, so the server tag is
                                // inserted as new.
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
     * Moves the stored update count back so that the next incremental sync fetches again
     * everything that could not be applied in this pass. It takes the lowest USN among the
     * collected notes (including their resources and pages) and the deferred notebooks. For
     * example, with a note at 120, one of its resources at 115 and a notebook at 130, the update
     * count becomes 114. The result is clamped at 0. Both lists are cleared afterwards. If both
     * lists are empty, syncState is left untouched.
     */
    private void resetSyncState2(SyncState syncState) {
        // -2 marks "no USN seen yet". The first note or notebook replaces it before any comparison
        // is made.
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
                    Iterator iterator1 = resources.iterator();
                    while (iterator1.hasNext()) {
                        Resource r = (Resource) iterator1.next();
                        if (minUsn > r.getUsn()) {
                            minUsn = r.getUsn();
                        }
                    }
                }

                List pages = note.getPages();
                if (pages != null) {
                    Iterator iterator2 = pages.iterator();
                    while (iterator2.hasNext()) {
                        Page2 p = (Page2) iterator2.next();
                        if (minUsn > p.getUsn()) {
                            minUsn = p.getUsn();
                        }
                    }
                }

            } while (true);
        }
        if (deletedGuids != null) {
            Iterator iterator3 = deletedGuids.iterator();
            do {
                if (!iterator3.hasNext()) {
                    deletedGuids.clear();
                    break;
                }
                Notebook notebook = (Notebook) iterator3.next();
                if (minUsn == -2) {
                    minUsn = notebook.getUsn();
                }
                if (minUsn > notebook.getUsn()) {
                    minUsn = notebook.getUsn();
                }
            } while (true);
        }
        if (minUsn != -2) {
            // Subtracting one makes the item with the lowest USN itself fall after the new update
            // count, so it is returned again. A lowest USN of 0 would give -1, which the clamp
            // turns into 0.
            int state = minUsn - 1;
            if (state < 0)
                state = 0;
            syncState.setUpdateCount(state);
            NotepadLogger.writeLog(TAG, "resetSyncState().minUsn = " + state);
        }
    }

    /**
     * Fetches chunks starting at USN 0 with the full flag set, then keeps requesting from the last
     * chunk's high USN until it reaches the server update count. Each chunk is saved before the
     * next request.
     */
    private void doFullDataSync(SyncState state, String authToken)
            throws MemNotFoundException, MemSystemException, MemUserException, TException {
        SyncChunk syncChunk = null;
        NotepadLogger.writeLog(TAG, "doFullDataSync...");
        // The API info is fetched again before every chunk request, not once per sync.
        accountInfo = syncClient.getApiInfo(authToken, "getSyncChunk");
        syncChunk = syncClient.getSyncChunk(0, true, new ArrayList(), authToken, accountInfo);
        saveSyncChunk(syncChunk);
        // Event 16 is sent for each additional chunk and once at the end. A cancel returns before
        // the final event is sent.
        while (syncChunk.getChunkHighUsn() < state.getUpdateCount()) {
            NotepadActivity.syncNotifier.notifyEvent(16, null);
            if (syncThread.isCancelled()) {
                return;
            }
            // The guid list for the next request is built from the high USN of the chunk just
            // saved.
            List noteGuids = NoteSyncConverter.toNoteGuidList(syncChunk
                    .getChunkHighUsn());
            accountInfo = syncClient.getApiInfo(authToken, "getSyncChunk");
            syncChunk = syncClient.getSyncChunk(syncChunk.getChunkHighUsn(), false, noteGuids, authToken, accountInfo);
            saveSyncChunk(syncChunk);
        }
        NotepadActivity.syncNotifier.notifyEvent(16, null);
    }

    // Runs the pending note task stored under the key, or counts the task as done when none is stored.
    static void runPendingNote(NoteServerSyncManager manager, String key) {
        // The entry is removed before the cancel check, so a task runs at most once and is dropped
        // when sync has been cancelled.
        PendingNote pendingNote = (PendingNote) manager.pendingNotes.remove(key);
        if (!manager.syncThread.isCancelled()) {
            if (pendingNote != null) {
                switch (pendingNote.getType()) {
                    case 0:
                        manager.addLocalNote(pendingNote.getId(), pendingNote.getNote());
                        break;
                    case 1:
                        manager.addLocalNoteWithExtra(pendingNote.getId(), pendingNote.getNote(),
                                pendingNote.getExtra());
                        break;
                    // Pending types other than 0 and 1 are removed without doing anything.
                    default:
                        break;
                }
            } else {
                // When no entry exists for the key, the task is counted as finished and progress
                // is updated.
                manager.pendingCount++;
                manager.updateSyncProgress();
            }
        }
    }
    
    /**
     * Like doFullDataSync, but it starts from the USN of the recorded note and uses the given guid
     * list for the first request instead of starting from 0.
     */
    private void resumeSync(NoteRecord recordNote, SyncState state, List noteGuids,
            String authToken) throws MemNotFoundException, MemSystemException, MemUserException,
            TException {
        SyncChunk syncChunk = null;
        accountInfo = syncClient.getApiInfo(authToken, "getSyncChunk");
        // The full flag is false here, unlike the first request of a full sync.
        syncChunk = syncClient.getSyncChunk(recordNote.getUsn(), false, noteGuids, authToken, accountInfo);
        saveSyncChunk(syncChunk);
        while (syncChunk.getChunkHighUsn() < state.getUpdateCount()) {
            NotepadActivity.syncNotifier.notifyEvent(16, null);
            if (syncThread.isCancelled()) {
                return;
            }
            List tempNoteGuids = NoteSyncConverter.toNoteGuidList(
                    syncChunk.getChunkHighUsn());
            accountInfo = syncClient.getApiInfo(authToken, "getSyncChunk");
            syncChunk = syncClient.getSyncChunk(syncChunk.getChunkHighUsn(), false, tempNoteGuids, authToken, accountInfo);
            saveSyncChunk(syncChunk);
        }
        NotepadActivity.syncNotifier.notifyEvent(16, null);
    }
}
