/*
 * A key listener that passes every key event to MainActivity.focusOnDelete, with secondPwdField as
 * the target.
 */
package com.huawei.android.dsm.notepad;

import android.view.KeyEvent;
import android.view.View;

final class MainBodyKeyListener implements View.OnKeyListener {
    final MainActivity mainActivity;

    MainBodyKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        MainActivity.focusOnDelete(this.mainActivity.secondPwdField, event, keyCode);
        // Returning false leaves the event unconsumed, so the view's own key handling still runs.
        return false;
    }
}
