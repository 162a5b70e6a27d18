/*
 * Saves a photo note. It first stores any changed address, then has PhotoNoteBuilder build the
 * note from the activity's title, description, pictures, recording, labels and companion text.
 * Last, it disables note server sync.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.PhotoNoteBuilder;

final class SaveRecordRunnable implements Runnable {
    final SetVoiceImageInfoActivity activity;

    SaveRecordRunnable(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        SetVoiceImageInfoActivity.saveChangedAddress(activity);

        // The application context is passed, so the builder does not hold the activity itself.
        PhotoNoteBuilder builder = new PhotoNoteBuilder(activity.getApplicationContext());
        builder.setBarHeight(activity.getStatusBarHeight());
        builder.buildNote(activity.notebookId, activity.folderId, activity.storePath,
                activity.titleEdit.getText().toString(), activity.descEdit.getText().toString(),
                activity.picturesPath, activity.recordPath, activity.labels, activity.withSomeoneEdit
                        .getText().toString());

        NoteServerSyncManager.getInstance().setEnabled(false);
    }
}
