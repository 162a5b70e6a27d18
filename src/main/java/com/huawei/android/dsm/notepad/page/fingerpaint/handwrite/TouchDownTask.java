package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import java.util.TimerTask;

/**
 * the task that set the cursor when user touches or pauses on the word area at one specific time.
 * 
 */
final class TouchDownTask extends TimerTask {

    final Handwriter handwriter;

    private final float downX;

    private final float downY;

    TouchDownTask(Handwriter handwriter, float downX, float downY) {
        this.handwriter = handwriter;
        this.downX = downX;
        this.downY = downY;
    }

    @Override
    public final void run() {
        // Converts the touch point from Handwriter coordinates to edit-text coordinates by
        // subtracting the edit text's left and top.
        if (null != handwriter.editText) {
            handwriter.editText.setCursorPosition((downX - handwriter.editText.getLeft()), (downY - handwriter.editText
                    .getTop()));
        }
        // Clears the flag so the next gesture starts as a fresh tap-or-stroke decision.
        handwriter.hasMoved = false;
    }
}
