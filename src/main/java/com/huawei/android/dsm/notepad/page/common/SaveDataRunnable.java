/*
 * Saves HTML from the page and then adjusts the book's sync bookkeeping. It records whether
 * NotepadUtils.needsSync reports the book before and after saveData, refreshes the content hash,
 * and updates the sync info according to those results. It finishes by disabling the server sync
 * manager and clearing the activity's running flag.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.util.ResetHtml;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class SaveDataRunnable implements Runnable {

    /*package*/ SaveDataRunnable(WebViewActivity.JavaToJs javaToJs, String string) {
        this.javaToJs = javaToJs;
        this.html = string;
    }

    private final WebViewActivity.JavaToJs javaToJs;

    private final String html;

    @Override
    public final void run() {

        ResetHtml resetHtml = new ResetHtml();
        String content = resetHtml.save(this.html);
        boolean dirtyBefore =
                NotepadUtils.needsSync(this.javaToJs.activity.mBookId,
                        this.javaToJs.activity.getContentResolver());
        this.javaToJs.activity.saveData(content);
        boolean dirtyAfter = NotepadUtils.needsSync(this.javaToJs.activity.mBookId,
                        this.javaToJs.activity.getContentResolver());

        // update the content hash of the book
        final boolean inContentUpdated =
                NoteSyncConverter.updateContentHash(this.javaToJs.activity.mBookId);
        // If the hash changed and the book is not flagged after the save, updateSyncInfo is called
        // with no values.
        if (inContentUpdated) {
            if (!dirtyAfter) {
                SyncInfoDao.updateSyncInfo(this.javaToJs.activity.mBookId,
                        1, null,
                        this.javaToJs.activity.getContentResolver());
            }

        } else {
            // the state before saving was not dirty, but after saving it
            // has changed to dirty
            if (!dirtyBefore && dirtyAfter) {

                // If the hash is unchanged but the save turned the flag on (false before, true
                // after), dirty is put back to 0. Every other combination writes nothing.
                final ContentValues values = new ContentValues();
                values.put("dirty", 0);
                SyncInfoDao.updateSyncInfo(this.javaToJs.activity.mBookId,
                        1, values,
                        this.javaToJs.activity.getContentResolver());
            }

        }
        NoteServerSyncManager.getInstance().setEnabled(false);

        // running is cleared last, after all sync updates are written.
        this.javaToJs.activity.running = false;
    }
}
