/*
 * Looks up a place for one coordinate pair through the Google Maps geocoding web API and posts the
 * first result's place id to a handler. All inputs are fixed at construction. Nothing is sent when
 * the lookup gives a null or empty list, or when no handler was given.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import com.huawei.android.dsm.notepad.util.ServerSetting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.PlaceItem;
import com.huawei.android.dsm.notepad.page.common.gps.PlaceSearchRequest;

import java.util.List;

final class GeocodeTask implements Runnable {
    private final Handler handler;

    private final Context context;

    private final double latitude;

    private final double longitude;

    private final int what;

    final GeocodeLocationListener owner;

    GeocodeTask(GeocodeLocationListener listener,
            Handler resultHandler, Context activityContext, double lat,
            double lng, int resultWhat) {
        owner = listener;
        handler = resultHandler;
        context = activityContext;
        latitude = lat;
        longitude = lng;
        what = resultWhat;
    }

    public final void run() {
        // The coordinates become text by string concatenation, and the request language is the
        // device locale's language code.
        String latitudeText = latitude + "";
        String longitudeText = longitude + "";
        String url = ServerSetting.url(String.format("http://maps.google.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s", new Object[] {
                latitudeText, longitudeText,
                context.getResources().getConfiguration().locale.getLanguage() }));
        List places = new PlaceSearchRequest(url, 3).getPlaces();
        // Only the first place is used; later results are dropped.
        if ((places != null) && (!places.isEmpty()) && (handler != null)) {
            Message message = new Message();
            message.obj = ((PlaceItem) places.get(0))
                    .getPlaceId();
            message.what = what;
            handler.sendMessage(message);
        }
    }
}
