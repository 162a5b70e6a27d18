/*
 * Takes a location fix for the image-handling activity, saves it on the activity and asks
 * LocationFetcher to reverse-geocode it, with the activity's locationListener receiving the
 * address. A null fix becomes message 9.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.location.Location;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class LocationUpdateListener implements LocationCallback {
    final ImageHandleActivity activity;

    LocationUpdateListener(ImageHandleActivity imageHandleActivity) {
        activity = imageHandleActivity;
    }

    @Override
    public final void onLocationFound(Location location) {

        if (location == null) {
            activity.handler.sendEmptyMessage(9);
        } else {

            activity.location = location;

            // The language passed is the locale's language code, trimmed of surrounding
            // whitespace.
            LocationFetcher.reverseGeocode(location.getLatitude(),
                    location.getLongitude(), activity.locationListener, activity
                    .getResources().getConfiguration().locale
                    .getLanguage().trim());
        }

    }
}
