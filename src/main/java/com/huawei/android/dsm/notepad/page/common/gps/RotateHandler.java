/*
 * Spins a RotateImageView: each message redraws it, adds 30 degrees to its angle modulo 360 (330
 * becomes 0) and reposts after 80 ms until stopped is set, with started counting pending messages.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.os.Handler;
import android.os.Message;

final class RotateHandler extends Handler {

    final RotateImageView view;

    RotateHandler(RotateImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.view.started--;
        if (!this.view.stopped) {
            this.view.invalidate();
            this.view.angle = (this.view.angle + 30) % 360;
            this.sendEmptyMessageDelayed(0, 80);
            this.view.started++;
        }
    }
}
