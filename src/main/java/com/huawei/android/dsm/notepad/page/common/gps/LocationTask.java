/*
 * Runs on the thread started by LocationFinder.startUpdates and drives one location request. It
 * seeds LocationFinder.lastLocation from the first cached or queried source that yields a fix,
 * registers a GpsLocationListener and, when that provider is enabled, a NetworkLocationListener.
 * It then runs a Looper so their callbacks are delivered on this thread. The LocationManager and
 * listeners are stored on the owning LocationFinder so that stopUpdates can unregister them.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

final class LocationTask implements Runnable {
    private final Context context;

    private final LocationCallback callback;

    final LocationFinder owner;

    LocationTask(LocationFinder owner, LocationCallback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;

    }

    public final void run() {
        Location lastKnownLocation = null;

        // A Looper must be prepared before requestLocationUpdates is called on this thread,
        // because the listener callbacks are posted to it.
        Looper.prepare();
        // With a null callback nothing is registered and the loop never starts, so the thread ends
        // at once.
        if (callback != null) {
            owner.locationManager = (LocationManager)context
                    .getSystemService(Context.LOCATION_SERVICE);

            lastKnownLocation = owner.locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastKnownLocation == null) {
                lastKnownLocation = owner.locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Only when both cached fixes are null does it make the blocking network query through
            // GoogleLocationClient, on this thread.
            if (lastKnownLocation == null) {
                GoogleLocationClient client = new GoogleLocationClient(context);
                lastKnownLocation = client.locate();
            }

            // A null result leaves any earlier lastLocation in place.
            if (lastKnownLocation != null) {
                LocationFinder.lastLocation = lastKnownLocation;
            }
            // Creating the listener starts its 15 s timeout, so a report still happens if neither
            // provider delivers.
            owner.gpsListener = new GpsLocationListener(owner.locationManager, callback);

            boolean registeredForUpdates = false;
            if (owner.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        60000L,
                        5.0F,
                        owner.gpsListener);
                registeredForUpdates = true;
            }

            // The network listener only records its first fix in lastLocation2, for the timeout to
            // weigh against lastLocation.
            if (owner.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                owner.networkListener = new NetworkLocationListener(owner.locationManager);
                owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        4800L,
                        5.0F,
                        owner.networkListener);
                registeredForUpdates = true;
            }
            // Without any provider, report the last known location directly
            if (!registeredForUpdates) {
                // Going through onLocationChanged sets gotFix, so the later timeout does nothing.
                owner.gpsListener.onLocationChanged(LocationFinder.lastLocation);
            }
            // loop() blocks here and dispatches the listener callbacks until the looper is quit.
            Looper.loop();
        }
    }

}
