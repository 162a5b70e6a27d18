package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Finds the device location through the GPS and network providers.
 * 
 * 
 */
public final class LocationFinder extends LocationFetcher {
    /**
     * Holds the latest network fix written by NetworkLocationListener. The timeout handler uses it
     * instead of lastLocation when isBetterLocation prefers it.
     */
    static Location lastLocation2 = null;// NetWorkBased Location

    LocationManager locationManager;

    LocationListener gpsListener;

    NetworkLocationListener networkListener;

    /**
     * @param newLocation Location newLocation
     * @param currentBestLocation Location currentBestLocation
     * @return boolean boolean value
     */
    protected static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        // A missing current fix makes any new one better, and a null new fix is never better.
        boolean bet = false;
        if (currentBestLocation == null) {
            bet = true;
            return bet;
        }

        // Check whether the new location fix is newer or older
        if (newLocation == null) {
            return bet;
        }

        // The window is two minutes in milliseconds. A fix 150 s newer wins outright, and one 150
        // s older loses outright.
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 120000L;
        boolean isSignificantlyOlder = timeDelta < -120000L;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the
        // new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            bet = true;
        } else if (isSignificantlyOlder) {
            // If the new location is more than two minutes older, it must be
            // worse
            bet = false;
            return bet;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int)(newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0; // Location is lower
        // accuracy
        boolean isMoreAccurate = accuracyDelta < 0;

        // A newer fix from the same provider still wins when it is up to 200 m less accurate.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200; // Location
        // is
        // significantly
        // less accurate

        // Check if the old and new location are from the same provider
        String newProvider = newLocation.getProvider();
        String currentProvider = currentBestLocation.getProvider();
        // Two null providers count as the same provider.
        boolean isFromSameProvider =
                (newProvider == null) ? (currentProvider == null) : newProvider
                        .equals(currentProvider);

        // Determine location quality using a combination of timeliness and
        // accuracy
        if (isMoreAccurate) {
            bet = true;
        } else if (isNewer && !isLessAccurate) {
            bet = true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            bet = true;
        }

        return bet;
    }

    /**
     * stop provided Gps and NetWork service
     * 
     * return void
     */
    public final void stopUpdates() {
        // Each listener that exists is removed; the network listener is created only when that
        // provider was enabled.
        if (locationManager != null) {
            if (gpsListener != null) {
                locationManager.removeUpdates(gpsListener);
            }
            if (networkListener != null) {
                locationManager.removeUpdates(networkListener);
            }
        }
    }

    /**
     * Each call starts a new thread with its own looper; the lock covers only starting that
     * thread.
     */
    public final synchronized void startUpdates(Context context, LocationCallback callback) {
        Thread thread = new Thread(new LocationTask(this, callback, context));
        thread.start();
    }
}
