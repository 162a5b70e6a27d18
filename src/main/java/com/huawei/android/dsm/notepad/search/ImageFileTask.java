/*
 * Runnable that merges a book's pages into a PNG through FileManager, using the book's store_path.
 * It stores the result in activity.imageFile, which ImageShareCallback reads.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class ImageFileTask implements Runnable {

    private final ContentValues values;

    final SearchResultActivity activity;

    ImageFileTask(final SearchResultActivity activity, final ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void run() {
        final String bookPath = values.getAsString("store_path");
        final String imagePath = FileManager.mergePagesToPng(activity.context, bookPath);
        // A null path from FileManager leaves imageFile null, and ImageShareCallback treats that
        // as failure.
        activity.imageFile = (null == imagePath) ? null : new File(imagePath);
    }

}
