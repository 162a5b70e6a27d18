/*
 * Reacts to a location lookup in one of two ways. A null location is reported as empty message 2
 * on the activity's handler, so the waiting side can show its failure. A real fix is stored on the
 * activity and reverse geocoded with the current locale's language, with the result delivered
 * through addressCallback.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.location.Location;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class PublishLocationListener implements LocationCallback {
    final FingerpaintActivity activity;

    PublishLocationListener(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void onLocationFound(Location location) {
        if (location == null) {
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.location = location;
            LocationFetcher.reverseGeocode(location.getLatitude(), location.getLongitude(), activity.addressCallback, activity.getResources()
                    .getConfiguration().locale.getLanguage().trim());
        }
    }
}
