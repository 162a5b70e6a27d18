/*
 * On click, toggles the soft keyboard through the input method service from the activity's
 * context. It shows the keyboard if hidden and hides it if it was shown implicitly.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InputToggleClickListener implements View.OnClickListener {
    final SetVoiceImageInfoActivity activity;

    InputToggleClickListener(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager inputManager = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the click does nothing.
        if (inputManager != null) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
