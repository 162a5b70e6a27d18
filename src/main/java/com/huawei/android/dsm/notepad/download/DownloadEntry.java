/*
 * Holds one download's metadata together with the progress fields that DownloadWorker writes from
 * its own thread and DownloadProgressHandler reads on the handler's thread. start() marks the
 * database row as status 1, launches a DownloadWorker, sets DOWNLOADING and calls the callback.
 * The worker then fills totalSize, downloadedBytes and statusCode and posts to handler, which
 * redraws progressView. cancel() goes through the worker when one exists and otherwise straight to
 * DownloadManager. Because handler is built in a field initializer, an entry must be created on a
 * thread that has a Looper.
 */
package com.huawei.android.dsm.notepad.download;

import android.os.Handler;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.advanced.HttpServerResultEntity;
import com.huawei.android.dsm.notepad.download.util.DownloadCallback;
import com.huawei.android.dsm.notepad.download.util.DownloadViewHolder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载项
 */
public final class DownloadEntry {

    //名
    String name = "";

    //路径
    String savePath = "";

    //大小
    private String size = "";

    //版本
    private String version = "";

    //图标
    private String iconUrl = "";

    //状态ID
    private int downloadIconId = 0;

    //状态
    private DownloadState state;

    //是否安装
    private boolean flagInstall = false;

    //下载work
    private DownloadWorker worker;

    //URL
    URL url;

    //DownloadViewHolder
    DownloadViewHolder progressView;

    //DownloadCallback
    DownloadCallback callback;

    //totalSize
    long totalSize;

    //downloadedBytes
    int downloadedBytes;

    //重试次数
    int retryCount = 1;

    //状态代码
    int statusCode = -1;

    //事件Handler
    Handler handler = new DownloadProgressHandler(this);

    /**
     * 构造器
     */
    public DownloadEntry() {
        // The no-argument form only sets a fixed URL; a parse failure is logged and url stays
        // null.
        try {
            url = new URL(
                    "http://xlx.bbzx.wuxi.cn/myimages/2010-3/ce434b84-95bf-4c4f-aacd-b17301d0f3dd.mp3");
        } catch (MalformedURLException e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * 构造器
     *
     * @param bhe HttpServerResultEntity
     */
    public DownloadEntry(HttpServerResultEntity bhe) {
        // The manager's context must already be set, since getContext() is dereferenced. Names
        // become file names: one equal to the localized adv_grid_httpserver string gets .war, and
        // others get .apk unless they already end in it, e.g. Notes becomes Notes.apk and
        // Notes.apk is kept.
        if (bhe.getName().equals(DownloadManager.getInstance().getContext().getString(R.string.adv_grid_httpserver))) {
            this.name = bhe.getName() + ".war";
        } else if (bhe.getName().endsWith(".apk")) {
            this.name = bhe.getName();
        } else {
            this.name = bhe.getName() + ".apk";
        }
        this.version = bhe.getVersion();
        this.iconUrl = bhe.getIcon();
        this.size = bhe.getSize();
        this.downloadIconId = bhe.getDownloadIconId();
        this.flagInstall = bhe.isFlagInstall();
        String urlStr = bhe.getUrl();
        try {
            // A malformed URL is only logged, which leaves url null for the worker.
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * 获取名称
     *
     * @return String
     */
    public final String getName() {
        return name;
    }

    /**
     * 设置状态
     *
     * @param operation DownloadState
     */
    public final void setState(DownloadState operation) {
        state = operation;
    }

    /**
     * 设置进度显示
     *
     * @param progress DownloadViewHolder
     */
    public final void setProgressView(DownloadViewHolder progress) {
        this.progressView = progress;
        // Starts the new view at zero; progress must not be null.
        this.progressView.setProgress(0);
    }

    /**
     * 设置回调
     *
     * @param callback DownloadCallback
     */
    public final void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取图标状态
     *
     * @return int
     */
    public final int getDownloadIconId() {
        return downloadIconId;
    }

    /**
     * 获取版本
     *
     * @return String
     */
    public final String getVersion() {
        return version;
    }

    /**
     * 获取size
     *
     * @return String
     */
    public final String getSize() {
        return size;
    }

    /**
     * Content length read by the worker: 0 before it connects, and -1 if the server sends none.
     */
    public final long getTotalSize() {
        return totalSize;
    }

    /**
     * 获取图标名称
     *
     * @return String
     */
    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取是否安装
     *
     * @return boolean
     */
    public final boolean isFlagInstall() {
        return flagInstall;
    }

    /**
     * 开始下载
     */
    public final void start() {
        // Writing status 1 first moves the row out of the waiting state 6, so DownloadEventHandler
        // will not pick this entry again when it looks for one to start.
        DownloadManager.getInstance().updateStatus(this, 1);
        worker = new DownloadWorker(this);
        worker.start();
        state = DownloadState.DOWNLOADING;
        if (callback != null) {
            callback.onDownloadStart();
        }
    }

    /**
     * 取消
     */
    public final void cancel() {
        if (worker != null) {
            worker.cancel();
        } else {
            // No worker means the entry never started; posting code 4 still lets
            // DownloadEventHandler drop it from the queue and from the database.
            DownloadManager.getInstance().postMessage(4,
                    this);
        }
    }

    /**
     * 下载完成
     */
    public final void notifyFinish() {
        if (callback != null) {
            // Always reports the fixed download directory plus name, whatever savePath holds.
            callback.onDownloadFinish("/sdcard/download/" + name);
        }
    }

    /**
     * 下载失败
     */
    public final void notifyFail() {
        if (callback != null) {
            callback.onDownloadFail();
        }
    }

}
