/*
 * Shows the activity's removeLocationImage only while the watched text is non-empty. The clear
 * control appears as soon as something is typed and disappears again when the field is emptied.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonTextWatcher implements TextWatcher {
    final SetVoiceImageInfoActivity activity;

    ClearButtonTextWatcher(SetVoiceImageInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either case hides
        // the image.
        if (TextUtils.isEmpty(s)) {
            activity.removeLocationImage.setVisibility(View.GONE);
        } else {
            activity.removeLocationImage.setVisibility(View.VISIBLE);
        }
    }
}
