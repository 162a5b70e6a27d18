/*
 * Records which downloaded item was long-pressed. It copies the row's name text and version text
 * into the activity's selectedName and selectedPath for later use by the activity.
 */
package com.huawei.android.dsm.notepad.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

/**
 * 长按
 */
final class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DownloadManagerActivity activity;

    DownloadItemLongClickListener(DownloadManagerActivity downloadManagerActivity) {
        activity = downloadManagerActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
                                         int position, long id) {
        TextView textView = (TextView)view.findViewById(R.id.downloaded_name);
        activity.selectedName = textView.getText().toString();
        TextView textVersion = (TextView)view.findViewById(R.id.downloaded_version);
        activity.selectedPath = textVersion.getText().toString();
        // Returning false leaves the long press unconsumed, so the list's default long-press
        // handling, such as a context menu, still runs.
        return false;
    }
}
