/*
 * On click, flags the notebook as changed, then empties locationEdit and disables it so no
 * location stays on the note.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ClearDraftClickListener implements View.OnClickListener {
    final SetVoiceImageInfoActivity activity;

    ClearDraftClickListener(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        NotepadUtils.markNoteDirty(activity.notebookId, activity.getContentResolver());
        activity.locationEdit.setText("");
        // The field is disabled after clearing, so the user cannot type a location back into it
        // while it stays disabled.
        activity.locationEdit.setEnabled(false);
    }
}
