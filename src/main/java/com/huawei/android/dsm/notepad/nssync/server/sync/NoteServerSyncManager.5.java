package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.common.DateUtil;
import com.huawei.android.dsm.notepad.nssync.common.FolderConverter;
import com.huawei.android.dsm.notepad.nssync.common.SyncCursor;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.server.model.LocalSyncState;
import com.huawei.android.dsm.notepad.nssync.server.model.SyncError;
import com.huawei.android.dsm.notepad.nssync.model.SyncResult;
import com.huawei.android.dsm.notepad.storage.dao.AttachmentDao;
import com.huawei.android.dsm.notepad.storage.dao.FolderDao;
import com.huawei.android.dsm.notepad.storage.dao.NoteDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncStateDao;
import com.huawei.android.dsm.notepad.storage.dao.TagDao;
import com.huawei.android.dsm.notepad.storage.provider.StorageUris;
import com.huawei.android.dsm.notepad.util.LogUtil;
import com.huawei.android.dsm.notepad.util.NetworkUtil;
import com.huawei.android.dsm.notepad.util.SessionManager;
import com.huawei.android.dsm.notepad.util.TrafficUtil;
import com.huawei.android.dsm.notepad.util.UserInfo;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.resource.Notebook;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Runs one sync against the note server: download (incremental, RCS import or full), store the
 * server's sync state, then upload local changes. The counters and flags below are reset at the
 * start of every run.
 */
public final class NoteServerSyncManager implements SyncManager {
    protected int addedCount;
    private String accountId;
    protected int errorCount;
    List pendingItems = new ArrayList();
    protected int pendingCount;
    protected int deletedCount;
    protected int retryCount = 0;
    volatile boolean running = false;
    static CloudSyncClient syncClient;
    SyncResult syncResult;
    int lastDataCount = 0;
    int lastAttachmentCount;
    SyncThread syncThread;
    boolean downloaded = false;
    boolean defaultFolderUploaded = true;
    boolean stopRequested = false;

    /**
     * Returns at once if a run is already marked running. The DAOs are prepared for the current
     * user before any counter is reset or a start event is sent.
     */
    static void startSync(NoteServerSyncManager manager, String noteStoreUrl) {
        if (manager.running) {
            LogUtil.i("NoteServerSyncManager", "Sync is running,current ignored.");
            return;
        }
        FolderDao.prepareForUser(UserInfo.getInstance().getUserId(), DsmApp.getAppContext().getContentResolver());
        NoteDao.prepareForUser(UserInfo.getInstance().getUserId(), DsmApp.getAppContext().getContentResolver());
        ResourceDao.prepareForUser(UserInfo.getInstance().getUserId(), DsmApp.getAppContext().getContentResolver());
        manager.addedCount = 0;
        manager.errorCount = 0;
        manager.deletedCount = 0;
        manager.pendingCount = 0;
        manager.retryCount = 0;
        manager.downloaded = false;
        manager.stopRequested = false;
        LogUtil.i("NoteServerSyncManager", "Sync Start...");
        manager.setSyncRunning(true);
        manager.pendingItems.clear();
        manager.syncResult = new SyncResult();
        // The session is refreshed at most once here. If it is still empty, the run is marked
        // stopped and finished without contacting the server.
        if (TextUtils.isEmpty(SessionManager.getInstance().getSession())) {
            LogUtil.i("NoteServerSyncManager", "Mem Session is null, get one.");
            SessionManager.getInstance().refreshSession();
            if (TextUtils.isEmpty(SessionManager.getInstance().getSession())) {
                LogUtil.i("NoteServerSyncManager", "Mem Session is still null.");
                manager.setSyncRunning(false);
                manager.onSyncFinished();
                return;
            }
        }
        if (manager.syncThread.isCancelled()) {
            manager.onSyncCancelled();
            return;
        }

        // An expired session is refreshed and the sync retried once.
        boolean retried = false;
        boolean retry = false;
        // A second pass happens only when the first pass raised MemUserException with code
        // "99091003"; retried then stays true, so there is never a third pass.
        do {
            if (retry) {
                LogUtil.i("NoteServerSyncManager", "Mem session timeout.");
                retried = true;
                retry = false;
            }
            boolean retryPending = false;
            try {
                LocalSyncState localState = SyncStateDao.query(DsmApp.getApp().getContentResolver());
                SyncState serverState = syncClient.getSyncState(noteStoreUrl);
                // Traffic is saved before the cancel check, so it is stored even if the run is
                // cancelled right after.
                TrafficUtil.saveMonthlyTraffic(serverState.getUploaded());
                LogUtil.i("NoteServerSyncManager",
                        "\u540c\u6b65\u4e4b\u524d\u4fdd\u5b58\u7528\u6237\u7684\u6708\u6d41\u91cf\u4fe1\u606f");
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                // compareTo is lexicographic, so this ordering holds only for fixed-width digit
                // strings. With no local state this branch is never taken, even when the server
                // sends "00000000000000".
                if (localState != null && (localState.getFullSyncBefore().compareTo(serverState.getFullSyncBefore()) >= 0
                        || serverState.getFullSyncBefore().equals("00000000000000"))) {
                    // Nothing is downloaded when the local update count already equals or exceeds
                    // the server's.
                    if (localState.getUpdateCount() < serverState.getUpdateCount()) {
                        manager.syncIncremental(localState, serverState,
                                SyncCursor.of(localState.getUpdateCount()), noteStoreUrl);
                    }
                } else if (new File(UserInfo.getUserDir() + ".synchall_lcl.xml").exists()) {
                    manager.syncFromRcs(serverState, noteStoreUrl);
                    if (!manager.syncThread.isCancelled()) {
                        LogUtil.i("NoteServerSyncManager", "Trans data from RCS,sync with MEM finished. Delete RcsXml.");
                        File file = new File(UserInfo.getUserDir() + ".synchall_lcl.xml");
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                } else {
                    manager.syncFull(serverState, noteStoreUrl);
                }
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                manager.syncAfterDownload(serverState);
                if (manager.syncThread.isCancelled()) {
                    return;
                }

                // Store the server's sync state locally.
                if (!manager.syncThread.isCancelled()) {
                    // With no stored state a row is inserted. Otherwise every row is updated,
                    // since the selection is null. Database failures are logged and do not stop
                    // the upload phase.
                    if (localState == null) {
                        if (serverState != null) {
                            ContentValues values = new ContentValues();
                            values.put("fullsync_before", serverState.getFullSyncBefore());
                            values.put("last_update_count", Integer.valueOf(serverState.getUpdateCount()));
                            values.put("server_time", serverState.getCurrentTime());
                            values.put("uploaded", Long.valueOf(serverState.getUploaded()));
                            values.put("last_sync_time", DateUtil.currentTimeString());
                            ContentResolver contentResolver = DsmApp.getAppContext().getContentResolver();
                            try {
                                contentResolver.insert(StorageUris.SYNC_STATE_URI, values);
                            } catch (Exception e) {
                                LogUtil.e("DB Insert", e);
                            }
                        }
                    } else if (!manager.syncThread.isCancelled()) {
                        String now = DateUtil.currentTimeString();
                        localState.setServerTime(serverState.getCurrentTime());
                        localState.setFullSyncBefore(serverState.getFullSyncBefore());
                        localState.setUpdateCount(serverState.getUpdateCount());
                        localState.setLastSyncTime(now);
                        localState.setUploaded(serverState.getUploaded());
                        if (localState != null) {
                            ContentValues values = new ContentValues();
                            values.put("fullsync_before", localState.getFullSyncBefore());
                            values.put("last_update_count", Integer.valueOf(localState.getUpdateCount()));
                            values.put("server_time", localState.getServerTime());
                            values.put("uploaded", Long.valueOf(localState.getUploaded()));
                            values.put("last_sync_time", DateUtil.currentTimeString());
                            ContentResolver contentResolver = DsmApp.getApp().getContentResolver();
                            try {
                                contentResolver.update(StorageUris.SYNC_STATE_URI, values, null, null);
                            } catch (Exception e) {
                                LogUtil.e(null, e);
                            }
                        }
                    }
                }
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                LogUtil.i("NoteServerSyncManager", "\u4e0b\u8f7d\u90e8\u5206\u7ed3\u675f");
                manager.finishDownload();
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                manager.downloaded = true;
                manager.prepareUpload();
                // Attachments are counted separately from the other dirty data. For example, 3
                // notes, 1 folder, 0 resources and 2 tags give lastDataCount 6.
                int noteCount = NoteDao.countDirty(DsmApp.getApp().getContentResolver());
                int folderCount = FolderDao.countDirty(DsmApp.getApp().getContentResolver());
                int resourceCount = ResourceDao.countDirty(DsmApp.getApp().getContentResolver());
                manager.lastAttachmentCount = AttachmentDao.countDirty(DsmApp.getApp().getContentResolver());
                manager.lastDataCount = noteCount + folderCount + resourceCount
                        + TagDao.countDirty(DsmApp.getApp().getContentResolver());
                if (manager.syncThread.isCancelled()) {
                    return;
                }
                LogUtil.i("NoteServerSyncManager", "doSendLoaclChanges...");
                if (!manager.syncThread.isCancelled()) {
                    // Reset on every pass. It ends up false when the default folder is missing or
                    // could not be created, and then no uploads run.
                    manager.defaultFolderUploaded = true;
                    ContentValues folder = FolderDao.getDefaultFolder(DsmApp.getApp().getContentResolver());
                    if (folder != null) {
                        Integer usn = folder.getAsInteger("usn");
                        // A usn of -1 means the default folder is not on the server yet.
                        if (usn != null && -1 == usn.intValue()) {
                            LogUtil.i("NoteServerSyncManager", "\u521b\u5efa\u9ed8\u8ba4\u8bb0\u4e8b\u672c");
                            Notebook notebook = new Notebook();
                            notebook.setParentGuid("0");
                            FolderConverter.toNotebook(folder, notebook);
                            try {
                                Notebook created = syncClient.createNotebook(notebook,
                                        "https://sync.notes.example/service/main");
                                if (created != null) {
                                    // Only the fields the server returned are written. dirty is
                                    // cleared in every case.
                                    ContentValues update = new ContentValues();
                                    if (created.isSetGuid()) {
                                        update.put("guid", created.getGuid());
                                    }
                                    if (created.isSetUsn()) {
                                        update.put("usn", Integer.valueOf(created.getUsn()));
                                    }
                                    update.put("dirty", Integer.valueOf(0));
                                    FolderDao.update(DsmApp.getAppContext().getContentResolver(), update,
                                            folder.getAsString("_id"));
                                }
                            } catch (Exception e) {
                                manager.defaultFolderUploaded = false;
                                LogUtil.e("NoteServerSyncManager", e);
                                LogUtil.i("NoteServerSyncManager",
                                        "\u521b\u5efa\u9ed8\u8ba4\u8bb0\u4e8b\u672c\u51fa\u73b0\u5f02\u5e38");
                            }
                        }
                    } else {
                        manager.defaultFolderUploaded = false;
                    }
                    // Each later upload step runs only if the thread was not cancelled after the
                    // earlier one. m() and uploadTags run back to back with no check between them.
                    if (!manager.syncThread.isCancelled() && manager.defaultFolderUploaded) {
                        manager.uploadFolders();
                        if (!manager.syncThread.isCancelled()) {
                            manager.uploadNotes();
                            if (!manager.syncThread.isCancelled()) {
                                manager.m();
                                manager.uploadTags();
                                if (!manager.syncThread.isCancelled()) {
                                    manager.uploadDeletedNotes();
                                    if (!manager.syncThread.isCancelled()) {
                                        manager.uploadDeletedFolders();
                                        if (!manager.syncThread.isCancelled()) {
                                            manager.uploadDeletedTags();
                                            if (!manager.syncThread.isCancelled()) {
                                                manager.uploadSettings();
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
                // The return still passes through finally, so the run is finished and marked
                // stopped with this error recorded.
                if (!manager.defaultFolderUploaded) {
                    LogUtil.i("NoteServerSyncManager",
                            "\u9ed8\u8ba4\u8bb0\u4e8b\u672c\u4e0a\u4f20\u5931\u8d25\uff0c\u540c\u6b65\u7ec8\u6b62");
                    manager.syncResult.addError(new SyncError(10, "upload default folder failed"));
                    return;
                }
            } catch (NumberFormatException e) {
                manager.syncResult.addError(new SyncError(10, e.getMessage()));
                LogUtil.e("NoteServerSyncManager", e);
            } catch (TTransportException e) {
                if (NetworkUtil.getNetworkState(DsmApp.getApp()) <= 0) {
                    getInstance().onSyncError(new SyncError(1, e.getMessage()));
                } else {
                    manager.syncResult.addError(new SyncError(5, e.getMessage()));
                    LogUtil.e("NoteServerSyncManager", e);
                }
            } catch (MemSystemException e) {
                manager.syncResult.addError(new SyncError(9, e.getErrorCode()));
                LogUtil.e("NoteServerSyncManager", e);
            } catch (MemUserException e) {
                // Only the first occurrence triggers a retry. The session is cleared before
                // refreshing so a fresh one is fetched. If the refresh yields nothing, the return
                // skips the retry and finally finishes the run.
                if ("99091003".equals(e.getErrorCode()) && !retried) {
                    retryPending = true;
                    SessionManager.getInstance().setSession(null);
                    SessionManager.getInstance().refreshSession();
                    if (TextUtils.isEmpty(SessionManager.getInstance().getSession())) {
                        retryPending = false;
                        return;
                    }
                    retry = true;
                } else {
                    manager.syncResult.addError(new SyncError(9, e.getErrorCode()));
                    LogUtil.e("NoteServerSyncManager", e);
                }
            } catch (MemNotFoundException e) {
                manager.syncResult.addError(new SyncError(9, e.getErrorCode()));
                LogUtil.e("NoteServerSyncManager", e);
            } catch (TException e) {
                if (NetworkUtil.getNetworkState(DsmApp.getApp()) <= 0) {
                    getInstance().onSyncError(new SyncError(1, e.getMessage()));
                } else {
                    manager.syncResult.addError(new SyncError(5, e.getMessage()));
                    LogUtil.e("NoteServerSyncManager", e);
                }
            } finally {
                // While a retry is pending the sync stays marked as running.
                if ((!retryPending || retried) && !manager.stopRequested) {
                    if (!manager.syncThread.isCancelled()) {
                        manager.onSyncFinished();
                    }
                    manager.setSyncRunning(false);
                }
                if (manager.syncThread.isCancelled()) {
                    manager.onSyncCancelled();
                }
                // Reset on every pass, so the second pass downloads again before uploading.
                manager.downloaded = false;
            }
        } while (retry && !retried);
    }

    /**
     * Notifies the activity's observer with one event code on start and another on stop.
     */
    private void setSyncRunning(boolean running) {
        this.running = running;
        if (running) {
            NotepadActivity.syncObserver.onSyncEvent(6, null);
            return;
        }
        NotepadActivity.syncObserver.onSyncEvent(20, null);
    }
}
