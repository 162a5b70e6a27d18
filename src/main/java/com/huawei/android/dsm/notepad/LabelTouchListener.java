/*
 * Touching the flow layout focuses the tag input and toggles the soft keyboard when the finger
 * lifts.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LabelTouchListener implements View.OnTouchListener{
    final LabelEditor labelEditor;

    LabelTouchListener(LabelEditor labelEditor) {
        this.labelEditor = labelEditor;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            labelEditor.inputView.requestFocus();
            InputMethodManager imm = (InputMethodManager)labelEditor.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the rest of the
        // gesture, including ACTION_UP, coming to this listener.
        return true;
    }

}
