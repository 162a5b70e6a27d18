/*
 * Touch listener whose onTouch always returns true, so every touch on the view it is set on is
 * consumed there.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final HandwriteOperator operator;

    ConsumeTouchListener(HandwriteOperator handwriteOperator) {
        this.operator = handwriteOperator;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
