/*
 * Handles the tap that submits an email address for binding. It has the activity read the typed
 * address and hides the soft keyboard. Binding starts only when NotepadUtils accepts the address;
 * otherwise a short toast asks the user to enter it again.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class AccountInfoOldUserEmailClickListener implements View.OnClickListener {
    final AccountInfoOldUserActivity activity;

    AccountInfoOldUserEmailClickListener(AccountInfoOldUserActivity accountinfooldseractivity) {
        activity = accountinfooldseractivity;
    }

    @Override
    public final void onClick(View view) {
        // The validity check below reads activity.emailAddress, so this read has to come before
        // it.
        AccountInfoOldUserActivity.readBindEmail(activity);
        NewLoginActivity.hideSoftInput(activity);
        if (NotepadUtils.isValidEmail(activity.emailAddress)) {
            AccountInfoOldUserActivity.startBindEmail(activity);
        } else {
            Toast.makeText(activity.context, activity.getText(R.string.reinput_email_address).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
