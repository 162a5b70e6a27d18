/*
 * Keeps a text element's content in step with its editor: each change to the editor's text is
 * written straight into the element, and the other callbacks are empty.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.text.Editable;
import android.text.TextWatcher;

final class TextEditorWatcher implements TextWatcher {
    final TextOperator$TextEditor editor;

    TextEditorWatcher(TextOperator$TextEditor textEditor) {
        this.editor = textEditor;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Writes the full text on every change, not only the edited span.
        this.editor.element.setText(charSequence.toString());
    }
}
