/*
 * Background job that prepares the thumbnail strip of PicMultiSelectActivity from the shared
 * selection in PicSelectionManager. It first drops selected paths whose files no longer exist,
 * then decodes each remaining path and hands the bitmaps to the activity's handler as message 2.
 * MultiSelectHandler then adds them to the strip and re-enables the grid. No message is sent when
 * the selection ends up empty or the activity is finishing.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.graphics.Bitmap;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class BitmapLoadTask implements Runnable {
    final PicMultiSelectActivity activity;

    BitmapLoadTask(PicMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Walks backwards so remove(index) never shifts an index still to be visited.
            int index = PicSelectionManager.selectedPaths.size() - 1;
            while (index >= 0) {
                File file = new File((String) PicSelectionManager.selectedPaths.get(index));
                if (!file.exists()) {
                    PicSelectionManager.selectedPaths.remove(index);
                }
                index -= 1;
            }
            // Nothing left to show after pruning, so no message is posted.
            if (PicSelectionManager.selectedPaths.isEmpty()) {
                return;
            }
            ArrayList bitmaps = new ArrayList();
            Iterator iterator = PicSelectionManager.selectedPaths.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                // Checked before each decode so a closing activity stops the work and receives no
                // message.
                if (this.activity.isFinishing()) {
                    return;
                }
                // Uses the same decodeSampled arguments as ItemClickListener, so restored
                // thumbnails match newly added ones.
                Bitmap bitmap = BitmapDecoder.decodeSampled(path, 96, 1);
                // Failed decodes are skipped, so the list can be shorter than selectedPaths.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
            Message message = this.activity.handler.obtainMessage(2, bitmaps);
            this.activity.handler.sendMessage(message);
        } catch (Throwable t) {
            NotepadLogger.writeLog("PicMultiSelectActivity", "message is " + t.getMessage());
        }
    }
}
