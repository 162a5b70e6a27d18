/*
 * Keeps the static NewMainActivity.allowRetry flag in step with a checkbox. Checking the box sets
 * the flag. Unchecking clears it only while smsRegisterDialog is non-null; otherwise the flag is
 * left unchanged.
 */
package com.huawei.android.dsm.notepad;

import android.widget.CompoundButton;

final class NewMainCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NewMainActivity newMainActivity;

    NewMainCheckedChangeListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            if (this.newMainActivity.smsRegisterDialog != null)
                NewMainActivity.allowRetry = false;
        } else
            NewMainActivity.allowRetry = true;
    }
}
