/*
 * Keeps a single APK download: create builds it once from an HttpServerResultEntity and the dialog
 * widgets, startDownload runs a DownloadThread, and a DownloadHandler created here turns the
 * shared fields into dialog and notification updates. The thread writes downloadedBytes,
 * totalBytes, retryCount and state; the handler reads them and reposts the state code every
 * second. The failure and install paths clear the static instance, then restart or kill the
 * process through restartOrExit.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.advanced.DownloadListener;
import com.huawei.android.dsm.notepad.advanced.HttpServerResultEntity;
import com.huawei.android.dsm.notepad.download.util.DownloadCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public final class ApkDownloader {

	/**
	 * Singleton slot; DownloadHandler sets it back to null on failure or install, so isRunning
	 * reports false and create builds a new downloader.
	 */
	static ApkDownloader instance = null;

	Context context;

	DownloadCallback callback;

	ProgressBar progressBar;

	TextView statusText;

	Dialog dialog;

	int downloadedBytes;

	long totalBytes;

	String savePath;

	String fileName;

	Handler handler;

	URL url;

	private DownloadThread downloadThread;

	private HttpServerResultEntity entity;

	private DownloadListener listener;

	// 任务栏通知

	Notification notification;

	NotificationManager notificationManager;

	boolean notificationShown;

	private String version;

	private String icon;

	private int downloadIconId;

	// 下载完成之后是否安装

	boolean installAfterDownload;

	/**
	 * Starts at 1; DownloadThread retries a failed connection while this is below 5, so there are
	 * at most four retries.
	 */
	int retryCount;

	/**
	 * Message code the handler reposts every second; -1 until the thread sets 1, 3, 4 or 5.
	 */
	int state;

	public static ApkDownloader getInstance() {
		return instance;
	}

	public static ApkDownloader create(Context context, ProgressBar progressBar, TextView statusText, Dialog dialog,
			HttpServerResultEntity entity, DownloadListener listener) {
		// An existing instance is returned as is, and the new arguments are ignored.
		if (instance == null) {
			if (instance == null) {
				instance = new ApkDownloader(context, progressBar, statusText, dialog, entity, listener);
			}
		}
		return instance;
	}

	private ApkDownloader(Context context, ProgressBar progressBar, TextView statusText, Dialog dialog,
			HttpServerResultEntity entity, DownloadListener listener) {
		this.fileName = "";
		this.savePath = "";
		this.version = "";
		this.icon = "";
		this.downloadIconId = 0;
		this.installAfterDownload = false;
		this.retryCount = 1;
		this.state = -1;
		this.notificationShown = false;
		this.handler = new DownloadHandler(this);
		this.context = context;
		this.progressBar = progressBar;
		this.statusText = statusText;
		this.dialog = dialog;
		this.entity = entity;
		this.listener = listener;
		// Forces an .apk suffix, so a name of Notepad becomes Notepad.apk; the same name is used
		// for the saved file and the install path.
		if (this.entity.getName().endsWith(".apk")) {
			this.fileName = this.entity.getName();
		} else {
			this.fileName = this.entity.getName() + ".apk";
		}
		this.version = this.entity.getVersion();
		this.icon = this.entity.getIcon();
		this.downloadIconId = this.entity.getDownloadIconId();
		this.installAfterDownload = this.entity.isFlagInstall();
		this.callback = this.listener;
		String url = this.entity.getUrl();
		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			// A malformed URL is only logged, and url stays null.
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * 重启应用或结束本进程
	 * 
	 * @param context
	 * @param isAutoUpdate 为true时延迟3秒执行
	 */
	final void restartOrExit(Context context, boolean isAutoUpdate) {
		if (isAutoUpdate) {
			Timer timer = new Timer();
			TimerTask restart = new RestartTask(this, context);
			timer.schedule(restart, 3000);
		} else {
			// API 7 and older restart the package; newer releases kill the current process.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
				String packageName = context.getPackageName();
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				am.restartPackage(packageName);
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	public static boolean isRunning() {
		return instance != null;
	}

	public final void startNotification() {
		// Message 6 builds the notification on the handler's thread and fetches the
		// NotificationManager there.
		handler.sendEmptyMessage(6);
	}

	public final void cancelNotification() {
		// notificationManager is assigned only once message 6 has run, hence the flag check.
		if (this.notificationShown) {
			this.notificationManager.cancel(0);
		}
	}

	public final void startDownload() {
		this.downloadThread = new DownloadThread(this);
		this.downloadThread.start();
		// The callback runs on the caller's thread right after the thread starts.
		if (this.callback != null) {
			this.callback.onDownloadStart();
		}
	}
}
