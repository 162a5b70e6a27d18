package com.huawei.android.dsm.notepad.page.common.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Stores the first non-null network fix in lastLocation2 and unregisters itself. It never calls
 * the callback; the timeout handler reads the stored fix.
 */
public final class NetworkLocationListener implements LocationListener {
    protected LocationManager locationManager;

    public NetworkLocationListener(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * @param location Location
     * @return void
     */
    public final void onLocationChanged(Location location) {
        // Null fixes are ignored and the listener stays registered.
        if (location != null) {
            LocationFinder.lastLocation2 = location;
            locationManager.removeUpdates(this);
        }
    }

    /**
     * @param status Status
     * @param extras the extras
     * @param provider provider
     * @return void
     */
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * @param provider provider
     * @return void
     */
    public final void onProviderEnabled(String provider) {
    }

    /**
     * @param provider provider
     * @return void
     */
    public final void onProviderDisabled(String provider) {
    }

}
