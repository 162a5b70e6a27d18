/*
 * Reports a location to a LocationCallback, either the first fix given to onLocationChanged or,
 * after 15 seconds without one, whatever LocationTimeoutHandler picks. Both paths check and set
 * the shared gotFix flag before reporting, so the one that runs second skips its report. Fixes
 * received here also update LocationFinder.lastLocation.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class GpsLocationListener implements LocationListener {

    protected boolean gotFix;

    protected LocationManager locationManager;

    protected LocationCallback callback;

    /**
     * The timeout runs on the main looper, while location callbacks arrive on the looper of the
     * thread that registered this listener.
     */
    private Handler timeoutHandler = new LocationTimeoutHandler(this,Looper.getMainLooper());

    public GpsLocationListener(LocationManager locationManager, LocationCallback callback) {
        this.locationManager = locationManager;
        this.callback = callback;
        // The 15000 ms countdown starts at construction, not at registration, so any time spent
        // before requestLocationUpdates counts against it.
        timeoutHandler.sendEmptyMessageDelayed(0, 15000L);

    }

    @Override
    public void onLocationChanged(Location location) {

        if (!gotFix) {
            gotFix = true;
            // The callback gets the fix if it beats lastLocation, else lastLocation. Any non-null
            // fix still becomes lastLocation. Later fixes are ignored because gotFix stays set.
            if (LocationFinder.isBetterLocation(location, LocationFinder.lastLocation)) {
                if (callback != null) {
                    callback.onLocationFound(location);
                }
            } else if (callback != null) {
                callback.onLocationFound(LocationFinder.lastLocation);
            }
            if (location != null) {
                LocationFinder.lastLocation = location;
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
