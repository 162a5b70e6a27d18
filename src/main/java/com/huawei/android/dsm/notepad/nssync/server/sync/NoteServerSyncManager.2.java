package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentValues;
import android.text.TextUtils;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncDao;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncHelper;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.NoteTimeUtil;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.common.PageSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.SearchSyncUtil;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.SavedSearch;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class NoteServerSyncManager
  implements SyncManager
{
  static CloudSyncClient syncClient;
  private String accountId;
  private List<Object> addedGuids = new ArrayList();
  protected int addedNoteCount;
  SyncThread cancelChecker;
  protected int checkListErrorCount;
  protected int errorCount;
  private MessageCallback localStore;
  protected int pendingCount;
  List<Note> pendingItems = new ArrayList();

  private void applyNoteUpdate(ContentValues localNote, Note remoteItem, String paramString)
  {
    Long localNoteId = localNote.getAsLong("_id");

    if (localNoteId != null) {
      syncNoteAttachments(localNote, remoteItem);
      updateNoteExtras(localNote, remoteItem);

      ContentValues queryByIdArrayAndEmpty = new ContentValues();
      String str2 = "";
      if (remoteItem.getSummary() != null) {
        str2 = remoteItem.getSummary();
      }
      queryByIdArrayAndEmpty .put("description", str2);
      BookDbHelper.updateBookWithSyncInfo(queryByIdArrayAndEmpty , localNote.getAsLong("_id").longValue(), DsmApp.getCurrentContext().getContentResolver(), null);

      if (remoteItem.isContentMD5Set()) {
          queryByIdArrayAndEmpty = new ContentValues();
        queryByIdArrayAndEmpty .put("md5", remoteItem.getContentMD5());
        SyncInfoDao.updateSyncInfo(localNoteId.longValue(), 1, queryByIdArrayAndEmpty , DsmApp.getGlobalContext().getContentResolver());
      }

      queryByIdArrayAndEmpty = new ContentValues();
      queryByIdArrayAndEmpty.put("usn", Integer.valueOf(remoteItem.getUsn()));
      queryByIdArrayAndEmpty.put("active", Integer.valueOf(remoteItem.getActive() ? 1 : 0));
      SyncInfoDao.updateByGuid(remoteItem.getGuid(), queryByIdArrayAndEmpty , DsmApp.getGlobalContext().getContentResolver());

      updateNoteResources(localNoteId.longValue(), remoteItem.getResources(), paramString);

      if ((remoteItem.isTypeSet()) && (8 == remoteItem.getType())) {
        addGifNote(localNoteId.intValue(), remoteItem);
      }

      if ((remoteItem.getType() == 4) || (remoteItem.getType() == 6) || (remoteItem.getType() == 9))
      {
        List<Long> allPageIds = PageStorage.getAllPageIds(localNoteId, DsmApp.getGlobalContext().getContentResolver());
        Iterator pageId = allPageIds.iterator();

        while (pageId.hasNext()) {
          Long id = (Long)pageId.next();
          String xmlPath = PageStorage.getXmlPath(
              localNoteId.intValue(), id.longValue(), 
              DsmApp.getGlobalContext().getContentResolver());
          PageSyncUtil.deletePage(localNoteId.intValue(), 
            id.longValue(), paramString, xmlPath);
        }

      }

      boolean flag = loadNoteContent(remoteItem);

      updateNote(localNoteId.intValue(), localNote, remoteItem, paramString);

      BookDbHelper.setContentCompleted(localNoteId.longValue(), flag, DsmApp.getGlobalContext().getContentResolver());
      this.addedNoteCount += 1;
      showSyncProgress();
    }
  }

  private static void updateNotebook(ContentValues localNotebook, Notebook remoteItem, Long l)
  {
    ContentValues duplicationBook = NotebookDao.queryByNameParentExcludingGuid(remoteItem.getName3(), remoteItem.getGuid(), DsmApp.getGlobalContext().getContentResolver(), l);

    if (duplicationBook != null) {
      renameDuplicateNotebook(duplicationBook, l);
    }

    NotepadLogger.writeLog("NoteServerSyncManager", "doUpdateSyncNotebook...");
    String bookId = localNotebook.getAsString("_id");
    ContentValues updateBook = new ContentValues();
    NsContentValueUtil.putNotebookValues(updateBook, remoteItem);
    updateBook.put("_id", bookId);
    NoteSyncUtil.updateNote(updateBook);
    NotepadLogger.writeLog("NoteServerSyncManager", "update success.");
  }

  private static void renameDuplicateNotebook(ContentValues localNotebook, Long l)
  {
    NotepadLogger.writeLog("NoteServerSyncManager", "Multi notebook(folder),Rename & clear sync info...");
    String name = localNotebook.getAsString("name");
    long id;
    do
    {
      name = new StringBuilder(String.valueOf(name)).append("(2)").toString();
      id = NotebookDao.getIdByNameAndParent(name,  DsmApp.getGlobalContext().getContentResolver(), l);
    } while (id > 0L);

    localNotebook.put("name", name);
    localNotebook.put("dirty", Boolean.valueOf(true));
    localNotebook.put("modify_time", NoteTimeUtil.formatLocalNow());
    NoteSyncUtil.updateNote(localNotebook);
  }

  private void recoverNotebook(ContentValues localNotebook, String errorCode)
  {
      boolean isEcSynced = false;
    renameConflictedLocalNote(localNotebook);
    String notebookGuid = localNotebook.getAsString("guid");
    if ((!TextUtils.isEmpty(notebookGuid)) && ("02021101".equals(errorCode))) {
      Note object = null;

      boolean isEcContent = false;

      try {
        if (1 == CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()))
          isEcContent = true;
        if (isEcContent) {
          object = syncClient.createBook(notebookGuid, true, "https://sync.notes.example/sync/main");
        }
        else object = syncClient.createBook(notebookGuid, false, "https://sync.notes.example/sync/main");

        if ((object != null) && (object.getActive())) {
          String sparseDir = UserInfoUtil.getCurrentDir() + NoteSyncHelper.createNoteDirectories(object).replace(File.separator, "");

          long newNoteId = NoteSyncDao.insertNote(object, sparseDir);
          if (newNoteId >= 0L) {
            addNoteResources(newNoteId, object.getResources());
            if (isEcContent) addDifferentTypeNote(newNoteId, object, sparseDir);
            else BookDbHelper.setContentCompleted(newNoteId, false, DsmApp.getGlobalContext().getContentResolver());
            addNoteTags(newNoteId, object.getTags());
            NotepadLogger.writeLog("NoteServerSyncManager", "notebookId:" + newNoteId);
            if (!ResourceDao.hasSyncedBook(String.valueOf(newNoteId)))
              isEcSynced = true;

              try
              {
                BookDbHelper.setResourcesCompleted(newNoteId, isEcSynced, DsmApp.getGlobalContext().getContentResolver());
              } catch (Exception localException) {
                  NotepadLogger.logException("NoteServerSyncManager", localException);
              }
          }
        }
      }
      catch (Exception localException) {
          NotepadLogger.logException("NoteServerSyncManager", localException);
      }
    }
  }

  private void syncSavedSearch(SavedSearch savedSearch)
  {
    if ((savedSearch == null) || (this.cancelChecker.isCancelled())) {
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
      duplicationSearch = SearchSyncUtil.getSearch(savedSearch.getName2());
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
              } catch (Exception e1) {
                NotepadLogger.logException("NoteServerSyncManager", e1);
              }
              if (serverSearch != null)
              {
                String localName = search.getAsString("label_name");
                String guidLocal = search.getAsString("_id");
                if (!localName.equals(serverSearch.getName2()))
                {
                  SearchSyncUtil.saveAsDirty(search);
                  ContentValues duplicationName = SearchSyncUtil.getSearch(savedSearch.getName2());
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

  private void syncNote(Note item)
  {
    ContentValues localNote = null;
    if ((item == null) || ( cancelChecker.isCancelled())) {
      return;
    }
    if ((item.isPasswordSet()) && (!TextUtils.isEmpty(item.getPassword()))) {
      item.setPassword(CryptUtil.encryptToAESStr(item.getPassword(), "AES_KEY_16_CHARS"));
    }
    NotepadLogger.writeLog("NoteServerSyncManager", "doSyncNote guid:" + item.getGuid());
    if (ExpungedItemsDbHelper.existsByGuid( DsmApp.getGlobalContext().getContentResolver(), item.getGuid())) {
            ExpungedItemsDbHelper.updateUsn(item.getGuid(), item.getUsn(),  DsmApp.getGlobalContext().getContentResolver());
            return;
    }
    if (!  NotebookDao.syncNotebook(item.getBookGuid(), syncClient)) {
        NotepadLogger.writeLog("NoteServerSyncManager", "folder is not exist,add to mUnSyncNotes");
        addedGuids.add(item);
        return;
    }
    localNote = NoteSyncDao.getNoteValuesByGuid(item.getGuid());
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
                } catch (Exception localException) {
                    NotepadLogger.logException("NoteServerSyncManager", localException);
                }
        }
    } else {
    int conflictCase = 2;
        updateLocal: {
        if (localNote == null)
        {
            NotepadLogger.writeLog("NoteServerSyncManager", "Is a new note.");
            String sparseDir = UserInfoUtil.getCurrentDir() + NoteSyncHelper.createNoteDirectories(item).replace(File.separator, "");
            long newNoteId = NoteSyncDao.insertNote(item, sparseDir);
            if (newNoteId < 0L)
                return;
            addNoteResources(newNoteId, item.getResources());
            if ((item.isTypeSet()) && (8 == item.getType()))
                addGifNote(newNoteId, item);
            boolean isEcContent = loadNoteContent(item);
            addDifferentTypeNote(newNoteId, item, sparseDir);
            BookDbHelper.setContentCompleted(newNoteId, isEcContent, DsmApp.getGlobalContext().getContentResolver());
            addNoteTags(newNoteId, item.getTags());
            ReminderUtil.rescheduleReminder((int)newNoteId);
            this.addedNoteCount += 1;
            showSyncProgress();
        }
        else
        {
            Integer localUsn = localNote.getAsInteger("usn");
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
            Long localNoteId = localNote.getAsLong("_id");
            if (localNoteId == null) break updateLocal;
            NoteSyncDao.updateNote(localNoteId.intValue(), item);
            updateNoteResources(localNoteId.longValue(), item.getResources(), localPath);
            if ((item.isTypeSet()) && (8 == item.getType())) {
                addGifNote(localNoteId.intValue(), item);
            }
            boolean isEcContent = loadNoteContent(item);
            updateNote(localNoteId.intValue(), localNote, item, localPath);
            BookDbHelper.setContentCompleted(localNoteId.longValue(), isEcContent, DsmApp.getGlobalContext().getContentResolver());
            addNoteTags2(localNoteId.longValue(), item.getTags());
            ReminderUtil.rescheduleReminder(localNoteId.intValue());
                this.addedNoteCount += 1;
                showSyncProgress();
        }
        }
    String notebookId = SyncInfoDao.getRefIdByGuid(item.getGuid(), DsmApp.getCurrentContext().getContentResolver());
    if (!TextUtils.isEmpty(notebookId)) {
        NotepadLogger.writeLog("NoteServerSyncManager", "notebookId:" + notebookId);
        boolean isEcSynced = false;
        if (!ResourceDao.hasSyncedBook(notebookId)) isEcSynced = true;
        try {
            BookDbHelper.setResourcesCompleted(Long.parseLong(notebookId), isEcSynced, DsmApp.getGlobalContext().getContentResolver());
        } catch (Exception localException) {
            NotepadLogger.logException("NoteServerSyncManager", localException);
        }
    }
    setEnabled(true);
    }
  }

  private void pushNoteUpdate(Note notebook, int usn) {
    try {
      if (this.cancelChecker.isCancelled()) return;
      Note remoteNotebook = syncClient.updateNotebook(notebook, "https://sync.notes.example/sync/main");
      if (remoteNotebook != null) {
        this.checkListErrorCount += 1;
        NoteSyncDao.mergeNoteContents(usn, remoteNotebook, notebook);
        showSyncProgress();
      }
    } catch (TTransportException localTTransportException) {
      NotepadLogger.logException("NoteServerSyncManager", localTTransportException);
      this.errorCount += 1;
    } catch (MemUserException localMemUserException) {
      NotepadLogger.logException("NoteServerSyncManager", localMemUserException);
      this.errorCount += 1;
    } catch (MemSystemException localMemSystemException) {
      NotepadLogger.logException("NoteServerSyncManager", localMemSystemException);
      this.errorCount += 1;
    } catch (MemNotFoundException localMemNotFoundException) {
      NotepadLogger.logException("NoteServerSyncManager", localMemNotFoundException);
      this.errorCount += 1;
    } catch (TException localTException) {
      NotepadLogger.logException("NoteServerSyncManager", localTException);
      this.errorCount += 1;
    }
  }

  private void pushNoteUpdateRetry(Note notebook, int position, ContentValues values)
  {
    try {
      if (this.cancelChecker.isCancelled()) return;
      Note remoteNotebook = syncClient.resolveNotebook(notebook, "https://sync.notes.example/sync/main");
      if (remoteNotebook != null) {
        this.checkListErrorCount += 1;
        NoteSyncDao.mergeNoteContents(position, remoteNotebook, notebook);
        showSyncProgress();
      }
    } catch (TTransportException localTTransportException) {
      NotepadLogger.logException("NoteServerSyncManager", localTTransportException);
    } catch (MemUserException localMemUserException) {
      if (("02021101".equals(localMemUserException.getErrorCode())) || ("02512041".equals(localMemUserException.getErrorCode())))
      {
        recoverNotebook(values, localMemUserException.getErrorCode());
      } else {
        NotepadLogger.logException("NoteServerSyncManager", localMemUserException);
        this.errorCount += 1;
      }
    } catch (MemSystemException localMemSystemException) {
      if (("02021101".equals(localMemSystemException.getErrorCode())) || ("02512041".equals(localMemSystemException.getErrorCode())))
      {
        recoverNotebook(values, localMemSystemException.getErrorCode());
      } else {
        NotepadLogger.logException("NoteServerSyncManager", localMemSystemException);
        this.errorCount += 1;
      }
    } catch (MemNotFoundException localMemNotFoundException) {
      if (("02021101".equals(localMemNotFoundException.getErrorCode())) || ("02512041".equals(localMemNotFoundException.getErrorCode())))
      {
        recoverNotebook(values, localMemNotFoundException.getErrorCode());
      } else {
        NotepadLogger.logException("NoteServerSyncManager", localMemNotFoundException);
        this.errorCount += 1;
      }
    } catch (TException localTException) {
      NotepadLogger.logException("NoteServerSyncManager", localTException);
      this.errorCount += 1;
    }
  }
}
