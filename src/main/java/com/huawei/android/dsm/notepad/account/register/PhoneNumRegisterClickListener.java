/*
 * Checks the phone registration form before requesting a verification code. The checks run in a
 * fixed order, and a short toast is shown for the first one that fails: the agreement box must be
 * ticked, the account field must not be empty, and the full number must contain only digits.
 * requestVerificationCode is called only when all three pass.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class PhoneNumRegisterClickListener implements View.OnClickListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumRegisterClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.agreeCheckBox.isChecked()) {
            // The full number is built before the checks because the digit test reads
            // fullPhoneNumber, not the raw field.
            activity.buildFullPhoneNumber();
            if (!TextUtils.isEmpty(activity.accountEdit.getText().toString())) {
                // isDigitsOnly rejects any non-digit character, so "138-0000" fails while
                // "1380000" passes. An empty string counts as digits only.
                if (TextUtils.isDigitsOnly(activity.fullPhoneNumber)) {
                    activity.requestVerificationCode();
                }
                else {
                    Toast.makeText(activity.context,
                            activity.getText(R.string.phone_number_is_not_legitimate).toString(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(activity.context,
                        activity.getText(R.string.login_phone_number_hint_register).toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(activity.context, activity.getText(R.string.agrre_after_verification).toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
