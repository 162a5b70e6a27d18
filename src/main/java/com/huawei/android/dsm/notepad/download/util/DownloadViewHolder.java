/*
 * Holds the progress bar and the status, detail and size text views of one download row. It sets
 * initial connecting and size-pending texts on construction and exposes setters for later updates.
 */
package com.huawei.android.dsm.notepad.download.util;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

/**
 * DownloadActivity中下载项的显示样式
 */
public final class DownloadViewHolder {

    private TextView sizeText;
    private TextView statusText;
    private TextView detailText;
    private ProgressBar progressBar;

    /**
     * 构造一个视图的表现
     * 
     * @param progressBar 进度条
     * @param statusView 状态文本
     * @param detailView 详情文本
     * @param sizeView 大小文本
     */
    public DownloadViewHolder(ProgressBar progressBar, TextView statusView, TextView detailView, TextView sizeView) {
        this.progressBar = progressBar;
        statusText = statusView;
        sizeText = sizeView;
        detailText = detailView;
        // Initial texts come from string resources, so a new holder shows them until the first
        // update.
        statusText.setText(R.string.download_connect);
        sizeText.setText(R.string.download_get_filesize);
    }

    public final void setProgress(int value) {
        progressBar.setProgress(value);

    }

    public final void setSizeText(long size) {
        // The raw size is formatted by FileSizeFormatter before display.
        sizeText.setText(FileSizeFormatter.formatSize(size));
    }

    public final void setStatusText(String text) {
        statusText.setText(text);
    }

    public final void setStatusResource(int resource) {
        // Takes a string resource ID rather than literal text, unlike setStatusText.
        statusText.setText(resource);
    }

    public final void setDetailText(String text) {
        detailText.setText(text);
    }
}
