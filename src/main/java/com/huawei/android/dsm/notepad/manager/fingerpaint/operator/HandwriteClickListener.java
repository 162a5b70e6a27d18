/*
 * Click handler for the handwriting panel's buttons. Space, enter and delete each start a new
 * thread that sends one key press. The keyboard button toggles the soft input method.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;

final class HandwriteClickListener implements View.OnClickListener {
    final HandwriteOperator operator;

    HandwriteClickListener(HandwriteOperator handwriteOperator) {
        this.operator = handwriteOperator;
    }

    @Override
    public final void onClick(View view) {
        // A null view is ignored, and clicks from views with any other id fall to the default
        // branch and do nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.handwrite_space:
                    // Keys are injected from a worker thread because Instrumentation's synchronous
                    // send can't run on the main thread.
                    new Thread(new KeyEventRunnable(this.operator, KeyEvent.KEYCODE_SPACE)).start();
                    return;
                case R.id.handwrite_enter:
                    new Thread(new KeyEventRunnable(this.operator, KeyEvent.KEYCODE_ENTER)).start();
                    return;
                case R.id.handwrite_del:
                    new Thread(new KeyEventRunnable(this.operator, KeyEvent.KEYCODE_DEL)).start();
                    return;
                // Uses the context of the operator's bound layer, so a layer must already be bound
                // when this button is clicked.
                case R.id.handwrite_keyboard:
                    ((InputMethodManager) this.operator.layer.getContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return;
                default:
                    return;
            }
        }
    }
}
