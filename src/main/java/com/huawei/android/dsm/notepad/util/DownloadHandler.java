/*
 * Runs on the thread that created ApkDownloader and turns message codes into UI work on its owner:
 * 0, 4 and 5 are failure endings that dismiss the dialog, toast, clear the singleton, drop the
 * notification and schedule a restart; 1 refreshes progress; 2 launches the installer; 3 shows
 * reconnecting text; 6 builds the status bar notification. Every message, whatever its code, ends
 * by scheduling the owner's current state one second later, so the download thread steers the UI
 * just by setting state.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.util.FileSizeFormatter;

final class DownloadHandler extends Handler {

	private final ApkDownloader owner;

	DownloadHandler(ApkDownloader owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Connection timeout ending; passing true to restartOrExit delays the restart by three
		// seconds.
		case 0:
			if (owner.dialog != null) {
				this.owner.dialog.dismiss();
			}
			Toast.makeText(this.owner.context, R.string.download_connect_timeout, Toast.LENGTH_LONG).show();
			// Clearing the singleton lets isRunning return false and a later create build a new
			// downloader.
			ApkDownloader.instance = null;
			if (this.owner.notificationShown) {
				this.owner.notificationManager.cancel(0);
			}
			this.owner.restartOrExit(this.owner.context, true);
			break;
		case 1:
			// Multiplying by 100L keeps the product in long range; 512000 of 2048000 bytes gives
			// 25. With no known length the bar shows 0.
			int progress = this.owner.totalBytes > 0 ? (int) (this.owner.downloadedBytes * 100L / this.owner.totalBytes) : 0;
			this.owner.progressBar.setProgress(progress);
			this.owner.statusText.setText(owner.context.getResources().getString(R.string.download_downloaded) + "  "
					+ progress + "% " + "(" + FileSizeFormatter.formatSize(this.owner.downloadedBytes) + "/"
					+ FileSizeFormatter.formatSize(this.owner.totalBytes) + ")");
			if (this.owner.notificationShown) {
				// The notification's remote views get the same percentage and text and are posted
				// again under id 0.
				this.owner.notification.contentView.setProgressBar(R.id.upgrade_notification_progress, 100, progress,
						false);
				this.owner.notification.contentView.setTextViewText(R.id.upgrade_notification_tv, this.owner.context
						.getResources().getString(R.string.download_downloaded)
						+ "  "
						+ progress
						+ "% "
						+ "("
						+ FileSizeFormatter.formatSize(this.owner.downloadedBytes)
						+ "/"
						+ FileSizeFormatter.formatSize(this.owner.totalBytes) + ")");
				this.owner.notificationManager.notify(0, this.owner.notification);
			}
			break;
		case 2:
			if (this.owner.dialog != null) {
				this.owner.dialog.dismiss();
				// Nothing happens without a dialog; with one it is dismissed and, if
				// installAfterDownload is set, the installer is launched.
				if (this.owner.installAfterDownload) {
					String path = this.owner.fileName;
					if (!TextUtils.isEmpty(path)) {
						// The path is rebuilt under /sdcard/download/ from fileName alone, then
						// opened as a file URI with the APK MIME type.
						path = "/sdcard/download/" + path;
					}
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.parse("file:///" + path), "application/vnd.android.package-archive");
					this.owner.context.startActivity(intent);
					ApkDownloader.instance = null;
					if (this.owner.notificationShown) {
						this.owner.notificationManager.cancel(0);
					}
					// false exits at once after the installer activity is started.
					this.owner.restartOrExit(this.owner.context, false);
				}
			}
			break;
		case 3:
			this.owner.statusText.setText(R.string.download_reconnection);
			break;
		case 4:
			// Reached when DownloadThread sets state 4 because the content length is missing; the
			// next tick delivers it.
			Toast.makeText(this.owner.context, R.string.file_length_error, Toast.LENGTH_LONG).show();
			if (this.owner.dialog != null) {
				this.owner.dialog.dismiss();
			}
			ApkDownloader.instance = null;
			if (this.owner.notificationShown) {
				this.owner.notificationManager.cancel(0);
			}
			this.owner.restartOrExit(this.owner.context, true);
			break;
		case 5:
			// General failure, set as state 5 after an IOException or after the retries run out.
			if (this.owner.dialog != null) {
				this.owner.dialog.dismiss();
			}
			Toast.makeText(this.owner.context, R.string.download_error, Toast.LENGTH_LONG).show();
			ApkDownloader.instance = null;
			if (this.owner.notificationShown) {
				this.owner.notificationManager.cancel(0);
			}
			this.owner.restartOrExit(this.owner.context, true);
			break;
		case 6:
			// Set first, so the progress case and the cancel paths know the notification and its
			// manager exist.
			this.owner.notificationShown = true;
			this.owner.notification = new Notification(R.drawable.icon, this.owner.context.getResources().getString(
					R.string.downloading_upgrade), System.currentTimeMillis());
			this.owner.notification.icon = R.drawable.icon;
			this.owner.notification.contentView = new RemoteViews("com.huawei.android.dsm.notepad",
					R.layout.upgrade_notification_view);
			// If bytes are already counted, the notification opens at the current percentage;
			// otherwise it opens at 0 with the connecting text.
			if ((this.owner.downloadedBytes > 0) && this.owner.totalBytes > 0) {
				int progress2 = (int) (this.owner.downloadedBytes * 100L / this.owner.totalBytes);
				this.owner.notification.contentView.setProgressBar(R.id.upgrade_notification_progress, 100, progress2,
						false);
				this.owner.notification.contentView.setTextViewText(R.id.upgrade_notification_tv, this.owner.context
						.getResources().getString(R.string.download_downloaded)
						+ "  "
						+ progress2
						+ "% "
						+ "("
						+ FileSizeFormatter.formatSize(this.owner.downloadedBytes)
						+ "/"
						+ FileSizeFormatter.formatSize(this.owner.totalBytes) + ")");
			} else {
				this.owner.notification.contentView
						.setProgressBar(R.id.upgrade_notification_progress, 100, 0, false);
				this.owner.notification.contentView.setTextViewText(R.id.upgrade_notification_tv, this.owner.context
						.getResources().getString(R.string.download_connect));
			}
			Intent intent = new Intent(this.owner.context, NotepadActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			// Tapping the notification brings NotepadActivity to the front.
			this.owner.notification.contentIntent = PendingIntent.getActivity(this.owner.context, 0, intent, 0);
			this.owner.notificationManager = (NotificationManager) this.owner.context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			this.owner.notificationManager.notify(0, this.owner.notification);
		}
		// 每秒按当前状态重新发送消息
		this.owner.handler.sendEmptyMessageDelayed(this.owner.state, 1000);
	}

}
