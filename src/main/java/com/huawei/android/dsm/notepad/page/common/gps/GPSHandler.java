/*
 * Main-thread dispatcher for GPSActivity that maps integer message codes to activity actions:
 * showing the GPS-unavailable notice and exiting, refreshing the place list, type searches,
 * finishing with a place, re-requesting location when the timeout task signals, and showing search
 * results. Unknown codes are dropped.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.os.Handler;
import android.os.Message;

final class GPSHandler extends Handler {
    final GPSActivity activity;

    GPSHandler(GPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.showGpsUnavailable();
                this.activity.finish();
                break;
            case 3:
                this.activity.placeAdapter.notifyDataSetChanged();
                break;
            case 4:
                // Ignored until a location has been obtained
                if ((this.activity.latitude == 0.0D) && (this.activity.longitude == 0.0D)) {
                    break;
                }
                this.activity.searchByType(message);
                break;
            case 5:
                this.activity.finishWithNearestPlace(message);
                break;
            case 6:
                // LocationTimeoutTask sends this code when GPS and network are both available. The
                // timer is stopped first so it stops firing, and no request is made once the
                // activity is finishing.
                this.activity.timer.cancel();
                if (!this.activity.isFinishing()) {
                    this.activity.requestLocation();
                }
                break;
            case 7:
                // LocationTimeoutTask sends this code after its twelfth tick, and it is handled
                // the same way as code 6.
                this.activity.timer.cancel();
                if (!this.activity.isFinishing()) {
                    this.activity.requestLocation();
                }
                break;
            case 22:
                this.activity.showSearchResult(message);
                break;
            default:
                break;
        }
    }
}
