/*
 * Handles the 15 s delay that GpsLocationListener posts on the main looper; if no fix was reported
 * yet, it reports the better of lastLocation2 and lastLocation and unregisters the GPS listener.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LocationTimeoutHandler extends Handler {
    final GpsLocationListener owner;

    LocationTimeoutHandler(GpsLocationListener owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {
        if (!owner.gotFix) {
            owner.gotFix = true;
            Location best = LocationFinder.lastLocation2;
            // isBetterLocation is true when lastLocation is null, so the network fix (possibly
            // null) is reported; with no network fix, lastLocation wins.
            if (LocationFinder.isBetterLocation(best, LocationFinder.lastLocation)) {
                // nothing to do
            } else {
                best = LocationFinder.lastLocation;
            }
            if (owner.callback != null) {
                owner.callback.onLocationFound(best);
            }
            owner.locationManager.removeUpdates(owner);
        }
    }
}
