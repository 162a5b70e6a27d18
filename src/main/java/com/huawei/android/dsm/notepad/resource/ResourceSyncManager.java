/*
 * Coordinates attachment transfers through a singleton that owns two task queues and three static
 * lists of note guids. getInstance must run before any static submit or status method, because the
 * constructor creates the queues and getInstance creates the lists. Sync downloads and uploads go
 * to one queue, and single downloads go to the other. Callers mark a note as downloading or
 * uploading in the lists and remove it when done. Upload tasks read the lists and the shared
 * queue's pending count to decide when all transfer work has ended.
 */
package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.http.task.Job;
import com.huawei.android.dsm.notepad.http.task.TaskListener;
import com.huawei.android.dsm.notepad.http.task.TaskQueue;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.notes.thrift.MgwException;
import com.huawei.notes.thrift.MgwService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public final class ResourceSyncManager {
    /**
     * Guids of notes with a sync download in progress; the lists allow duplicates, so each add
     * needs its own remove.
     */
    private static List<String> downloadingNotes = null;
    
    private static ResourceSyncManager instance;
    private static TaskQueue downloadPool = null;
    
    private static List<String> singleDownloadingNotes = null;
    private static List<String> uploadingNotes = null;
    
    private static TaskQueue singleDownloadPool = null;
    
    /**
     * Both queues are built with 1 and switched to short waits; they are static fields, so they
     * are set once, when the singleton is created.
     */
    private ResourceSyncManager() {
        downloadPool = new TaskQueue(1);
        downloadPool.useShortWait();
        singleDownloadPool = new TaskQueue(1);
        singleDownloadPool.useShortWait();
    }
    
    public static synchronized ResourceSyncManager getInstance() {
        if (null == instance) {
            NotepadLogger.writeLog("ResourceSyncManager", "Start Resource Sync.");
            instance = new ResourceSyncManager();
        }
        
        // The lists are created here rather than in the constructor, and only while still null, so
        // repeated calls keep their contents.
        if (null == downloadingNotes) {
            downloadingNotes = new ArrayList<String>();
        }
        
        if (null == singleDownloadingNotes) {
            singleDownloadingNotes = new ArrayList<String>();
        }
        
        if (null == uploadingNotes) {
            uploadingNotes = new ArrayList<String>();
        }
        return instance;
    }
    
    public static Job submitDownload(TaskListener listener) {
        return downloadPool.submit(listener);
    }
    
    /**
     * Asks the server to provision storage for the session. Returns true on success or when the
     * MgwException code is 03022013; any other MgwException code, or a TException, gives false
     * after logging.
     */
    public static boolean provisionStorage(MgwService session) {
        boolean retCode = true;
        NotepadLogger.writeLog("ResourceSyncManager", "user db bank space is " + session.getDBankSpace());
        try {
            ThriftResourceSyncServerImpl.getInstance().provisionStorageService(session);
        } catch (MgwException e) {
            NotepadLogger.logException("ResourceSyncManager", e);
            retCode = e.code.equals("03022013") ? true : false;
            return retCode;
        } catch (TException e) {
            NotepadLogger.logException("ResourceSyncManager", e);
            retCode = false;
            return retCode;
        }
        
        NotepadLogger.writeLog("ResourceSyncManager", "provisionStorageService success!");
        return retCode;
    }
    
    /** Queues an attachment upload; uploads and sync downloads run one at a time on the same worker. */
    public static Job addTask(TaskListener listener) {
        return downloadPool.submit(listener);
    }

    public static Job submitSingleDownload(TaskListener listener) {
        return singleDownloadPool.submit(listener);
    }
    
    public synchronized boolean addDownloading(String noteGuid) {
        NotepadLogger.writeLog("ResourceSyncManager", "Note Guid " + noteGuid + ":is Downloading");
        downloadingNotes.add(noteGuid);
        return true;
    }
    
    /**
     * Counts only the queue shared by sync downloads and uploads, so a queued upload also makes
     * this true; single downloads are not counted.
     */
    public static Boolean hasActiveDownloads() {
        if (downloadPool.getPendingCount() > 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Looks at the download and upload lists only; notes in the single-download list do not keep
     * this true.
     */
    public synchronized boolean hasPendingTasks() {
        return !downloadingNotes.isEmpty() || !uploadingNotes.isEmpty();
    }
    
    public synchronized boolean addSingleDownloading(String noteGuid) {
        NotepadLogger.writeLog("ResourceSyncManager", "Note Guid " + noteGuid + ":is Downloading single");
        singleDownloadingNotes.add(noteGuid);
        return true;
    }
    
    /**
     * Cancels work in both queues but leaves the guid lists as they are.
     */
    public synchronized void shutdown() {
        if (null != downloadPool) {
            downloadPool.cancelAll();
        }
        
        if (null != singleDownloadPool) {
            singleDownloadPool.cancelAll();
        }
    }
    
    public synchronized void addUploading(String noteGuid) {
        NotepadLogger.writeLog("ResourceSyncManager", "Note Guid " + noteGuid + ":is Uploading");
        uploadingNotes.add(noteGuid);
    }
    
    /**
     * List.remove drops one occurrence, so a guid added twice stays listed after one removal.
     */
    public synchronized void removeDownloading(String noteGuid) {
        if (downloadingNotes.contains(noteGuid)) {
            NotepadLogger.writeLog("ResourceSyncManager", "Note Guid " + noteGuid + ":is removed from list");
            downloadingNotes.remove(noteGuid);
        }
    }
    
    public synchronized void removeSingleDownloading(String noteGuid) {
        if (singleDownloadingNotes.contains(noteGuid)) {
            NotepadLogger.writeLog("ResourceSyncManager", "Note Guid " + noteGuid + ":is removed from single down list");
            singleDownloadingNotes.remove(noteGuid);
        }
    }
    
    public synchronized void removeUploading(String noteGuid) {
        if (uploadingNotes.contains(noteGuid)) {
            NotepadLogger.writeLog("ResourceSyncManager", "Note Guid " + noteGuid + ":is removed from list");
            uploadingNotes.remove(noteGuid);
        }
    }
    
    public synchronized boolean isDownloading(String noteGuid) {
        return downloadingNotes.contains(noteGuid);
    }
    
    public synchronized boolean isSingleDownloading(String noteGuid) {
        return singleDownloadingNotes.contains(noteGuid);
    }
    
    public synchronized boolean isUploading(String noteGuid) {
        return uploadingNotes.contains(noteGuid);
    }
}
