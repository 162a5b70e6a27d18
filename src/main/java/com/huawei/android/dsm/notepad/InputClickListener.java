/*
 * Tapping the tag input box toggles the soft keyboard through the editor's context.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InputClickListener implements View.OnClickListener {
    final LabelEditor labelEditor;

    InputClickListener(LabelEditor labelEditor) {
        this.labelEditor = labelEditor;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)labelEditor.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the toggle is skipped.
        if (imm != null) {
            // HIDE_IMPLICIT_ONLY keeps a keyboard that the user opened explicitly from being
            // hidden by this toggle.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
