/*
 * Watches the subject field. It forwards every change to the activity and shows a length reminder
 * once the text reaches 50 characters.
 */
package com.huawei.android.dsm.notepad.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class SubjectTextWatcher implements TextWatcher {

    final SearchResultActivity activity;

    SubjectTextWatcher(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // The toast appears after every edit while the length is 50 or more. Example: typing the
        // 51st character shows it again.
        if (s.length() >= 50) {
            Toast.makeText(activity, R.string.set_subject_length_reminder, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // TextWatcher calls onTextChanged before afterTextChanged, so the activity sees each
        // change before any reminder appears.
        activity.mSubjectTextChange(s);
    }

}
