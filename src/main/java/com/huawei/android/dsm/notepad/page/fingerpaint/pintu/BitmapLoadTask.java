package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.graphics.Bitmap;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Prunes missing files from the shared selection, decodes thumbnails, and hands them to the
 * handler as message 2.
 */
final class BitmapLoadTask implements Runnable {
    final PicMultiSelectActivity activity;

    BitmapLoadTask(PicMultiSelectActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void run() {
        try {
            // Walks backwards so remove(i) never shifts an index still to be visited.
            int i = PicSelectionManager.selectedPaths.size() - 1;
            while (i >= 0) {
                File localFile = new File((String) PicSelectionManager.selectedPaths.get(i));
                if (!localFile.exists()) {
                    PicSelectionManager.selectedPaths.remove(i);
                }
                i -= 1;
            }
            // With nothing left no message is sent, so this task does not re-enable the grid.
            if (PicSelectionManager.selectedPaths.isEmpty()) {
                return;
            }
            ArrayList localArrayList = new ArrayList();
            Iterator localIterator = PicSelectionManager.selectedPaths.iterator();
            while (localIterator.hasNext()) {
                String str = (String) localIterator.next();
                // Quits without posting if the activity is closing; bitmaps decoded so far are
                // dropped.
                if (this.activity.isFinishing()) {
                    return;
                }
                Bitmap localBitmap = BitmapDecoder.decodeSampled(str, 96, 1);
                // Undecodable files are skipped, so the list can be shorter than selectedPaths.
                if (localBitmap != null) {
                    localArrayList.add(localBitmap);
                }
            }
            Message localMessage = this.activity.handler.obtainMessage(2, localArrayList);
            this.activity.handler.sendMessage(localMessage);
        } catch (Throwable localThrowable1) {
            NotepadLogger.writeLog("PicMultiSelectActivity", "message is " + localThrowable1.getMessage());
        }
    }
}
