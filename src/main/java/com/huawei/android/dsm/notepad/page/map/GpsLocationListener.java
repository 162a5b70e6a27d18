/*
 * Location callback that copies a found fix into the activity's latitude and longitude fields and
 * then posts message 1 to the activity's map handler, which MapHandler treats as recentring on the
 * current location.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.location.Location;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;

final class GpsLocationListener implements LocationCallback {
    GpsLocationListener(final MapNotesActivity mapNotesActivity) {
        activity = mapNotesActivity;
    }

    public final void onLocationFound(final Location location) {
        // A null location is ignored and no message is posted.
        if (location != null) {
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
            final Message message = new Message();
            message.what = 1;
            // Coordinates are written before the message is sent because the handler reads them
            // back from the activity fields.
            activity.mapHandler.sendMessage(message);
        }
    }

    private final MapNotesActivity activity;
}
