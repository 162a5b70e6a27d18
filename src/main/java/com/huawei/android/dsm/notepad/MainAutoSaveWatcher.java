/*
 * A text watcher that, after a non-empty edit, schedules a password check 600 ms later, but only
 * when MainActivity reports every part as filled.
 */
package com.huawei.android.dsm.notepad;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class MainAutoSaveWatcher implements TextWatcher {
    final MainActivity mainActivity;

    MainAutoSaveWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable))
            return;
        // Earlier pending messages are not removed, so each qualifying edit posts one more delayed
        // message. The handler checks the filled state again when each message fires.
        if (MainActivity.isPasswordFilled(this.mainActivity))
            this.mainActivity.uiHandler.sendEmptyMessageDelayed(0, 600L);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
