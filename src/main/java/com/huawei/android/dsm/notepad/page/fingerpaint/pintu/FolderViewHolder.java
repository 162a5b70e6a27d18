/*
 * Holds the views of one folder-list row so PicFolderAdapter can refill a recycled row without
 * looking its views up again.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView pathView;
    final PicFolderAdapter adapter;
    TextView countView;

    FolderViewHolder(PicFolderAdapter folderAdapter) {
        adapter = folderAdapter;
    }
}
