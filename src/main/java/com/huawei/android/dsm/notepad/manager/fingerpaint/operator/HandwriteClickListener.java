package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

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
        if (view != null) {
            switch (view.getId()) {
                case R.id.handwrite_space:
                    // Keys are injected from a worker thread because Instrumentation's synchronous
                    // send can't run on the main thread. 62, 66 and 67 are the KeyEvent codes for
                    // space, enter and delete.
                    new Thread(new KeyEventRunnable(this.operator, 62)).start();
                    return;
                case R.id.handwrite_enter:
                    new Thread(new KeyEventRunnable(this.operator, 66)).start();
                    return;
                case R.id.handwrite_del:
                    new Thread(new KeyEventRunnable(this.operator, 67)).start();
                    return;
                case R.id.handwrite_keyboard:
                    ((InputMethodManager) this.operator.layer.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
                    return;
                default:
                    return;
            }
        }
    }
}
