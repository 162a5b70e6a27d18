package com.huawei.android.dsm.notepad;

import android.view.View;

/**
 * Confirms the switch-account dialog: the account is logged out and the start screen opens.
 */
final class SwitchAccountListener implements View.OnClickListener {
    final NotepadActivity activity;

    SwitchAccountListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NotepadActivity.cancelAccount(this.activity);
    }
}
