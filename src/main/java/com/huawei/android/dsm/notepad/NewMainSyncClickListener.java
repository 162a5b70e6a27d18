/*
 * Chooses the registration path on click. If NotepadUtils.hasSim reports a SIM, it shows the SMS
 * registration dialog; otherwise it goes to phone registration.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class NewMainSyncClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainSyncClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (NotepadUtils.hasSim(this.newMainActivity))
            NewMainActivity.showSmsRegisterDialog(this.newMainActivity);
        else
            this.newMainActivity.goToPhoneRegister();
    }
}
