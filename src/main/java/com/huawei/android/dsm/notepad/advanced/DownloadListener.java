/*
 * Relays download start and finish to a DownloadStatusListener as a true or false flag; the other
 * callbacks do nothing.
 */
package com.huawei.android.dsm.notepad.advanced;

import com.huawei.android.dsm.notepad.download.util.DownloadCallback;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public class DownloadListener implements DownloadCallback {

	/**
	 * Needed because DownloadCallback must be Serializable for putSerializable. The wrapped status
	 * listener is serialized along with it.
	 */
	private static final long serialVersionUID = 1L;

	DownloadStatusListener mStatusListener;

	public DownloadListener(DownloadStatusListener mStatusListener) {
		this.mStatusListener = mStatusListener;
	}

	@Override
	public void onDownloadStart() {

		mStatusListener.setDownloadStatus(true);
	}

	public void onDownloadPause() {

	}

	public void onDownloadResume() {

	}

	@Override
	public void onDownloadFinish(String path) {

		mStatusListener.setDownloadStatus(false);
		NotepadLogger.writeLog("DownloadListener", "onDownloadFinish " + path);
	}

	@Override
	public void onDownloadFail() {

	}

}
