/*
 * Holds one downloading flag behind DownloadStatusListener, and is Serializable so a
 * DownloadListener wrapping it can go into an Intent Bundle.
 */
package com.huawei.android.dsm.notepad.advanced;

import java.io.Serializable;

class DownloadAPKStatus implements DownloadStatusListener,Serializable {

    private static final long serialVersionUID = 1L;
    private boolean isDownloading;

    public boolean isDownloadingStatus() {
        return isDownloading;
    }

    public void setDownloadStatus(boolean status) {
        isDownloading = status;
    }

}
