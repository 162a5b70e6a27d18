/*
 * Removes notes from local storage and records them for server sync, either inline or on worker
 * threads that report back through a Handler. The async methods reset the shared cancel flag, show
 * the optional progress dialog and start a thread. The threads call removeNote and read the
 * cancelled, handler and context fields directly, so those package fields are shared state.
 */
package com.huawei.android.dsm.notepad.category;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintViewActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;

import java.util.List;

/**
 * 处理便签删除
 */
public final class NoteDeleter {
    Context context;
    Handler handler;
    /**
     * Set by cancel and read by the delete threads.
     */
    boolean cancelled = false;
    private ProgressDialog progressDialog;
    
    /**
     * 构造函数
     */
    public NoteDeleter(Context context, ProgressDialog progressDialog, Handler handler) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.handler = handler;
    }
    
    /**
     * Clearing the flag first means a cancel from an earlier run cannot stop the new one.
     */
    private void showProgress() {
        this.cancelled = false;
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }
    
    /**
     * Returns true only when the sync manager's checkStatus accepts the note id and a sync-info
     * row existed. If checkStatus passes but no sync info is found, the note is still deleted
     * locally, yet false is returned. values must hold "_id" and "type", because both are unboxed.
     */
    final boolean removeNote(ContentValues values) {
        // 如果删除成功，删除本地便签状态则为success，否则为fail   
        boolean result = false;
        if (values != null) {
            Intent intent = null;
            int id = values.getAsInteger("_id");
            // Sync info is read before anything is deleted, because deleteSyncInfo below removes
            // the row that the expunge record needs.
            ContentValues info = SyncInfoDao.getSyncInfoByRefId(id, context.getContentResolver());
            if (NoteServerSyncManager.getInstance().checkStatus(Integer.toString(id), null, 0)) {
                /* 删除快捷方式 */
                switch (values.getAsInteger("type")) {
                case 0:
                case 1:
                case 2:
                case 3:  
                case 7:
                    intent = new Intent(context, CommonViewActivity.class);
                    break;
                case 4:
                case 6:
                case 9:
                    intent = new Intent(context, FingerpaintViewActivity.class);
                    break;
                case 5:
                    intent = new Intent(context, ChecklistViewActivity.class);
                    break;
                case 8:
                    intent = new Intent(context, GifViewActivity.class);
                    break;
                default:
                    break;
                }
                if (intent != null) {
                    intent.putExtra("build_time", values.getAsLong("build_time"));
                }
                if (intent != null) {
                    ShortCutUtil.removeShortcut(context, intent);
                }

                /* Deleting notebook */
                BookDbHelper.deleteBookSynced(id,context.getContentResolver());

                /* 删除sync info记录 */
                SyncInfoDao.deleteSyncInfo(id, 1, context.getContentResolver());
                /* refresh detail widget */
                NotepadUtils.refreshDetailWidget(context);

                /* Deleting note content */
                FileManager.deleteDirectory(values.getAsString("store_path"));
                /* Deleting entries in note content db table and mark them as
                   synced.*/
                switch (values.getAsInteger("type")) {
                // Content rows are removed by type. Type 8 and unknown types have no case here, so
                // only their directory, book and sync rows go.
                case 0:
                case 1:
                case 2:
                case 3:
                case 7:
                    CommonDbHelper.deleteNoteAndMarkSync(context.getContentResolver(), id);
                    break;
                case 5:
                    CheckListItemDbHelper.deleteItemsAndMarkSync(id, context.getContentResolver());
                    break;
                case 4:
                case 6:      
                case 9:
                    PageStorage.deleteNotebookPages(id, context.getContentResolver());
                    break;
                default:
                    break;
                }

                // 同步删除位置属性
                GpsAddressDao.deleteByBookId(context.getContentResolver(), id);

                SyncManager syncManager = NoteServerSyncManager.getInstance();
                syncManager.setEnabled(false);
                if (info != null) {
                    int usn = info.getAsInteger("usn");
                    // A usn of -1 adds no expunge row. Any other value queues the note's guid,
                    // type 1 and that usn; for example, usn 42 gives {guid, 1, 42}.
                    if(usn != -1){
                        ContentValues expunged = new ContentValues();
                        expunged.put("guid", info.getAsString("guid"));
                        expunged.put("type", 1);
                        expunged.put("usn", usn);
                        ExpungedItemsDbHelper.insertIfAbsent(context.getContentResolver(), expunged);
                    }
                    result = true;
                }
            }
        }
        return result;
    }
    
    /**
     * 取消删除便签
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * 异步删除单个便签
     * @param values 要删除的便签
     */
    public void deleteNoteAsync(ContentValues values) {
        // Must run on the UI thread, because it shows the dialog before starting the worker.
        showProgress();
        new SingleDeleteThread(NoteDeleter.this, values).start();
    }
    
    /**
     * 异步删除多个便签
     * @param values 要删除的便签列表
     */
    public void deleteNotesAsync(List values) {
        showProgress();
        new BatchDeleteThread(NoteDeleter.this, values).start();
    }
    
    /**
     * 删除单个便签
     * @param values 要删除的便签
     */
    public void deleteNote(ContentValues values) {
        // Runs synchronously on the caller's thread. It shows no progress and ignores both the
        // result and the cancel flag.
        removeNote(values);
    }
}
