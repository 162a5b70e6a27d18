/*
 * Warns with a toast once a subject field reaches 90 characters.
 */
package com.huawei.android.dsm.notepad.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class SubjectLengthWatcher implements TextWatcher {
    final LimitEditText editText;

    SubjectLengthWatcher(LimitEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every edit, so each further change at or past 90 characters shows the toast
        // again; the context comes from the watched LimitEditText.
        if (s.length() >= 90) {
            Toast.makeText(this.editText.context, R.string.set_subject_length_reminder, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
