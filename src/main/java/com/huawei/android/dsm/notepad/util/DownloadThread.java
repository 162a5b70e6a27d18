/*
 * Downloads the APK on a background thread and reports only through the owner's fields, setting
 * state for the handler's one-second tick and posting messages 1 and 2 directly. It connects with
 * retries, rejects a response without a length, writes the body into a fresh file, counts bytes
 * into downloadedBytes and tells the owner's callback of success or failure. The finally block
 * closes the streams and the connection on every exit.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class DownloadThread extends Thread {

	private final ApkDownloader owner;

	private HttpURLConnection connection;

	private boolean stopped;

	private boolean firstRequest;

	private boolean reading;

	public DownloadThread(ApkDownloader owner) {
		this.firstRequest = true;
		this.reading = true;
		this.owner = owner;
	}

	@Override
	public final void run() {
		InputStream input = null;
		OutputStream output = null;
		try {
			while (true) {
				try {
					if (this.connection != null) {
						this.connection.disconnect();
					}
					// This first connection, with a Range header on the very first pass, is
					// disconnected and replaced by a fresh one with a 15 second timeout, and that
					// fresh one is the connection read below.
					this.connection = (HttpURLConnection) this.owner.url.openConnection();
					this.connection.setConnectTimeout(20000);
					if (this.firstRequest) {
						this.connection.setRequestProperty("Range", "bytes=1-2");
						this.firstRequest = false;
					}
					this.connection.disconnect();
					this.connection = (HttpURLConnection) this.owner.url.openConnection();
					this.connection.setConnectTimeout(15000);
				} catch (IOException e) {
					NotepadLogger.logException(null, e);
					// 最多重试5次
					if (this.owner.retryCount < 5) {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException ie) {
							NotepadLogger.logException(null, ie);
						}
						// State 3 makes the next tick show the reconnecting text; continue repeats
						// the connection step.
						this.owner.retryCount = (this.owner.retryCount + 1);
						this.owner.state = 3;
						continue;
					} else {
						// Once the retries run out, the error message is posted four seconds
						// later, and state 5 also drives the handler's tick.
						this.owner.handler.sendEmptyMessageDelayed(5, 4000L);
						this.owner.state = 5;
						return;
					}
				}

				// getContentLength returns -1 when the server sends no length; the run then ends
				// with state 4, which the handler reports on its next tick.
				this.owner.totalBytes = this.connection.getContentLength();

				if (this.connection.getContentLength() < 0) {
					this.owner.state = 4;
					return;
				}

				input = this.connection.getInputStream();

				byte[] buffer = new byte[1024];

				File file = null;

				if ((this.owner.savePath != null) && (!this.owner.savePath.equals(""))) {
					file = new File(this.owner.savePath);
				} else {
					file = new File("/sdcard/download/");
				}
				if ((!file.exists()) && (file.mkdirs())) {
					NotepadLogger.writeLog("", "create dirs");
				}

				File downloadedFile = null;

				if ((this.owner.savePath != null) && (!this.owner.savePath.equals(""))) {
					// savePath is joined to fileName without a separator, so a custom savePath
					// needs its trailing slash.
					downloadedFile = new File(this.owner.savePath + this.owner.fileName);
				} else {
					downloadedFile = new File("/sdcard/download/" + this.owner.fileName);
				}

				if (downloadedFile.exists()) {
					downloadedFile.delete();
				}

				downloadedFile.createNewFile();
				output = new FileOutputStream(downloadedFile);

				// Message 1 shows progress at once; state 1 keeps it refreshing every second while
				// bytes arrive.
				this.owner.handler.sendEmptyMessage(1);
				this.owner.state = 1;

				int readed = 0;
				while (!this.stopped) {
					if (this.reading) {
						readed = input.read(buffer);
						if (-1 != readed) {
							output.write(buffer, 0, readed);
							this.owner.downloadedBytes += readed;
						}
					}
					if (readed == -1) {
						break;
					}
				}

				if (this.stopped) {
					return;
				}

				if (this.owner.callback != null) {
					if ((this.owner.savePath != null) && (!this.owner.savePath.equals(""))) {
						this.owner.callback.onDownloadFinish(this.owner.savePath + this.owner.fileName);
					} else {
						this.owner.callback.onDownloadFinish("/sdcard/download/" + this.owner.fileName);
					}
				}
				this.owner.handler.sendEmptyMessage(2);
				// -1 matches no handler case, so later ticks only reschedule themselves.
				this.owner.state = -1;
				break;
			}
		} catch (IOException e) {
			NotepadLogger.logException(null, e);
			// Any I/O failure after connecting lands here; state 5 lets the handler show the error
			// on its next tick.
			this.owner.state = 5;
			if (this.owner.callback != null) {
				this.owner.callback.onDownloadFail();
			}
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
				if (this.connection != null)
					this.connection.disconnect();
			} catch (IOException e) {
				NotepadLogger.logException(null, e);
			}
		}
	}

}
