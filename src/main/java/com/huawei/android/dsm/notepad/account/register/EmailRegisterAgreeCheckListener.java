/*
 * Reacts to the registration agreement checkbox. Unchecking it shows a short toast from
 * R.string.agrre_after_register, and checking it does nothing, so the listener informs the user
 * but never blocks the change.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class EmailRegisterAgreeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final EmailRegisterActivity activity;

    EmailRegisterAgreeCheckListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            Toast.makeText(activity.context, activity.getText(R.string.agrre_after_register).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
