/*
 * Receives a location fix and starts a new thread running GeocodeTask, which turns the coordinates
 * into a place and posts it to the given handler under code 21. A null fix is only logged.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class GeocodeLocationListener implements LocationCallback {
    private final Handler handler;

    private final int resultWhat;

    private final Context context;

    GeocodeLocationListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        // Fixed code that GeocodeTask puts in msg.what; ImageHandleHandler reads code 21 as
        // address text for the position button.
        resultWhat = 21;
    }

    @Override
    public final void onLocationFound(Location location) {
        if (location == null) {
            NotepadLogger.writeLog("ImageHandle", "[onGetLocation]location is null.");
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Thread task = new Thread(new GeocodeTask(this, handler, context, latitude, longitude, resultWhat));
            task.start();
        }
    }
}
