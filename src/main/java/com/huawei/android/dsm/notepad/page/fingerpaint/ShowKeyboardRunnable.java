/*
 * Clicks the given EditText and then toggles the soft keyboard through InputMethodManager;
 * "input_method" is the value of Context.INPUT_METHOD_SERVICE. Because the call is a toggle, it
 * hides the keyboard when it is already showing.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable {
    private final EditText editText;
    final FingerpaintActivity activity;

    ShowKeyboardRunnable(FingerpaintActivity fingerpaintActivity, EditText editText) {
        activity = fingerpaintActivity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.performClick();
        ((InputMethodManager) editText.getContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
