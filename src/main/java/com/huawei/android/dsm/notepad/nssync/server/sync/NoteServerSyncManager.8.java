package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.UserService;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.resource.ResourceDownloadTask;
import com.huawei.android.dsm.notepad.resource.ResourceInfo;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.UpdateListener;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.model.SyncResult;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.pushagent.PushReceiver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Implements SyncManager on top of the note sync server. One sync runs at a time: a new sync is
 * started only while running is false, and a rerun asked for during a sync is started from
 * onSyncEnd.
 */
public final class NoteServerSyncManager implements SyncManager {
    /**
     * Static, so every instance shares the same client.
     */
    static CloudSyncClient syncClient;
    boolean downloadingResources = false;
    private MessageCallback localStore;
    /**
     * Volatile because isRunning and the start and cancel paths may read it from threads other
     * than the one that sets it.
     */
    volatile boolean running = false;
    protected DoneListener syncListener;
    List pendingItems = new ArrayList();
    protected int pendingCount;
    protected UpdateListener serverNotes;
    private SyncCallback callback = new DownloadCallback(this);
    SyncTask cancelChecker;
    SharedPreferences preferences;
    private String editingResourceId;
    private String editingNoteId;
    private String accountId;
    private String currentNoteId;
    int lastAttachmentCount;
    private int attachmentCount;
    int lastDataCount = 0;
    private int dataCount = 0;
    private boolean cancelled = false;
    SyncResult syncResult;

    public final void setLocalStore(MessageCallback handler) {
        this.localStore = handler;
    }

    /**
     * Runs when a sync finishes. syncResult must be non-null here, since isEmpty is called on it
     * before any check.
     */
    final void onSyncEnd() {
        NotepadLogger.writeLog("NoteServerSyncManager", "Sync end, call back.");
        NotepadLogger.writeLog("NoteServerSyncManager", "SyncResult:" + this.syncResult.isEmpty());
        if (this.localStore != null) {
            // Sent even when no done listener is set, so localStore always hears that the sync
            // ended.
            this.localStore.onMessage(2, null);
        }
        if (this.syncListener != null) {
            SharedPreferences.Editor edit = DsmApp.getCurrentContext().getSharedPreferences("syncInfoSharedPreferences", 0).edit();
            // An empty result stores status 1 with a time. Otherwise it stores status 2 plus the
            // label and order of the first result item, all under keys ending in the user id.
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
                    // Sorting puts the item that comes first in SortableItem's natural order at
                    // index 0, and that item is the one stored.
                    Collections.sort(items);
                    for (int i = 0; i < items.size(); i++) {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(((SortableItem) items.get(i)).getOrder());
                        stringBuilder2.append("/");
                        stringBuilder2.append(((SortableItem) items.get(i)).getLabel());
                        NotepadLogger.writeLog("NoteServerSyncManager", stringBuilder2.toString());
                    }
                    label = ((SortableItem) items.get(0)).getLabel();
                    order = ((SortableItem) items.get(0)).getOrder();
                } else {
                    // With no items, status 2 is still stored, with an empty label and order 0.
                    label = "";
                    order = 0;
                }
                edit.putInt("syncInfoSharedPreferencesKeyType" + UserInfoUtil.getUserInfo().getUserId(), 2);
                edit.putLong("syncInfoSharedPreferencesKeyTime" + UserInfoUtil.getUserInfo().getUserId(), System.currentTimeMillis());
                edit.putString("syncInfoSharedPreferencesKeyText" + UserInfoUtil.getUserInfo().getUserId(), label);
                edit.putInt("syncInfoSharedPreferencesKeyPri" + UserInfoUtil.getUserInfo().getUserId(), order);
                edit.commit();
            }
            // Called after the commits above, so the listener already sees the stored status.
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
            // The four table maximums are summed into one figure. Expunged items are kept apart
            // because they are compared by equality below. For example, USNs 10, 5, 20 and 7 give
            // 42.
            this.dataCount = noteUsn + notebookUsn + resourceUsn + syncNoteUsn;
            this.preferences = DsmApp.getCurrentContext().getSharedPreferences("mySharedPreferences", 0);
            String string = this.preferences.getString("deviceToken", "noData");
            String userName = UserInfoUtil.getUserInfo().getUserName();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(userName);
            stringBuffer.append("isRegisterPush");
            int i2 = this.preferences.getInt(stringBuffer.toString(), 0);
            // Push settings are sent only when a device token exists, the user's isRegisterPush
            // flag is 1, and the data has moved: the summed USN is above lastDataCount (say 42 >
            // 40) or the expunged USN differs from lastAttachmentCount.
            if (!("noData".equals(string) || 1 != i2 || (this.dataCount <= this.lastDataCount && this.attachmentCount == this.lastAttachmentCount))) {
                NotepadLogger.writeLog("NoteServerSyncManager", "消息发送出去");
                try {
                    syncClient.saveSetting(string, "note", "https://sync.example/mem/main");
                } catch (TTransportException e) {
                    NotepadLogger.logException("NoteServerSyncManager", e);
                } catch (MemUserException e2) {
                    NotepadLogger.logException("NoteServerSyncManager", e2);
                } catch (MemSystemException e3) {
                    NotepadLogger.logException("NoteServerSyncManager", e3);
                } catch (MemNotFoundException e4) {
                    NotepadLogger.logException("NoteServerSyncManager", e4);
                } catch (TException e5) {
                    NotepadLogger.logException("NoteServerSyncManager", e5);
                }
            }
            // The token is masked in the log unless it is the "noData" placeholder.
            NotepadLogger.writeLog("NoteServerSyncManager", "token = " + ("noData".equals(string) ? string : "***") + "@isRegisterPush = " + String.valueOf(i2));
            // startSync asked for a rerun during this sync. running must be cleared first, because
            // setDoneListener does nothing while a sync is running.
            if (this.cancelled) {
                this.cancelled = false;
                setSyncRunning(false);
                setDoneListener(this.syncListener);
            }
            this.syncListener = null;
        }
    }

    @Override
    public final void setDoneListener(DoneListener doneListener) {
        // A sync starts only when the user has a token and no sync is running. A call made during
        // a sync is dropped and does not replace the current listener.
        if (TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
            NotepadLogger.writeLog("NoteServerSyncManager", "未存token，不应该进入了同步流程，不同步。");
        } else if (!this.running) {
            this.syncListener = doneListener;
            this.cancelChecker = new ResourceTask(this, "https://sync.example/mem/main");
            this.cancelChecker.start();
        }
    }

    @Override
    public final void setUpdateListener(UpdateListener updateListener) {
        // Cancels only a running task that is not already cancelled. A null listener keeps the
        // earlier serverNotes.
        if (this.running && this.cancelChecker != null && !this.cancelChecker.isCancelled()) {
            if (updateListener != null) {
                this.serverNotes = updateListener;
            }
            this.cancelChecker.cancel();
            ResourceSyncManager.getInstance().shutdown();
        }
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final boolean isPushAgain() {
        return this.cancelled;
    }

    @Override
    public final void startSync() {
        // Only raises the rerun flag. onSyncEnd reads it and clears it.
        this.cancelled = true;
    }

    @Override
    public final void addItem(SortableItem sortableItem) {
        if (this.syncResult != null) {
            this.syncResult.addItem(sortableItem);
        }
    }

    @Override
    public final void reset() {
        if (this.running) {
            showSyncProgress();
        }
    }

    /**
     * Queues downloads for resources in sync state 2. It returns true only if at least one
     * download task was submitted. Cancellation is checked before and after the database query.
     */
    final boolean downloadPendingResources() {
        if (this.cancelChecker.isCancelled()) {
            return false;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "doUnDownResources...");
        List pending = new ArrayList();
        boolean isAutoDownload;
        if (NetworkUtil.getNetworkType(DsmApp.getCurrentContext()) > 0) {
            boolean wifiOnly = DsmApp.getCurrentContext().getSharedPreferences("rcssyncnet", 0)
                    .getBoolean("download_attachment_wifi", false);
            boolean isWifi = NetworkUtil.getNetworkType(DsmApp.getCurrentContext()) == 1;
            // Auto download needs a network, the auto_download_attachment setting, and either no
            // Wi-Fi-only setting or a Wi-Fi connection (type 1).
            isAutoDownload = DsmApp.getCurrentContext().getSharedPreferences("rcssyncnet", 0).getBoolean("auto_download_attachment", false)
                    && (!wifiOnly || wifiOnly && isWifi);
        } else {
            isAutoDownload = false;
        }
        if (isAutoDownload) {
            pending = ResourceDao.getBooksBySyncState(String.valueOf(2));
        } else {
            NotepadLogger.writeLog("NoteServerSyncManager", "GPRS,do not download resources.");
        }
        if (this.cancelChecker.isCancelled()) {
            return false;
        }
        Iterator it = pending.iterator();
        boolean z = false;
        while (it.hasNext()) {
            boolean submitted;
            ResourceInfo resourceInfo = (ResourceInfo) it.next();
            StringBuilder stringBuilder = new StringBuilder("down:");
            stringBuilder.append(resourceInfo.getGuid());
            NotepadLogger.writeLog("NoteServerSyncManager", stringBuilder.toString());
            StringBuilder stringBuilder2 = new StringBuilder("down:");
            stringBuilder2.append(resourceInfo.getItems());
            NotepadLogger.writeLog("NoteServerSyncManager", stringBuilder2.toString());
            String guid = resourceInfo.getGuid();
            String path = resourceInfo.getPath();
            List items = resourceInfo.getItems();
            // Entries with no guid or path, or with no items, are skipped. items must be non-null,
            // because size() is called on it.
            if (guid == null || items.size() == 0 || path == null) {
                submitted = false;
            } else {
                StringBuilder stringBuilder3 = new StringBuilder("download resource num:");
                stringBuilder3.append(items.size());
                NotepadLogger.writeLog("NoteServerSyncManager", stringBuilder3.toString());
                ResourceDownloadTask task = new ResourceDownloadTask(guid, path, items, this.callback, false);
                ResourceSyncManager.getInstance();
                ResourceSyncManager.submitDownload(task);
                // Only set here, never cleared in this class.
                this.downloadingResources = true;
                submitted = true;
            }
            if (submitted) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final synchronized void setEnabled(boolean z) {
        if (z) {
            this.editingResourceId = "";
            this.editingNoteId = "";
            return;
        }
        this.accountId = "";
        this.currentNoteId = "";
    }

    @Override
    public final synchronized boolean checkStatus(String str, String str2, int i) {
        switch (i) {
            case 0:
                this.currentNoteId = str;
                this.accountId = str2;
                if (TextUtils.isEmpty(str2)) {
                    // With no account id given, it is looked up from the note's reference id.
                    this.accountId = SyncInfoDao.getGuidByRefId(str, DsmApp.getCurrentContext().getContentResolver());
                }
                boolean isDownloading = ResourceSyncManager.getInstance().isDownloading(this.accountId)
                        || ResourceSyncManager.getInstance().isUploading(this.accountId);
                // The edit is refused when the note or its account is the one a note sync has
                // claimed.
                boolean equals = !TextUtils.isEmpty(this.currentNoteId) && this.accountId != null && this.currentNoteId.equals(this.editingNoteId)
                        || !TextUtils.isEmpty(this.accountId) && this.accountId != null && this.accountId.equals(this.editingResourceId);
                if (isDownloading || equals) {
                    setEnabled(false);
                    // The Toast is shown only on the main thread, since Toast needs a Looper
                    // thread. Calls from other threads are refused silently.
                    if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
                        Toast.makeText(DsmApp.getCurrentContext(), DsmApp.getCurrentContext().getResources().getString(R.string.to_edit_syncing), 0).show();
                    }
                    NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate.edit--" + false);
                    return false;
                }
                break;
            case 1:
                this.editingNoteId = str;
                this.editingResourceId = str2;
                // The note sync is refused when the note or account is the one currently being
                // edited.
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
            case 2:
                // Refused while the current edit account has a resource transfer in progress.
                // Otherwise it falls through to allow.
                if (ResourceSyncManager.getInstance().isDownloading(this.accountId) || ResourceSyncManager.getInstance().isUploading(this.accountId)) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate.resource_sync--" + false);
                    return false;
                }
            default:
                break;
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "isAllowedOperate(0,edit;1,noteSync;2resourceSync)_" + i + "--" + true);
        return true;
    }

    @Override
    public final int getIntValue(String str, String str2) {
        int i = 0;
        try {
            syncClient.bindAccount(str, str2);
            i = 1;
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e2) {
            NotepadLogger.logException("NoteServerSyncManager", e2);
        } catch (MemSystemException e3) {
            NotepadLogger.logException("NoteServerSyncManager", e3);
        } catch (MemNotFoundException e4) {
            NotepadLogger.logException("NoteServerSyncManager", e4);
        } catch (TException e5) {
            NotepadLogger.logException("NoteServerSyncManager", e5);
        }
        return i;
    }

    @Override
    public final void putValue(String str, String str2) {
        // Errors are logged and swallowed, so the caller cannot tell whether the removal happened.
        try {
            syncClient.removeAccount(str, str2);
        } catch (TTransportException e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        } catch (MemUserException e2) {
            NotepadLogger.logException("NoteServerSyncManager", e2);
        } catch (MemSystemException e3) {
            NotepadLogger.logException("NoteServerSyncManager", e3);
        } catch (MemNotFoundException e4) {
            NotepadLogger.logException("NoteServerSyncManager", e4);
        } catch (TException e5) {
            NotepadLogger.logException("NoteServerSyncManager", e5);
        }
    }

    @Override
    public final List getItems() {
        // On any exception the caller gets the empty list made here.
        List arrayList = new ArrayList();
        NotepadLogger.writeLog("NoteServerSyncManager", "Start getServiceAttributes.");
        try {
            arrayList = syncClient.listChanges("https://sync.example/mem/main");
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "End getServiceAttributes.");
        return arrayList;
    }

    @Override
    public final String getValue(String str, String str2) {
        String str3 = null;
        NotepadLogger.writeLog("NoteServerSyncManager", "Start to set the user service.");
        try {
            str3 = syncClient.getDownloadUrl(str, str2, "https://sync.example/mem/main");
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "End to set the user service:" + str3);
        // "2" is returned when there is no URL or the request failed, so callers must treat "2" as
        // failure, not as a URL.
        return (str3 == null || TextUtils.isEmpty(str3)) ? "2" : str3;
    }

    @Override
    public final UserService getUserService() {
        NotepadLogger.writeLog("NoteServerSyncManager", "Start to get the user service.");
        UserService userService = null;
        try {
            // If this returns null, the exception from getServiceId is caught and null is
            // returned.
            userService = syncClient.getUserInfo("https://sync.example/mem/main");
            StringBuilder stringBuilder = new StringBuilder("User service id:");
            stringBuilder.append(userService.getServiceId());
            NotepadLogger.writeLog("NoteServerSyncManager", stringBuilder.toString());
        } catch (Exception e) {
            NotepadLogger.logException("NoteServerSyncManager", e);
        }
        NotepadLogger.writeLog("NoteServerSyncManager", "Get the user service end.");
        return userService;
    }

    @Override
    public final void stop() {
        boolean hasSession = false;
        if (UserInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
            this.preferences = DsmApp.getCurrentContext().getApplicationContext().getSharedPreferences("mySharedPreferences", 0);
            if ("noData".equals(this.preferences.getString("deviceToken", "noData"))) {
                PushReceiver.getToken(DsmApp.getCurrentContext().getApplicationContext());
                return;
            }
            String string = this.preferences.getString("deviceToken", "noData");
            String userName = UserInfoUtil.getUserInfo().getUserName();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(userName);
            stringBuffer.append("isRegisterPush");
            int i = this.preferences.getInt(stringBuffer.toString(), 0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("***");
            stringBuilder.append("@");
            stringBuilder.append(i);
            NotepadLogger.writeLog("NoteServerSyncManager", stringBuilder.toString());
            // Only registers when the flag is 0. Because a failed bind stores 0, the next call
            // tries again.
            if (i == 0) {
                if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "Mem Session is null, get one.");
                    // authenticate may still leave no token. In that case registration is skipped
                    // and the flag is not written.
                    MemSessionManager.getInstance().authenticate();
                    if (!TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                        hasSession = true;
                    }
                } else {
                    hasSession = true;
                }
                if (hasSession) {
                    NotepadLogger.writeLog("NoteServerSyncManager", "自动登录cookie非空的时候注册push");
                    int intValue = getInstance().getIntValue(string, "https://sync.example/mem/main");
                    SharedPreferences.Editor edit = this.preferences.edit();
                    StringBuffer stringBuffer2 = new StringBuffer();
                    stringBuffer2.append(userName);
                    stringBuffer2.append("isRegisterPush");
                    edit.putInt(stringBuffer2.toString(), intValue);
                    edit.commit();
                }
            }
        }
    }
}
