/*
 * Receives a device location for FeedbackActivity. A non-null location is reverse geocoded, with
 * the result going to the activity's areaCallback. A null location posts message 1, so the area
 * becomes unknown and a pending send is not left waiting.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.location.Location;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class LocationCallback implements com.huawei.android.dsm.notepad.page.common.gps.LocationCallback {

    /** Activity instance to do some action in it*/
    final FeedbackActivity activity;

    LocationCallback(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLocationFound(Location location) {
        
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            
            // The device locale's language, trimmed, is used as the language of the looked-up
            // address.
            String language = activity.getResources().getConfiguration().locale.getLanguage()
                    .trim();
            // look up the address of the location
            LocationFetcher.reverseGeocode(latitude, longitude, activity.areaCallback,
                    language);
        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = activity.getString(R.string.unknow);
            activity.handler.sendMessage(msg);
        }
    }
}
