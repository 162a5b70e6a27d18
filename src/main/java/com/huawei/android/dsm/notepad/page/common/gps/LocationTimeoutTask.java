/*
 * Periodic timer task that counts its runs. Each run sends code 6 whenever GPS is enabled and the
 * network is available, and from the twelfth run on it also sends code 7; GPSHandler cancels the
 * timer on either message.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import java.util.TimerTask;

final class LocationTimeoutTask extends TimerTask {
    final GPSActivity activity;
    int ticks = 0;

    LocationTimeoutTask(GPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.ticks += 1;
        if ((GPSUtil.isGpsEnabled(this.activity)) && (GPSUtil.isNetworkAvailable(this.activity))) {
            this.activity.resultHandler.sendEmptyMessage(6);
        }
        if (this.ticks > 11) {
            this.activity.resultHandler.sendEmptyMessage(7);
        }
    }
}
