/*
 * Serializable holder for a single downloading flag, read and written through the
 * DownloadStatusListener methods; the flag starts false until setDownloadStatus is called.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.advanced.DownloadStatusListener;

import java.io.Serializable;

/**
 * DownloadStatus holder
 */
final class DownloadStatusHolder implements DownloadStatusListener,
		Serializable {

	private boolean downloading;

	DownloadStatusHolder() {
	}

	@Override
	public final boolean isDownloadingStatus() {
		return downloading;
	}

	@Override
	public final void setDownloadStatus(boolean downloading) {
		this.downloading = downloading;
	}

}
