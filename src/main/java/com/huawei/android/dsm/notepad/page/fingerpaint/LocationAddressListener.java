/*
 * On a non-null fix, stores the location on the activity and starts reverse geocoding with the
 * activity's addressCallback. A null location is ignored without any message, unlike
 * PublishLocationListener, which reports it as message 2.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.location.Location;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class LocationAddressListener implements LocationCallback {
    final FingerpaintActivity activity;

    LocationAddressListener(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void onLocationFound(Location location) {
        if (location != null) {
            activity.location = location;
            // This is the trimmed language code of the current locale, such as "en", passed so the
            // address can be returned in that language.
            String lang = activity.getResources().getConfiguration().locale.getLanguage().trim();
            LocationFetcher.reverseGeocode(location.getLatitude(), location.getLongitude(), activity.addressCallback, lang);
        }
    }
}
