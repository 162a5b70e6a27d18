/*
 * Cancels a downloading entry when its row button is clicked.
 */
package com.huawei.android.dsm.notepad.download;

import android.view.View;

final class DownloadingItemClickListener implements View.OnClickListener {
    final DownloadingAdapter adapter;
    private int position;

    public DownloadingItemClickListener(DownloadingAdapter downloadingAdapter, int position) {
        adapter = downloadingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looks up whatever entry sits at the stored index at click time.
        DownloadEntry downloadEntry = (DownloadEntry) adapter.items.get(position);
        downloadEntry.cancel();
    }
}
