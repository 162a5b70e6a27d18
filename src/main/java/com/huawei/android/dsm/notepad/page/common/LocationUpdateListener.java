/*
 * Receives a location fix. A null fix sends empty message 3 to the activity handler. A real fix is
 * saved in the activity, and its coordinates are passed to reverse geocoding with the trimmed
 * locale language; the result goes to the activity's addressCallback.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.location.Location;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class LocationUpdateListener implements LocationCallback {

    final CommonActivity activity;

    LocationUpdateListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationFound(Location location) {
        if (location == null) {
            this.activity.handler.sendEmptyMessage(3);
        } else {
            this.activity.location = location;
            LocationFetcher.reverseGeocode(location.getLatitude(), location.getLongitude(),
                    this.activity.addressCallback, this.activity.getResources().getConfiguration().locale
                            .getLanguage().trim());
        }
    }
}
