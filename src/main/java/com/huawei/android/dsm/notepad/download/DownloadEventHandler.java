/*
 * Reacts to download events posted by DownloadManager.postMessage and advances the waiting queue.
 * Each message that carries an entry first writes its code to that entry's database row. Code 3
 * (finished) notifies the listener, optionally installs the apk and dequeues the entry. Code 4
 * (cancelled) dequeues the entry and deletes its row. Codes 2, 3 and 4 then scan downloadList for
 * the first entry whose row has status 6 and enough space, and start just that one.
 */
package com.huawei.android.dsm.notepad.download;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.download.util.DownloadContentProvider;

import java.util.Iterator;

/**
 * 下载事件Handler
 */
final class DownloadEventHandler extends Handler {
    final DownloadManager manager;

    /**
     * DownloadEventHandler
     *
     * @param instance DownloadManager
     */
    DownloadEventHandler(DownloadManager instance) {
        manager = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Cursor cursor = null;
        DownloadEntry entry = null;
        // The status is stored before the switch, so a finished entry's row already reads 3, with
        // its time and size, and a cancelled one reads 4 just before deletion.
        if (msg.obj != null && msg.obj instanceof DownloadEntry) {
            entry = (DownloadEntry) msg.obj;
            // 更新状态
            manager.updateStatus(entry, msg.what);
        }
        switch (msg.what) {
            case 2:
                for (Iterator iterator = manager.downloadList.iterator(); iterator
                        .hasNext();) {
                    DownloadEntry pending = (DownloadEntry) iterator
                            .next();
                    // Default 2 means an entry with no database row never counts as waiting, so
                    // the scan skips it.
                    int itemStatus = 2;
                    // With neither resolver nor context, the scan stops and nothing starts.
                    if (manager.resolver == null) {
                        if (manager.context != null) {
                            manager.resolver = manager.context.getContentResolver();
                        } else {
                            break;
                        }
                    }
                    cursor = manager.resolver.query(
                            DownloadContentProvider.CONTENT_URI, new String[]{
                            "status", "name", "versioncode"},
                            "name = ? AND versioncode = ?",
                            new String[]{String.valueOf(pending.getName()),
                                    String.valueOf(pending.getVersion())}, null);
                    if (cursor.moveToFirst()) {
                        itemStatus = cursor.getInt(cursor
                                .getColumnIndex("status"));
                    }
                    cursor.close();
                    // Status 6 is the waiting state written by DownloadManager.startDownload. Only
                    // the first match in list order is started, and its start() rewrites the row
                    // to 1, so later scans pass over it. Example: a list of A (1), B (6), C (6)
                    // starts B only.
                    if (itemStatus == 6
                            && manager.hasEnoughSpace(pending)) {
                        pending.start();
                        break;
                    }
                }
                break;
            case 3:// 完成
                // The listener is told before installation and removal, so it fires even when
                // installation fails.
                if (manager.downloadListener != null) {
                    manager.downloadListener.onReady();
                }
                if (entry != null && entry.isFlagInstall()) {
                    // 安装apk
                    if (!manager.installApk(entry)) {
                        // If the install intent cannot be started, the entry stays in downloadList
                        // and no waiting download is started for this message.
                        break;
                    }
                }

                // 从下载列表中删除
                manager.removeEntry(entry);
                // 开始等待的下载
                for (Iterator iterator = manager.downloadList.iterator(); iterator
                        .hasNext();) {
                    // The finished entry has already been removed, so this scan only sees other
                    // entries; it uses the same selection rule as code 2.
                    DownloadEntry pending = (DownloadEntry) iterator
                            .next();
                    int itemStatus = 2;
                    if (manager.resolver == null) {
                        if (manager.context != null) {
                            manager.resolver = manager.context.getContentResolver();
                        } else {
                            break;
                        }
                    }
                    cursor = manager.resolver.query(
                            DownloadContentProvider.CONTENT_URI, new String[]{
                            "status", "name", "versioncode"},
                            "name = ? AND versioncode = ?",
                            new String[]{String.valueOf(pending.getName()),
                                    String.valueOf(pending.getVersion())}, null);
                    if (cursor.moveToFirst()) {
                        itemStatus = cursor.getInt(cursor
                                .getColumnIndex("status"));
                    }
                    cursor.close();
                    if (itemStatus == 6
                            && manager.hasEnoughSpace(pending)) {
                        pending.start();
                        break;
                    }
                }
                break;
            case 4:
                // List removal and row deletion both happen before the scan, so the cancelled
                // entry's slot goes to the first waiting entry.
                manager.removeEntry(entry);
                manager.deleteEntry(entry);
                // 开始等待的下载
                for (Iterator iterator = manager.downloadList.iterator(); iterator
                        .hasNext();) {
                    DownloadEntry pending = (DownloadEntry) iterator
                            .next();
                    int itemStatus = 2;
                    if (manager.resolver == null) {
                        if (manager.context != null) {
                            manager.resolver = manager.context.getContentResolver();
                        } else {
                            break;
                        }
                    }
                    cursor = manager.resolver.query(
                            DownloadContentProvider.CONTENT_URI, new String[]{
                            "status", "name", "versioncode"},
                            "name = ? AND versioncode = ?",
                            new String[]{String.valueOf(pending.getName()),
                                    String.valueOf(pending.getVersion())}, null);
                    if (cursor.moveToFirst()) {
                        itemStatus = cursor.getInt(cursor
                                .getColumnIndex("status"));
                    }
                    cursor.close();
                    if (itemStatus == 6
                            && manager.hasEnoughSpace(pending)) {
                        pending.start();
                        break;
                    }
                }
                break;
        }
    }
}
