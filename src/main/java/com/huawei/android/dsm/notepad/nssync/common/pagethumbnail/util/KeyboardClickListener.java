/*
 * Handles clicks on the handwrite keyboard buttons. The space, enter and delete buttons each
 * inject their key code on a new thread through KeyEventSender, and the keyboard button toggles
 * the soft keyboard.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;

final class KeyboardClickListener implements View.OnClickListener {
    final HandWriteTextRenderer renderer;

    KeyboardClickListener(HandWriteTextRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onClick(View view) {
        // Null views and ids not listed below do nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.handwrite_space:
                    new Thread(new KeyEventSender(renderer, 62)).start();
                    break;
                case R.id.handwrite_enter:
                    new Thread(new KeyEventSender(renderer, 66)).start();
                    break;
                case R.id.handwrite_del:
                    new Thread(new KeyEventSender(renderer, 67)).start();
                    break;
                // Reads the renderer's layer context, so that layer must be set before a click.
                case R.id.handwrite_keyboard:
                    ((InputMethodManager) renderer.layer.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
                    break;
            }
        }
    }
}
