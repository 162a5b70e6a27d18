/*
 * A text watcher that, after a non-empty edit, schedules the 600 ms delayed password check when
 * all parts are filled. It also passes the edited text to updateInputType for fourthPwdField.
 */
package com.huawei.android.dsm.notepad;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class MainNoteTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    MainNoteTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable))
            return;
        if (MainActivity.isPasswordFilled(this.mainActivity))
            this.mainActivity.uiHandler.sendEmptyMessageDelayed(0, 600L);
        // This runs for every non-empty edit, whether or not a check was scheduled above. Empty
        // text returns early and skips it.
        MainActivity.updateInputType(editable, this.mainActivity.fourthPwdField);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
