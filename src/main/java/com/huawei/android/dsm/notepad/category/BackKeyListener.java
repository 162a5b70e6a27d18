/*
 * Dialog key listener that cancels the activity's operator whenever a back key event arrives.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final WastepaperBasketActivity activity;

    BackKeyListener(WastepaperBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (4 == event.getKeyCode()) {
            this.activity.operator.cancel();
        }
        // Returning false leaves the event unconsumed, so the dialog still applies its default
        // back handling.
        return false;
    }
}
