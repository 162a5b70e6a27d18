/*
 * Downloads the resource files of one note from the server as a zip archive fetched in chunks,
 * unpacks it and moves each file to its path under the note's save directory, then refreshes the
 * note's cover or page thumbnails and reports through the SyncCallback. onExecute runs the entry
 * checks, registers the note with ResourceSyncManager, builds the unique file-name list and either
 * starts a new NoteSyncRecord or resumes a stored one before calling downloadFile, which calls
 * moveFilesToNote. The offset and transaction id are stored through NoteSyncUtils, so an
 * interrupted download can go on appending to the same archive. finishTask undoes the registration
 * at most once and fires onDone when the manager is idle. Failures become SortableItem categories
 * for NoteServerSyncManager, and an expired session reruns the task through execute().
 */
package com.huawei.android.dsm.notepad.resource;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.BaseBookAdapter;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.http.base.AbstractTask;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.PageThumbnailUtil;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.VideoRenderer;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.PageStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.resource.Resource;
import com.huawei.notes.thrift.FileInfo;
import com.huawei.notes.thrift.MGWPart;
import com.huawei.notes.thrift.MgwData;
import com.huawei.notes.thrift.MgwException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.thrift.TException;
import org.apache.thrift.transport.THttpClient;

public final class ResourceDownloadTask extends AbstractTask {
    /**
     * FileInfo entries (resource guid plus file name), one per file moved by moveFilesToNote. The
     * list goes to callback.onResult, and is still empty when onExecute finds the resources
     * already completed.
     */
    List downloadResults = new ArrayList();
    /**
     * File names seen more than once in resourceList, each listed once. moveFilesToNote copies
     * these instead of renaming them.
     */
    private List duplicateNames;
    /**
     * Unique file names in first-seen order. They become the record's file list, which is sent to
     * the server and read back by moveFilesToNote.
     */
    private List fileNames;
    /**
     * Resource items to fetch. onExecute sets each item's file name from the last part of its file
     * path.
     */
    private List resourceList;

    /**
     * Held per instance, so a rerun of one task does not affect others. While it is true, onExecute skips all entry
     * checks and keeps saveDir and tempDir from the first run. The finally block of onExecute then
     * skips finishTask and resets the flag.
     */
    private boolean mIsRerun = false;
    /**
     * Transport of the request last started, kept so that onCancel can close it.
     */
    THttpClient mgwClient;
    private String noteGuid;
    private SyncCallback callback;
    private ResourceSyncManager taskManager;
    /**
     * Made to end with a separator in onExecute before tempDir and the target paths are built from
     * it.
     */
    private String saveDir;
    /**
     * Set to saveDir + "downtemp/" on the first run. It holds down.zip and the unpacked entries
     * and is deleted by cleanUp.
     */
    private String tempDir;
    /**
     * Set by onCancel and checked between the steps of onExecute and before each chunk in
     * downloadFile.
     */
    private boolean canceled = false;
    /**
     * Makes finishTask run only once. finishCallbackOnly also sets it, so a later finishTask does
     * nothing.
     */
    private boolean finished = false;
    /**
     * Chooses between the single-download and normal registration in ResourceSyncManager. It is
     * unboxed in onExecute and finishTask.
     */
    private Boolean syncFlag;

    /**
     * Only stores its arguments and fetches the ResourceSyncManager singleton. tempDir is set, and
     * saveDir normalized, later in onExecute.
     */
    public ResourceDownloadTask(String noteGuid,String saveDir, List resourceList, SyncCallback callback,
            Boolean syncFlag) {
        this.noteGuid = noteGuid;
        this.callback = callback;
        this.resourceList = resourceList;
        this.saveDir = saveDir;
        this.taskManager = ResourceSyncManager.getInstance();
        this.syncFlag = syncFlag;
    }

    /**
     * Re-renders the stored thumbnail of every page of a book and evicts the old one from
     * BaseBookAdapter's cache. Nothing happens unless the book has both an _id and a store_path. A
     * non-numeric _id makes Integer.parseInt throw NumberFormatException.
     */
    private static void refreshPageThumbnails(ContentValues book) {
        if (book != null) {
            String bookId = book.getAsString("_id");
            String path = book.getAsString("store_path");
            if (!(TextUtils.isEmpty(bookId) || TextUtils.isEmpty(path))) {
                List pageIds = PageStorage.getPageNumbers(Integer.parseInt(bookId), DsmApp.getAppContext().getContentResolver());
                for (Integer pageId : (List<Integer>) pageIds) {
                    if (pageId != null) {
                        // Each page id gets a new Page, loaded from the book's store path before
                        // it is rendered.
                        Page page = new Page(DsmApp.getCurrentContext());
                        PageStorageHelper.loadPageWithPath(page, Integer.parseInt(bookId), pageId.intValue(), path,
                                DsmApp.getAppContext().getContentResolver());
                        BaseBookAdapter.evictCache(PageThumbnailUtil.renderThumbnail(page, path));
                    }
                }
            }
        }
    }

    /**
     * Fetches the archive chunk by chunk with getNoteFilesPart and appends each chunk to
     * tempDir/down.zip, resuming at record.getSyncSize(). After a complete download it calls
     * moveFilesToNote. For a null record it does nothing. Any failure stores the offset reached,
     * closes the stream and rethrows the same exception.
     */
    private void downloadFile(NoteSyncRecord record) throws MgwException, IOException, TException {
        long dataSize = 0;
        if (record != null) {
            String sessionid = record.getTid();
            int limit = NoteSyncUtils.getUploadLimit();
            long offset = record.getSyncSize();
            List filePathList = record.getFileInfoList();
            // The archive path is written into the record, so a resumed run appends to the same
            // file.
            String zipFile = new StringBuilder(String.valueOf(this.tempDir)).append("down.zip").toString();
            record.setFilePath(zipFile);
            File zip = new File(zipFile);
            MGWPart mgwPart = new MGWPart();
            FileOutputStream outputStream = null;
            try {
                // Append mode keeps the bytes of an earlier partial download, which match the
                // stored offset the request resumes from.
                outputStream = new FileOutputStream(zip, true);
                // The first request is always made. It is the only one that reads the total size
                // and transaction id and stores them in the record, together with the new offset,
                // through updateNote.
                if (0 == 0) {
                    this.mgwClient = ThriftResourceSyncServerImpl.getInstance().createTransport("http://gateway.notes.example/thrift?binary",
                            "getNoteFilesPart");
                    mgwPart = ThriftResourceSyncServerImpl.getInstance().getNoteFilesPart(sessionid, offset, limit, this.noteGuid,
                            filePathList, this.mgwClient);
                    dataSize = mgwPart.getTotalSize();
                    sessionid = mgwPart.getTransactionId();
                    record.setTid(sessionid);
                    MgwData mgwData = mgwPart.getMgwData();
                    outputStream.write(mgwData.getZipBall(), 0, mgwData.getSize());
                    outputStream.flush();
                    offset += (long) mgwData.getSize();
                    record.setSyncSize(offset);
                    mgwData.clear();
                    NoteSyncUtils.updateNote(record);
                }
                // Later chunks only move the local offset forward. For example, a 250-byte archive
                // fetched as 100, 100 and 50 bytes ends with offset 250. A new transport is made
                // for each request and kept in mgwClient for onCancel.
                while (offset < dataSize) {
                    if (this.canceled) {
                        throw new IOException("Task canceled");
                    }
                    this.mgwClient = ThriftResourceSyncServerImpl.getInstance().createTransport("http://gateway.notes.example/thrift?binary",
                            "getNoteFilesPart");
                    MgwData data = ThriftResourceSyncServerImpl.getInstance()
                            .getNoteFilesPart(sessionid, offset, limit, this.noteGuid, filePathList, this.mgwClient).getMgwData();
                    outputStream.write(data.getZipBall(), 0, data.getSize());
                    outputStream.flush();
                    offset += (long) data.getSize();
                    data.clear();
                }
                // An offset past the total, such as 300 against 250, is treated as corrupt data. A
                // cancel that comes after the last chunk still fails the task.
                if (dataSize != offset) {
                    throw new IOException("Data size exception");
                } else if (this.canceled) {
                    throw new IOException("Task canceled");
                }
                // State 0 is set before the files are moved, so the finally block in onExecute
                // cleans up the record and temp directory even if moving fails.
                record.setSyncState(0);
                moveFilesToNote(record);
            } catch (Throwable th) {
                // Remember how far the download got so it can be resumed
                NoteSyncRecord failRecord = new NoteSyncRecord();
                // This record carries only the guid and the offset, which counts the chunks
                // written in the loop as well as the first one.
                failRecord.setSyncSize(offset);
                failRecord.setGuid(this.noteGuid);
                NoteSyncUtils.updateNote(failRecord);
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        NotepadLogger.logException("ResourceDownloadTask", e);
                    }
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("ResourceDownloadTask", e);
                    }
                }
                // Rethrowing the same Throwable lets onExecute's MgwException, IOException and
                // TException handlers see the original type.
                throw th;
            }
            // On success the final offset is stored the same way before the stream is closed.
            NoteSyncRecord successRecord = new NoteSyncRecord();
            successRecord.setSyncSize(offset);
            successRecord.setGuid(this.noteGuid);
            NoteSyncUtils.updateNote(successRecord);
            try {
                outputStream.flush();
            } catch (IOException e) {
                NotepadLogger.logException("ResourceDownloadTask", e);
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                NotepadLogger.logException("ResourceDownloadTask", e);
            }
        }
    }

    /**
     * Unpacks the archive into tempDir, then, for each downloaded name, finds every Resource with
     * that file name and moves tempDir + name to saveDir + the resource's file path. Each resource
     * moved adds a FileInfo to downloadResults. A path that leaves tempDir or saveDir, or a failed
     * rename, throws IOException.
     */
    private void moveFilesToNote(NoteSyncRecord record) throws IOException {
        ZipResourceFile.unzipFile(record.getFilePath(), this.tempDir);
        for (String file : (List<String>) record.getFileInfoList()) {
            NotepadLogger.writeLog("ResourceDownloadTask", "result:" + file);
            for (Resource resource : (List<Resource>) this.resourceList) {
                NotepadLogger.writeLog("ResourceDownloadTask", "source:" + resource.getFileName());
                if (file.equals(resource.getFileName())) {
                    String source = new StringBuilder(String.valueOf(this.tempDir)).append(file).toString();
                    File sourceFile = new File(source);
                    // This is getFilePath() minus getFileName(), e.g. "img/a.png" and "a.png" give
                    // saveDir + "img/". It relies on saveDir ending with a separator, which
                    // onExecute ensures.
                    String targetDir = new StringBuilder(String.valueOf(this.saveDir)).append(resource.getFilePath().replace(
                            resource.getFileName(), "")).toString();
                    String copyTo = new StringBuilder(String.valueOf(this.saveDir)).append(resource.getFilePath()).toString();
                    // All three paths are checked after canonicalization, so an entry or resource
                    // path containing ".." cannot write outside tempDir or saveDir.
                    if (!isInsideDir(this.tempDir, source) || !isInsideDir(this.saveDir, targetDir)
                            || !isInsideDir(this.saveDir, copyTo)) {
                        throw new IOException("Invalid resource path");
                    }
                    NoteSyncUtils.ensureDirectory(targetDir);
                    File copyToFile = new File(copyTo);
                    // A name shared by several resources is copied, so the unpacked file stays in
                    // tempDir for the next resource with that name. Unique names are moved with
                    // renameTo.
                    if (this.duplicateNames.contains(file)) {
                        NoteSyncUtils.copyFile(sourceFile.getPath(), copyToFile.getPath());
                    } else if (!sourceFile.renameTo(copyToFile)) {
                        throw new IOException("copy file failed!");
                    }
                    NotepadLogger.writeLog("ResourceDownloadTask", "Download File:" + file + " Copied!");
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setGuid(resource.getGuid());
                    fileInfo.setName(file);
                    this.downloadResults.add(fileInfo);
                }
            }
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The separator
     * added to the prefix keeps "/a/save2" from counting as inside "/a/save". The base directory
     * itself counts as inside.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Removes the stored sync record of the note and the whole temp directory, archive included.
     */
    private void cleanUp() {
        NoteSyncUtils.deleteNote(this.noteGuid);
        NoteSyncUtils.deleteDirectory(this.tempDir);
    }

    /**
     * Undoes the registration made in onExecute, matched by syncFlag. It calls onDone only when
     * the manager has no pending tasks and no active downloads. The finished flag makes any call
     * after the first do nothing.
     */
    private void finishTask() {
        if (!this.finished) {
            if (this.syncFlag) {
                this.taskManager.removeSingleDownloading(this.noteGuid);
            } else {
                this.taskManager.removeDownloading(this.noteGuid);
            }
            NotepadLogger.writeLog("ResourceDownloadTask", "Note Guid:" + this.noteGuid + "Resource Download Task end.");
            if (!this.taskManager.hasPendingTasks()) {
                ResourceSyncManager.getInstance();
                if (!ResourceSyncManager.hasActiveDownloads()) {
                    this.callback.onDone();
                }
            }
            this.finished = true;
        }
    }

    /**
     * Used when onExecute stops before registering the note, so nothing is removed from the
     * manager. The onDone condition is the same as in finishTask.
     */
    private void finishCallbackOnly() {
        NotepadLogger.writeLog("ResourceDownloadTask", "Note Guid:" + this.noteGuid + "Resource Download Task end.only callback...");
        if (!this.taskManager.hasPendingTasks()) {
            ResourceSyncManager.getInstance();
            if (!ResourceSyncManager.hasActiveDownloads()) {
                this.callback.onDone();
            }
        }
        this.finished = true;
    }

    /**
     * An interrupt from the base class still unregisters the task before the exception is passed
     * on.
     */
    @Override
    public final void execute() throws InterruptedException {
        try {
            super.execute();
        } catch (InterruptedException e) {
            NotepadLogger.logException("ResourceDownloadTask", e);
            finishTask();
            throw e;
        }
    }

    @Override
    protected final void onCancel() {
        this.canceled = true;
        if (this.mgwClient != null) {
            NotepadLogger.writeLog("ResourceDownloadTask", "mMgwThttpClient.close");
            this.mgwClient.close();
        }
    }

    @Override
    protected final void onExecute() {
        if (mIsRerun) {
            NotepadLogger.writeLog("ResourceDownloadTask", "Note Guid:" + this.noteGuid + ".Resource Download Task Start second time.");
        } else {
            // These checks run before the note is registered, so they end with finishCallbackOnly,
            // not finishTask.
            if (this.canceled) {
                NotepadLogger.writeLog("ResourceDownloadTask", "Task canceled!out TRY");
                finishCallbackOnly();
                return;
            } else if (TextUtils.isEmpty(this.noteGuid) || this.resourceList == null || this.resourceList.isEmpty()) {
                this.callback.onFailure(this.noteGuid, new SortableItem(10, "Inner Param Error"));
                finishCallbackOnly();
                return;
            } else if (this.taskManager.isDownloading(this.noteGuid)) {
                this.callback.onFailure(this.noteGuid, new SortableItem(10, "task_running"));
                finishCallbackOnly();
                return;
            } else if (this.taskManager.isSingleDownloading(this.noteGuid)) {
                this.callback.onFailure(this.noteGuid, new SortableItem(10, "task_running"));
                finishCallbackOnly();
                return;
            } else if (SyncInfoDao.isResourcesCompletedByGuid(this.noteGuid, DsmApp.getAppContext().getContentResolver())) {
                this.callback.onResult(this.noteGuid, this.downloadResults);
                finishCallbackOnly();
                return;
            } else {
                // This registration is undone by finishTask in the matching syncFlag branch:
                // addSingleDownloading pairs with removeSingleDownloading and addDownloading with
                // removeDownloading. syncFlag is unboxed here, so it must not be null.
                if (this.syncFlag) {
                    this.taskManager.addSingleDownloading(this.noteGuid);
                } else {
                    this.taskManager.addDownloading(this.noteGuid);
                }
                NotepadLogger.writeLog("ResourceDownloadTask", "Note Guid:" + this.noteGuid + ".Resource Download Task Start first time.");
                // The sizes of all resources are summed. For example, resources of 100 and 50
                // bytes need 450 bytes free.
                long resourceSize = 0;
                for (Resource f : (List<Resource>) this.resourceList) {
                    resourceSize += f.getAttributes().getSize();
                }
                long freeSpace = NoteSyncUtils.getAvailableStorageSize();
                // Room for the downloaded archive, the extracted files and their copies
                long requireSpace = ((resourceSize + resourceSize) + resourceSize);
                if (freeSpace < requireSpace) {
                    NotepadLogger.writeLog("ResourceDownloadTask", "Check sdcard space:free space:" + freeSpace + " requireSpace:" + requireSpace);
                    this.callback.onFailure(this.noteGuid, new SortableItem(3, "SD_card_no_space"));
                    // The note is registered by this point, so finishTask removes the registration
                    // again.
                    finishTask();
                    return;
                }
                if (!this.saveDir.endsWith(File.separator)) {
                    this.saveDir = new StringBuilder(String.valueOf(this.saveDir)).append(File.separator).toString();
                }
                this.tempDir = new StringBuilder(String.valueOf(this.saveDir)).append("downtemp/").toString();
            }
        }
        // A missing token is refreshed once. If it is still missing the task ends without a
        // callback result. This also runs on a rerun, after the expired token has been cleared.
        if (SessionManager.getInstance().getToken() == null) {
            SessionManager.getInstance().refreshSession();
            if (SessionManager.getInstance().getToken() == null) {
                NotepadLogger.writeLog("ResourceDownloadTask", "Get session failed!");
                finishTask();
                return;
            }
        }
        try {
            // Returning inside the try with mIsRerun false lets the finally call finishTask.
            if (this.canceled) {
                NotepadLogger.writeLog("ResourceDownloadTask", "Task canceled,in TRY!");
                mIsRerun = false;
                return;
            }
            NoteSyncUtils.ensureDirectory(this.tempDir);
            this.fileNames = new ArrayList();
            this.duplicateNames = new ArrayList();
            NotepadLogger.writeLog("ResourceDownloadTask", "mFileList:" + this.resourceList);
            for (Resource resource : (List<Resource>) this.resourceList) {
                String fullpath = resource.getFilePath();
                String fileId = resource.getGuid();
                // Each path must contain a separator and have a non-blank guid. For example,
                // "img/a.png" gives the file name "a.png", while "a.png" fails with Inner Param
                // Error.
                if (fullpath == null || !fullpath.contains(File.separator) || fileId == null || fileId.trim().length() <= 0) {
                    this.callback.onFailure(this.noteGuid, new SortableItem(10, "Inner Param Error"));
                    mIsRerun = false;
                    return;
                }
                String fileName = fullpath.substring(fullpath.lastIndexOf(File.separator) + 1);
                resource.setFileName(fileName);
                // If names "x/a.png", "y/a.png" and "z/a.png" come in that order, fileNames holds
                // "a.png" once and duplicateNames holds it once.
                if (this.fileNames.contains(fileName)) {
                    if (!this.duplicateNames.contains(fileName)) {
                        this.duplicateNames.add(fileName);
                    }
                } else {
                    this.fileNames.add(fileName);
                }
            }
            if (this.canceled) {
                mIsRerun = false;
                return;
            }
            boolean isRetry;
            NoteSyncRecord record;
            String tmpNoteGuid = this.noteGuid;
            List tmpFileList = this.fileNames;
            NoteSyncRecord noltNewTask=null;
            try {
                noltNewTask = NoteSyncUtils.loadNote(this.noteGuid, 2);
                String getGuid = this.noteGuid;
                // Results 1 and 2 start a new download. Any other result resumes with the record
                // loaded from storage.
                int checkResult = NoteSyncUtils.resolveSyncState(noltNewTask, tmpFileList);
                if (2 == checkResult || 1 == checkResult) {
                    isRetry = false;
                } else {
                    isRetry = true;
                }
                if (!isRetry) {
                    NotepadLogger.writeLog("ResourceDownloadTask", "\u4e0d\u662f\u7eed\u4f20.");
                    // A new download first deletes any old record and temp files, then stores a
                    // record in state 2 with the unique file names.
                    cleanUp();
                    record = new NoteSyncRecord();
                    record.setGuid(tmpNoteGuid);
                    record.setSyncState(2);
                    String tmpPath = this.tempDir;
                    NoteSyncUtils.ensureDirectory(this.tempDir);
                    record.setFilePath(tmpPath);
                    record.setFileInfoList(tmpFileList);
                    NoteSyncUtils.insertNote(record);
                    noltNewTask = record;
                }
                downloadFile(noltNewTask);
            } finally {
                // After a complete download (state 0) the record and temp files are deleted and
                // the server transaction is cleared. A failed download keeps them, so a later run
                // can resume.
                if (noltNewTask != null) {
                    if (noltNewTask.getSyncState() == 0) {
                        cleanUp();
                        if (noltNewTask.getTid() != null) {
                            ThriftResourceSyncServerImpl.getInstance().clearTransaction(noltNewTask.getTid());
                        }
                    }
                }
            }
            String noteId = this.noteGuid;
            if (!TextUtils.isEmpty(noteId)) {
                // The book row is looked up by the note guid, and its type chooses the refresh
                // below.
                ContentValues book = BookDbHelper.queryBookWithSyncByPath(noteId, DsmApp.getAppContext().getContentResolver());
                if (book != null) {
                    Integer type = book.getAsInteger("type");
                    if (type != null) {
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // Without a cover, use a thumbnail of the note's first video
                                if (book != null && TextUtils.isEmpty(book.getAsString("cover_path"))) {
                                    Long id = book.getAsLong("_id");
                                    if (id != null) {
                                        String content = CommonDbHelper.getNoteContentByBookId(id.longValue(),
                                                DsmApp.getAppContext().getContentResolver());
                                        String storePath = book.getAsString("store_path");
                                        if (!TextUtils.isEmpty(content)) {
                                            Pattern pt = Pattern.compile("<video([\\s\\S]*?)</video>");
                                            Matcher mt = pt.matcher(content);
                                            if (mt.find()) {
                                                String videoLabel = mt.group();
                                                NoteInfo videoInfo = new NoteInfo();
                                                new LabelParser(videoInfo, videoLabel).parse();
                                                String videoPath = new StringBuilder(String.valueOf(storePath))
                                                        .append(videoInfo.getPath()).toString();
                                                DsmApp.getAppContext().getContentResolver();
                                                Bitmap thumbnail = VideoRenderer.loadVideoThumbnail(videoPath);
                                                if (thumbnail != null) {
                                                    File thumbnailDir = new File(new StringBuilder(String.valueOf(storePath))
                                                            .append("/image").append(File.separatorChar).toString());
                                                    if (!thumbnailDir.exists() && !thumbnailDir.mkdir()) {
                                                        NotepadLogger.writeLog("ResourceDownloadTask", "create dir failed");
                                                    }
                                                    // The cover path is stored relative to the store
                                                    // path, as "/image/video_thumbnail_" plus a time
                                                    // stamp plus ".png".
                                                    String relativePath = "/image" + File.separatorChar + "video_thumbnail_"
                                                            + FileManager.createTimeStamp() + ".png";
                                                    try {
                                                        NoteSyncUtils.ensureDirectory(new StringBuilder(String.valueOf(storePath))
                                                                .append("/image").toString());
                                                        ImageUtil.saveBitmap(thumbnail, new StringBuilder(String.valueOf(storePath))
                                                                .append(relativePath).toString());
                                                        ContentValues cvForThumbnail = new ContentValues();
                                                        cvForThumbnail.put("cover_path", relativePath);
                                                        BookDbHelper.updateBook(id.longValue(), cvForThumbnail,
                                                                DsmApp.getAppContext().getContentResolver());
                                                    } catch (Exception ex) {
                                                        NotepadLogger.logException(null, ex);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4:
                            case 6:
                            case 9:
                                // These book types get every page thumbnail rebuilt, and the
                                // others get nothing here.
                                refreshPageThumbnails(book);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // The success path calls finishTask itself. The call in the finally then does nothing
            // because finished is already set.
            this.callback.onResult(this.noteGuid, this.downloadResults);
            finishTask();
            return;
        }catch (MgwException e) {

            NotepadLogger.writeLog("ResourceDownloadTask", new StringBuilder(String.valueOf(e.getDescription()))
                    .append(",code:").append(e.getCode()).toString());
            NotepadLogger.logException("ResourceDownloadTask", e);
            // The code that the log marks as an overdue session clears the token and runs the task
            // again through execute() with mIsRerun set. The nested run skips the entry checks,
            // keeps the directories and fetches a new session.
            if ("03011002".equals(e.getCode())) {
                NotepadLogger.writeLog("ResourceDownloadTask", "Note Guid:" + this.noteGuid + ".Session overdue.");
                SessionManager.getInstance().clearToken();
                mIsRerun = true;
                try {
                    execute();
                    return;
                } catch (InterruptedException ie) {
                    NotepadLogger.logException("ResourceDownloadTask", ie);
                    finishTask();
                    return;
                }
            } else if ("03011001".equals(e.getCode())) {
                // Other server codes are queued for NoteServerSyncManager with the code as text,
                // category 4 for this code and 9 for the rest. The callback gets no onFailure
                // here.
                NoteServerSyncManager.getInstance().addItem(new SortableItem(4, e.getCode()));
                finishTask();
                return;
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(9, e.getCode()));
                finishTask();
                return;
            }
        }catch (IOException e) {
            NotepadLogger.logException("ResourceDownloadTask", e);
            // Category 3 with SD_card_no_space matches the earlier space check. A mounted card
            // with enough space gives 6, and an unmounted card gives 2, both carrying the
            // exception message.
            if (NotepadUtils.isSdCardMounted()) {
                if (NoteSyncUtils.isStorageLow()) {
                    NoteServerSyncManager.getInstance().addItem(new SortableItem(3, "SD_card_no_space"));
                } else {
                    NoteServerSyncManager.getInstance().addItem(new SortableItem(6, e.getMessage()));
                }
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(2, e.getMessage()));
            }
            finishTask();
            return;
        }catch (TException e) {
            NotepadLogger.logException("ResourceDownloadTask", e);
            // A network type of zero or less from CheckNetworkUtil gives category 1, and any other
            // type gives 5.
            if (CheckNetworkUtil.getNetworkType(DsmApp.getGlobalContext()) <= 0) {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(1, e.getMessage()));
            } else {
                NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
            }
            finishTask();
            return;
        }finally {
            NotepadLogger.writeLog("ResourceDownloadTask", "final mIsRerun : " + mIsRerun);
            // A nested rerun leaves the flag set when it returns, so this outer finally skips its
            // own finishTask call. The nested run ended the task already, and the flag is cleared
            // for any later call.
            if (!mIsRerun) {
                finishTask();
            }
            mIsRerun = false;
        }
    }
}
