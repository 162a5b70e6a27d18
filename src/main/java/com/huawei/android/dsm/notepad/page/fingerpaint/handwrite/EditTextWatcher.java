package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * watch the edit text and pass the changed text to its recognizer.
 * 
 */
final class EditTextWatcher implements TextWatcher {

    final HandwriteEditText editText;

    EditTextWatcher(HandwriteEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // do nothing to implement.
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing to implement.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // On every change the whole text, not just the changed range, is passed to the recognizer.
        editText.wordRecognizer.recognize(s.toString());
    }
}
