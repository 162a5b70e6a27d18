/*
 * States of a DownloadEntry: startDownload sets PAUSE, and start() sets DOWNLOADING.
 */
package com.huawei.android.dsm.notepad.download;

public enum DownloadState {
    DOWNLOADING, FINISHED, PAUSE;
}
