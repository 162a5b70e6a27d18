/*
 * Reads and sets whether a download is in progress.
 */
package com.huawei.android.dsm.notepad.advanced;

public interface DownloadStatusListener {

	boolean isDownloadingStatus();

	void setDownloadStatus(boolean status);
}
