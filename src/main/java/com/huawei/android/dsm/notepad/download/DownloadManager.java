/*
 * Process-wide queue and database bridge for downloads. startDownload checks the
 * DownloadContentProvider rows for the entry. It then either reports the entry as existing, or
 * appends it to downloadList, inserts a row with waiting status 6, and starts it when
 * downloadingCount is below 3 and space allows. Workers and entries report back through
 * postMessage, which feeds DownloadCountHandler (running count) and DownloadEventHandler (status
 * writes, install, dequeue, next start). The first getInstance call must pass a Context; while
 * context is null, the database methods do nothing.
 */
package com.huawei.android.dsm.notepad.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.util.DownloadContentProvider;
import com.huawei.android.dsm.notepad.download.util.FileSizeFormatter;
import com.huawei.android.dsm.notepad.download.util.ImageReadyListener;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载管理器
 */
public final class DownloadManager {

    //参照本类成员变量
    private static DownloadManager instance;

    //下载列表
    List downloadList = new LinkedList();

    //正在下载的数量
    int downloadingCount;

    /**
     * Taken from context the first time any method needs the database, here or in
     * DownloadEventHandler, and reused after that.
     */
    ContentResolver resolver;

    //参照context
    Context context;

    //计数用Handler
    private Handler countHandler = new DownloadCountHandler(this);

    //事件用Handler
    private Handler eventHandler = new DownloadEventHandler(this);

    //下载动作
    ImageReadyListener downloadListener;

    //列表
    private ImageReadyListener queueListener;

    /**
     * 构造函数
     *
     */
    private DownloadManager() {
    }

    /**
     * 构造函数
     *
     * @param ctx ctx
     */
    private DownloadManager(Context ctx) {
        context = ctx;
    }

    /**
     * 获取实例
     *
     * @return DownloadManager
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            // A manager made here has no context, and later getInstance(Context) calls return it
            // unchanged, so database work stays disabled.
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * getInstance
     *
     * @param context context
     * @return DownloadManager
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            // The context is kept only when this call creates the instance; an existing instance
            // keeps whatever context it had.
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 安装apk
     *
     * @param entry DownloadEntry
     * @return boolean
     */
    final boolean installApk(DownloadEntry entry) {
        try {
            String filePath = entry.getName();
            // An empty name leaves the path empty instead of pointing at the directory.
            if (!TextUtils.isEmpty(filePath)) {
                filePath = "/sdcard/download/" + filePath;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file:///" + filePath),
                    "application/vnd.android.package-archive");

            // Any exception, including one from a null context or from no matching installer, is
            // logged and becomes false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            NotepadLogger.writeLog("DownloadManager", "apk install failed!");
        }
        return false;
    }

    /**
     * hasEnoughSpace
     *
     * @param entry DownloadEntry
     * @return boolean
     */
    static boolean hasEnoughSpace(DownloadEntry entry) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Both factors are held as long so the product cannot overflow int; e.g. 4096-byte
            // blocks times 1,000,000 free blocks gives 4,096,000,000 bytes.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long rest = blockSize * availableBlocks;
            // Free space must be strictly greater than totalSize. An entry whose worker has not
            // yet read the length has totalSize 0, so any free space passes.
            return rest > entry.getTotalSize();
        }
        // Storage that is unmounted or mounted read-only counts as not enough space.
        return false;
    }

    /**
     * 发送消息
     *
     * @param message int
     * @param entry DownloadEntry
     */
    public final void postMessage(int message, DownloadEntry entry) {
        // Both handlers were built on the same thread and share its looper, and the count message
        // is queued first. So downloadingCount already reflects the event when
        // DownloadEventHandler handles it.
        countHandler.sendEmptyMessage(message);
        Message msg = new Message();
        msg.obj = entry;
        msg.what = message;
        eventHandler.sendMessage(msg);
    }

    /**
     * 从列表里删除下载项
     *
     * @param entry DownloadEntry
     */
    public final void removeEntry(DownloadEntry entry) {
        // Null or absent entries are ignored, so removing twice is harmless and queueListener only
        // hears about real changes.
        if (entry != null && downloadList.contains(entry)) {
            downloadList.remove(entry);
            if (queueListener != null) {
                queueListener.onReady();
            }
        }
    }

    /**
     * 更新下载项状态
     *
     * @param entry DownloadEntry
     * @param status int
     */
    public final void updateStatus(DownloadEntry entry, int status) {
        if (resolver == null) {
            if (context != null) {
                resolver = context.getContentResolver();
            } else {
                // Without a context, the status change is dropped.
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Status 3 also stamps the completion time as HH:mm. When the length is known (totalSize >
        // 0) it also stores the formatted size; with totalSize -1 the size column keeps its
        // earlier value.
        if (3 == status) {
            Calendar curcal = Calendar.getInstance();
            SimpleDateFormat curdateFormat = new SimpleDateFormat("HH:mm");
            values.put("time", curdateFormat.format(curcal
                    .getTimeInMillis()));
            if (entry.getTotalSize() > 0) {
                values.put("size",
                        FileSizeFormatter.format(entry.getTotalSize()));
            }
        }
        // Rows are keyed by name and versioncode together, so two versions of one name are
        // separate records.
        resolver.update(DownloadContentProvider.CONTENT_URI, values,
                "name = ? AND versioncode = ?", new String[]{entry.getName(),
                entry.getVersion()});
    }

    /**
     * 开始下载
     *
     * @param entry DownloadEntry
     * @param downloadManager DownloadManagerActivity
     */
    public final synchronized void startDownload(DownloadEntry entry,
                                           DownloadManagerActivity downloadManager) {
        // 如果这个下载项以前曾经下载过，那么不开始下载
        boolean hadDownload = false;
        // Because the method is synchronized, two calls for the same name and version cannot both
        // pass these checks; the second sees the status 6 row the first inserted.
        Cursor cursor;
        if (resolver == null && context != null) {
            resolver = context.getContentResolver();
        }
        if (resolver != null) {
            cursor = resolver.query(DownloadContentProvider.CONTENT_URI,
                    new String[]{}, "name = ? AND versioncode = ? AND status in ( 3)",
                    new String[]{String.valueOf(entry.getName()),
                            String.valueOf(entry.getVersion())}, null);
            // Status 3 marks a completed download; updateStatus writes it when
            // DownloadEventHandler handles code 3.
            if (cursor.getCount() > 0) {
                hadDownload = true;
            }
            cursor.close();
        }
        if (hadDownload) {
            //当前已经下载过
            if (context != null) {
                Toast.makeText(context, R.string.download_exist,
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context,
                        DownloadManagerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the download list in a new task so the user sees the existing item;
                // notifyFinish then reports it as finished.
                context.startActivity(intent);
            }
            // 下载结束
            entry.notifyFinish();
        } else {
            boolean downloading = false;
            // 正在下载
            if (resolver == null && context != null) {
                resolver = context.getContentResolver();
            }
            if (resolver != null) {
                cursor = resolver.query(DownloadContentProvider.CONTENT_URI,
                        new String[]{}, "name = ? AND versioncode = ? AND status in ( 1,6)",
                        new String[]{String.valueOf(entry.getName()),
                                String.valueOf(entry.getVersion())}, null);
                // Status 1 is running and 6 is waiting, so an entry already in either state is not
                // queued again.
                if (cursor.getCount() > 0) {
                    downloading = true;
                }
                cursor.close();
            }
            if (downloading) {
                // 正在下载
                if (context != null) {
                    Toast.makeText(context, R.string.download_exist,
                            Toast.LENGTH_SHORT).show();
                }
                //下载结束
                entry.notifyFinish();
            } else {
                // 正常情况
                // 添加到列表中
                entry.setState(DownloadState.PAUSE);
                // The entry is queued as PAUSE before any start decision, so it appears in
                // downloadList even when it cannot start now; downloadManager must be non-null
                // here.
                downloadList.add(entry);
                downloadManager.refreshDownloading();

                // 新增数据库记录
                if (resolver == null && context != null) {
                    resolver = context.getContentResolver();
                }
                if (resolver != null) {
                    ContentValues values = new ContentValues();
                    values.put("name", entry.getName());
                    values.put("size", entry.getSize());
                    values.put("imgpath", entry.getIconUrl());
                    values.put("versioncode", entry.getVersion());
                    values.put("path", "/sdcard/download/");
                    // Status 6 marks the row as waiting; DownloadEventHandler looks for this value
                    // when a download finishes or is cancelled.
                    values.put("status", 6);
                    values.put("data1", 7);
                    values.put("data2", entry.getDownloadIconId());
                    try {
                        resolver.insert(DownloadContentProvider.CONTENT_URI, values);
                    } catch (Exception e) {
                        NotepadLogger.logException("DownloadManager", e);
                    }
                }

                // 检查下载数量
                if (downloadingCount >= 3 || !hasEnoughSpace(entry)) {
                    // With 3 or more running, or too little space, the entry stays queued with
                    // status 6 and the caller gets onDownloadFail. For example, a count of 2 lets
                    // a third start, while a count of 3 holds the fourth until one ends.
                    entry.notifyFail();
                    return;
                }

                // 开始下载
                entry.start();
                // entry.start() itself does not change downloadingCount; this message adds one for
                // the started download.
                countHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 设置队列监听
     *
     * @param queueListener ImageReadyListener
     */
    public final void setQueueListener(ImageReadyListener queueListener) {
        this.queueListener = queueListener;
    }

    /**
     * 数据库删除记录
     *
     * @param name 名字
     * @param version 版本
     */
    public final void deleteRecord(String name, String version) {
        // 数据库同步
        if (resolver == null) {
            if (context != null) {
                resolver = context.getContentResolver();
            } else {
                return;
            }
        }
        try {
            // Failures are logged and swallowed, so callers get no signal that the row remained.
            resolver.delete(DownloadContentProvider.CONTENT_URI,
                    "name = ? AND versioncode = ?", new String[]{name, version});
        } catch (Exception e) {
            NotepadLogger.logException("DB Delete", e);
        }
    }

    /**
     * updateExtra
     *
     * @param name 名字
     * @param version 版本
     * @param extra integer
     */
    public final void updateExtra(String name, String version, int extra) {
        if (resolver == null) {
            if (context != null) {
                resolver = context.getContentResolver();
            } else {
                return;
            }
        }
        ContentValues values = new ContentValues();
        // Only the data1 column changes; startDownload sets it to 7 when the row is created.
        values.put("data1", extra);
        resolver.update(DownloadContentProvider.CONTENT_URI, values,
                "name = ? AND versioncode = ?", new String[]{name, version});
    }

    /**
     * getContext
     *
     * @return context
     */
    public final Context getContext() {
        return context;
    }

    /**
     * deleteEntry
     *
     * @param entry DownloadEntry
     */
    public final void deleteEntry(DownloadEntry entry) {
        if (resolver == null) {
            if (context != null) {
                resolver = context.getContentResolver();
            } else {
                return;
            }
        }
        // Unlike deleteRecord, this takes the key from the entry; a null entry is ignored once the
        // resolver is prepared.
        if (entry != null) {
            try {
                resolver.delete(DownloadContentProvider.CONTENT_URI,
                        "name = ? AND versioncode = ?",
                        new String[]{entry.getName(), entry.getVersion()});
            } catch (Exception e) {
                NotepadLogger.logException("DB Delete", e);
            }
        }
    }

    /**
     * setDownloadListener
     *
     * @param downloadListener ImageReadyListener
     */
    public final void setDownloadListener(ImageReadyListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * getDownloadList
     *
     * @return List
     */
    public final List getDownloadList() {
        // Returns the live queue itself, so changes made by callers affect what
        // DownloadEventHandler scans.
        return downloadList;
    }

}
