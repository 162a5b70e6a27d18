/*
 * Uploads a note's active attachments to the server as one zip sent in parts, and can resume a
 * transfer that a saved sync record describes. onExecute checks the cancel flag, sync status, the
 * uploading list and the session token. It then validates attachment sizes, collects file paths,
 * checks storage and monthly traffic, and hands the zip to uploadParts. uploadParts sends the zip
 * in chunks sized by the upload limit and records progress after the first part; it may also
 * re-zip and send the files left over from a partial match. Errors become notification items, and
 * finishTask clears the note from the uploading list and reports completion once no transfer work
 * remains.
 */
package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.http.base.AbstractTask;
import com.huawei.android.dsm.notepad.nssync.client.thrift.ThriftSyncServerImpl;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;
import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.notebook.rpc.SyncState;
import com.huawei.resource.Resource;
import org.apache.thrift.transport.THttpClient;
import com.huawei.notes.thrift.FileInfo;
import com.huawei.notes.thrift.MgwData;
import com.huawei.notes.thrift.MgwException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class ResourceUploadTask extends AbstractTask {
    private SyncCallback listener;
    /**
     * Set true only while execute is re-run after a session-overdue error; it lets the second pass
     * skip the already-uploading guard and keeps the inner finally from finishing the task.
     */
    private boolean retrySession = false;
    /**
     * Guards finishTask so the list removal and onDone happen at most once per task.
     */
    private boolean finished = false;
    private ResourceSyncManager syncManager;
    
    /**
     * Volatile so a value written by onCancel is seen by the loops that poll it between steps.
     */
    private volatile boolean canceled = false;
    
    private String tempDir;
    
    /**
     * Transport for the most recent part request, rebuilt for each part.
     */
    THttpClient client;
    
    private String noteGuid;
    
    private List<Resource> attachments;
    
    private String noteDir;
    
    private String noteTitle;
    
    public ResourceUploadTask(String noteUid, String noteDir, List<Resource> attachments, SyncCallback listener,
            String textTitle) {
        noteGuid = noteUid;
        this.attachments = attachments;
        this.noteDir = noteDir;
        noteTitle = textTitle;
        this.listener = listener;
        syncManager = ResourceSyncManager.getInstance();
    }
    
    /**
     * Fills fileNames with full local paths and fileInfos with name and guid for each active
     * attachment, keeping the two lists index-aligned. Returns Boolean false when canceled or when
     * an attachment has no separator in its path or a blank guid. Otherwise it returns a Long
     * built by adding each file's length to a start of -1, so callers must test the type first.
     */
    private Object collectFiles(List<String> fileNames, List<FileInfo> fileInfos) {
        long fileTotalSize = -1;
        String guid = null;
        for (Resource attachment : attachments) {
            if (canceled) {
                retrySession = false;
                return Boolean.valueOf(false);
            } else if (!attachment.isActive()) {
                continue;
            }
            
            FileInfo fileInfo = new FileInfo();
            String fileLocalPath = attachment.getFilePath();
            if (null == fileLocalPath || !fileLocalPath.contains(File.separator) || null == (guid = attachment.getGuid())
                    || guid.trim().length() <= 0) {
                listener.onError(new SortableItem(10, "Inner Param Error"));
                retrySession = false;
                return Boolean.valueOf(false);
            }
            
            // Example: a path of /img/a.png gives the name a.png and, once the leading separator
            // is dropped, the local file noteDir + img/a.png.
            fileInfo.setName(fileLocalPath.substring(fileLocalPath.lastIndexOf(File.separator) + 1));
            fileInfo.setGuid(attachment.getGuid());
            if (fileLocalPath.startsWith(File.separator)) {
                fileLocalPath = fileLocalPath.substring(fileLocalPath.indexOf(File.separator) + 1);
            }
            fileInfos.add(fileInfo);
            fileNames.add(noteDir + fileLocalPath);
            fileTotalSize += new File(noteDir + fileLocalPath).length();
            NotepadLogger.writeLog("ResourceUploadTask", noteDir + fileLocalPath);
        }
        return fileTotalSize;
    }
    
    /**
     * Closes the channel and then the stream, logging rather than throwing an IOException so it
     * can run in a finally block.
     */
    private static void closeStreams(FileChannel fc, FileInputStream fis) {
        try {
            if (null != fc && fc.isOpen()) {
                fc.close();
            }
            
            if (null != fis) {
                fis.close();
            }
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
    }
    
    /**
     * Closes the zip channel and resets the sync state of every file in the part list just sent.
     */
    private static void closeAndReleaseParts(FileChannel fc, List<FileInfo> fileInfos) {
        if (null != fc && fc.isOpen()) {
            try {
                fc.close();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        for (FileInfo fileinfo : fileInfos) {
            SyncStateUtil.resetSyncState(fileinfo.getGuid());
        }
    }
    
    /**
     * Sends the zip at path in chunks, starting at state.size so that a resumed upload skips the
     * bytes already sent. Each chunk goes through createNoteFilePart, and the returned transaction
     * id is kept in state.guid. The first part of a fresh upload (state.active) stores a sync
     * record so a later run can resume. When state.retries is 1, the first pass sends only the
     * first errorCount files from the saved record; the outer loop then re-zips the rest and
     * uploads them as a fresh transfer.
     */
    private void uploadParts(List<String> fileNames, List<FileInfo> totalFileInfos, TransferState state, String path,
            File zipFile) throws MgwException, IOException, TException {
        boolean lastPart = false;
        List<FileInfo> fileInfos = totalFileInfos;
        List<String> fileInfoNames = fileNames;
        FileInputStream fiszip = null;
        FileChannel zipFileChannel = null;
        boolean isretried = false;
        try {
            int partFileSize = NoteSyncUtils.getUploadLimit();
            long last = -1;
            File clientZipFile = zipFile;
            // Length of the zip already sent; it is added to the new zip's length when checking
            // remaining monthly traffic before the second pass.
            last = zipFile.length();
            
            while (true) {
                // Second pass after a partial match: reset state to a fresh transfer and keep only
                // the files from errorCount onward, so those already in the saved record are not
                // sent again.
                if (isretried) {
                    lastPart = false;
                    state.retries = 2;
                    state.guid = "";
                    state.size = 0;
                    state.active = true;
                    fileInfos = new ArrayList<FileInfo>(totalFileInfos.subList(state.errorCount, totalFileInfos.size()));
                    fileInfoNames = new ArrayList<String>(fileNames.subList(state.errorCount, fileNames.size()));
                    if (clientZipFile.exists()) {
                        clientZipFile.delete();
                        NoteSyncUtils.deleteNote(noteGuid);
                    }
                    
                    ZipResourceFile.zipFiles(fileInfoNames, path, this);
                    // Example: first zip 40 MB, new zip 30 MB and 60 MB left of total minus used
                    // flux; 70 exceeds 60, so the upload stops with an over-size notice.
                    if (clientZipFile.length() + last > VipServiceUtil.getTotalFlux() - VipServiceUtil.getUsedFlux()) {
                        NotepadLogger.writeLog("ResourceUploadTask", "错误码：03022016，出问题的记事是" + noteTitle);
                        NoteServerSyncManager.getInstance().addItem(
                                new SortableItem(8, DsmApp.getCurrentContext()
                                        .getString(R.string.ns_notify_desc_oversize_per_month)));
                        return;
                    }
                } else if (1 == state.retries) {
                    // Partial match: the part requests list only the files that the saved record
                    // already covered.
                    fileInfos = new ArrayList<FileInfo>(totalFileInfos.subList(0, state.errorCount));
                }
                
                fiszip = new FileInputStream(path);
                MgwData mgwdata = new MgwData();
                // Skips the bytes already uploaded; the offset is 0 on a fresh start.
                fiszip.skip(state.size);
                zipFileChannel = fiszip.getChannel();
                int zipFileSize = (int) clientZipFile.length();
                while (true) {
                    // The check sits at the top, so closing and releasing happen one iteration
                    // after the last chunk was sent.
                    if (lastPart) {
                        closeAndReleaseParts(zipFileChannel, fileInfos);
                        // a partly matching record is uploaded once more with the remaining files
                        isretried = 1 == state.retries;
                        break;
                    }
                    
                    if (canceled) {
                        retrySession = false;
                        return;
                    }
                    
                    long tempSize = zipFileSize - state.size;
                    // Example: a 250 KB zip with a 100 KB limit sends 100 KB, 100 KB, then a final
                    // 50 KB part.
                    if (partFileSize >= tempSize) {
                        lastPart = true;
                    } else {
                        lastPart = false;
                    }
                    
                    ByteBuffer buffer = ByteBuffer.allocate(lastPart ? (int) tempSize : partFileSize);
                    zipFileChannel.read(buffer);
                    int tmpLen = buffer.position();
                    // clear() rewinds the buffer to its start for sending, and tmpLen, taken
                    // before it, holds the bytes actually read.
                    buffer.clear();
                    NotepadLogger.writeLog("ResourceUploadTask", "partlySize = " + partFileSize + ";zipFileSize = "
                            + zipFileSize + ";offset = " + state.size + ";position = " + tmpLen);
                    
                    mgwdata.setSize(tmpLen);
                    mgwdata.setZipBall(buffer);
                    client = ThriftResourceSyncServerImpl.getInstance().createTransport("http://gateway.notes.example/thrift?binary", "createNoteFilePart");
                    // The returned id is fed into the next call along with the new offset in
                    // state.size.
                    state.guid = ThriftResourceSyncServerImpl.getInstance().createNoteFilePart(state.guid, state.size,
                            lastPart, noteGuid, fileInfos, mgwdata, client);
                    state.size = state.size + tmpLen;
                    // Written once, after the first part of a fresh transfer, so an interrupted
                    // upload leaves a record with the transaction id, offset and file list to
                    // resume from.
                    if (state.active) {
                        NoteSyncRecord record = new NoteSyncRecord();
                        record.setTid(state.guid);
                        record.setGuid(noteGuid);
                        record.setSyncState(1);
                        record.setSyncSize(state.size);
                        record.setFilePath(path);
                        record.setFileInfoList(fileInfoNames);
                        NoteSyncUtils.insertNote(record);
                        state.active = false;
                    }
                }
                
                // After a partial-match pass the outer loop runs again for the remaining files;
                // otherwise the temp directory and the sync record are removed.
                if (isretried) {
                    continue;
                }
                NoteSyncUtils.deleteDirectory(tempDir);
                NoteSyncUtils.deleteNote(noteGuid);
                return;
            }
        } catch (MgwException e) {
            // Logged and rethrown so onExecute maps the code to a notification.
            NotepadLogger.writeLog("ResourceUploadTask", "vip权限异常" + e.getCode());
            throw e;
        } finally {
            closeStreams(zipFileChannel, fiszip);
        }
    }
    
    /**
     * Rejects the task before zipping when any attachment has a bad path or a blank guid, or when
     * one file exceeds the per-resource limit; the size case reports code 03022015. Unlike
     * collectFiles, it also checks inactive attachments.
     */
    private boolean checkFileSizes() {
        for (Resource attachment : attachments) {
            String guid = attachment.getGuid();
            String fileLocalPath = attachment.getFilePath();
            if (null == fileLocalPath || !fileLocalPath.contains(File.separator) || null == guid
                    || guid.trim().length() <= 0) {
                listener.onError(new SortableItem(10, "Inner Param Error"));
                return false;
            }
            
            if (fileLocalPath.startsWith(File.separator)) {
                fileLocalPath = fileLocalPath.substring(fileLocalPath.indexOf(File.separator) + 1);
            }
            
            long size = new File(noteDir + fileLocalPath).length();
            if (size > VipServiceUtil.getMaxResourceSize()) {
                listener.onError(new SortableItem(8, "03022015"));
                return false;
            }
        }
        return true;
    }
    
    /**
     * Removes the note from the uploading list, and calls onDone only when no downloads or uploads
     * are tracked and the shared queue has nothing pending.
     */
    private void finishTask() {
        if (!finished) {
            syncManager.removeUploading(noteGuid);
            if (!syncManager.hasPendingTasks()) {
                ResourceSyncManager.getInstance();
                if (!ResourceSyncManager.hasActiveDownloads()) {
                    listener.onDone();
                }
            }
            NotepadLogger.writeLog("ResourceUploadTask", "Note Guid:" + noteGuid + "Resource Upload Task end.");
            finished = true;
        }
    }
    
    @Override
    public void execute() throws InterruptedException {
        try {
            super.execute();
        } catch (InterruptedException e) {
            NotepadLogger.logException("ResourceUploadTask", e);
            finishTask();
            throw e;
        }
    }
    
    @Override
    protected void onCancel() {
        // Sets the flag the loops poll and closes the current transport so a blocking part upload
        // stops.
        canceled = true;
        if (null != client) {
            NotepadLogger.writeLog("ResourceUploadTask", "mMgwThttpClient.close");
            client.close();
        }
    }
    
    @Override
    protected void onExecute() {
        if (canceled) {
            NotepadLogger.writeLog("ResourceUploadTask", "Task canceled!");
            finishTask();
            return;
        } else if (null == noteGuid) {
            listener.onError(new SortableItem(10, "Inner Param Error"));
            finishTask();
            return;
        }
        
        if (!NoteServerSyncManager.getInstance().checkStatus(null, null, 2)) {
            finishTask();
            return;
        }
        
        // A first run skips notes already being uploaded and claims the note; the session retry
        // has already claimed it.
        if (!retrySession) {
            if (syncManager.isUploading(noteGuid)) {
                finishTask();
                return;
            }
            NotepadLogger.writeLog("ResourceUploadTask", "Note Guid:" + noteGuid
                    + "Resource Upload Task Start first time.");
            syncManager.addUploading(noteGuid);
        } else {
            NotepadLogger.writeLog("ResourceUploadTask", "Note Guid:" + noteGuid
                    + ".Resource Upload Task Start second time.");
        }
        
        // One refresh is tried when no token is held; the task ends if that still yields none.
        if (null == SessionManager.getInstance().getToken()) {
            SessionManager.getInstance().refreshSession();
            if (null == SessionManager.getInstance().getToken()) {
                NotepadLogger.writeLog("ResourceUploadTask", "Get session failed!");
                finishTask();
                return;
            }
        }
        
        // noteDir must end with a separator because file paths are appended to it directly.
        if (!noteDir.endsWith(File.separator)) {
            noteDir += File.separator;
        }
        tempDir = noteDir + "uptemp/";
        String path = tempDir + "create.zip";
        File zipFile = new File(path);
        TransferState state = new TransferState(this, (byte) 0);
        state.size = 0;
        
        
        try {
            if (!checkFileSizes()) {
                return;
            }
            NoteSyncUtils.ensureDirectory(tempDir);
            List<String> fileNames = new ArrayList<String>();
            List<FileInfo> fileInfos = new ArrayList<FileInfo>();
            Object out = collectFiles(fileNames, fileInfos);
            if (out instanceof Boolean) {
                return;
            }
            long fileSums = ((Long) out).longValue();
            long availableStorage = NoteSyncUtils.getAvailableStorageSize();
            // Requires three times the attachment total in free space; for example, about 10 MB of
            // files needs about 30 MB free.
            long sdCardSpace = fileSums + fileSums + fileSums;
            NotepadLogger.writeLog("ResourceUploadTask", "Check sdcard space:free space:" + availableStorage
                    + " requireSpace:" + sdCardSpace);
            if (availableStorage < sdCardSpace) {
                listener.onError(new SortableItem(3, "SD_card_no_space"));
                retrySession = false;
                return;
            }
            
            boolean isRetryUpload = false;
            // With no active attachments nothing is zipped or sent, and the task just finishes.
            if (!fileInfos.isEmpty()) {
                if (canceled) {
                    retrySession = false;
                    return;
                }
                
                NoteSyncRecord record = NoteSyncUtils.loadNote(noteGuid, 1);
                
                // errorCount is the number of files in the saved record; uploadParts uses it to
                // separate the files already covered from the rest.
                if (record != null && record.getFileInfoList() != null) { 
                    state.errorCount = record.getFileInfoList().size();
                }
                
                // As the log line states, 0 means the same files, 1 contained and 2 different;
                // only 2 starts a fresh transfer with a new record.
                state.retries = NoteSyncUtils.resolveSyncState(record, fileNames);
                NotepadLogger.writeLog("ResourceUploadTask", "continueCase(0,same;1,contains;2,different) = "
                        + state.retries);
                isRetryUpload = (2 != state.retries);
                state.active = (isRetryUpload == false);
                
                if (isRetryUpload) {
                    // Resuming reuses the existing zip, so only its length is checked against
                    // total minus used flux.
                    if (zipFile.length() > VipServiceUtil.getTotalFlux() - VipServiceUtil.getUsedFlux()) {
                        NotepadLogger.writeLog("ResourceUploadTask", "错误码：03022016，出问题的记事是" + noteTitle);
                        NoteServerSyncManager.getInstance().addItem(
                                new SortableItem(8, DsmApp.getCurrentContext()
                                        .getString(R.string.ns_notify_desc_oversize_per_month)));
                        return;
                    }
                    
                    // Resumes at the saved transaction id and offset.
                    if (null != record) {
                        state.guid = record.getTid();
                        state.size = record.getSyncSize();
                    }
                } else {
                    // A fresh transfer drops any old zip and record before zipping anew.
                    if (zipFile.exists()) {
                        zipFile.delete();
                        NoteSyncUtils.deleteNote(noteGuid);
                    }
                    ZipResourceFile.zipFiles(fileNames, path, this);
                    if (canceled) {
                        retrySession = false;
                        return;
                    } else if (!zipFile.exists() || zipFile.length() <= 0) { // 打包失败
                        listener.onError(new SortableItem(10, "Inner Param Error"));
                        retrySession = false;
                        return;
                    } else {
                        if (zipFile.length() > VipServiceUtil.getTotalFlux() - VipServiceUtil.getUsedFlux()) {
                            NotepadLogger.writeLog("ResourceUploadTask", "错误码：03022016，出问题的记事是" + noteTitle);
                            NoteServerSyncManager.getInstance().addItem(
                                    new SortableItem(8, DsmApp.getCurrentContext()
                                            .getString(R.string.ns_notify_desc_oversize_per_month)));
                            return;
                        }
                    }
                }
                
                uploadParts(fileNames, fileInfos, state, path, zipFile);
                // After the upload, the server sync state is fetched and its uploaded figure is
                // stored as used flux; a null result leaves the stored value unchanged.
                SyncState syncState = createThriftClient();
                NotepadLogger.writeLog("ResourceUploadTask", "同步结束之后保存用户月流量信息");
                if (syncState != null) {
                    VipServiceUtil.setUsedFlux(syncState.getUploaded());
                    NotepadLogger.writeLog("ResourceUploadTask", "同步结束之后保存用户月流量信息成功结束");
                }
                
                listener.onToken(noteGuid);
            }
        } catch (MgwException e) {
            NotepadLogger.writeLog("ResourceUploadTask", e.getDescription() + ",code:" + e.getCode());
            NotepadLogger.logException("ResourceUploadTask", e);
            
            // Session overdue: the token is cleared and execute runs again with retrySession set.
            // That inner run's finally does not finish the task, and this outer finally then does.
            if ("03011002".equals(e.getCode())) {
                NotepadLogger.writeLog("ResourceUploadTask", "Note Guid:" + noteGuid + ".Session overdue.");
                SessionManager.getInstance().clearToken();
                retrySession = true;
                try {
                    execute();
                } catch (InterruptedException ie) {
                    NotepadLogger.logException(null, ie);
                }
            } else if ("03011001".equals(e.getCode())) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(4, e.getCode()));
            } else if ("03022015".equals(e.getCode()) || "03022016".equals(e.getCode())
                    || "03032021".equals(e.getCode())) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(8, e.getCode()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getCode()));
            }
        } catch (TException e) {
            NotepadLogger.writeLog("ResourceUploadTask", e.getMessage());
            NotepadLogger.logException("ResourceUploadTask", e);
            // A network type of 0 or less is reported with item type 1, otherwise with type 5.
            if (CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(
                        new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
        } catch (IOException e) {
            NotepadLogger.logException("ResourceUploadTask", e);
            // IO failures are classified as unmounted card, low storage or other, checked in that
            // order.
            if (!NotepadUtils.isSdCardMounted()) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(2, e.getMessage()));
            } else if (NoteSyncUtils.isStorageLow()) {
                NoteServerSyncManager.getInstance().addItem(
                        new SortableItem(3, "SD_card_no_space"));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(6, e.getMessage()));
            }
        } catch (Exception e) {
            NotepadLogger.logException("ResourceUploadTask", e);
            NoteServerSyncManager.getInstance().addItem(new SortableItem(10, e.getMessage()));
        } finally {
            if (!retrySession) {
                finishTask();
            }
            
            retrySession = false;
            // A non-zero offset is saved to the record so a later run can resume from it,
            // including after a failure mid-upload.
            if (0L != state.size) {
                NoteSyncRecord record = new NoteSyncRecord();
                record.setSyncSize(state.size);
                record.setGuid(noteGuid);
                NoteSyncUtils.updateNote(record);
            }
        }
    }
    
    /**
     * Fetches the server sync state, logging and swallowing each Thrift or service exception so
     * that callers get null on failure.
     */
    private static SyncState createThriftClient() {
        SyncState syncState = null;
            try {
                syncState = ThriftSyncServerImpl.getInstance().getSyncState("https://api.notes.example/mem/main");
            } catch (TTransportException e) {
                NotepadLogger.logException("ResourceUploadTask",e);
            } catch (MemUserException e) {
                NotepadLogger.logException("ResourceUploadTask",e);
            } catch (MemSystemException e) {
                NotepadLogger.logException("ResourceUploadTask",e);
            } catch (MemNotFoundException e) {
                NotepadLogger.logException("ResourceUploadTask",e);
            } catch (TException e) {
                NotepadLogger.logException("ResourceUploadTask",e);
            }
        return syncState;
    }
    
    public boolean isCanceled() {
        return canceled;
    }
}
