/*
 * Animates NsSyncingImageView by reposting a delayed message to itself while the view is not
 * stopped.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.os.Handler;
import android.os.Message;

final class SyncingImageHandler extends Handler {
    final NsSyncingImageView view;

    SyncingImageHandler(NsSyncingImageView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        NsSyncingImageView nsSyncingImageView = this.view;
        // startCount drops for the handled message and rises again for each reposted one, so it
        // counts pending messages.
        nsSyncingImageView.startCount--;
        if (!this.view.stopped) {
            // rotate the indicator by 30 degrees every 80 ms until stopped
            this.view.invalidate();
            // The modulo wraps the angle, e.g. 330 + 30 becomes 0.
            this.view.angle = (this.view.angle + 30) % 360;
            sendEmptyMessageDelayed(0, 80);
            nsSyncingImageView = this.view;
            nsSyncingImageView.startCount++;
        }
    }
}
