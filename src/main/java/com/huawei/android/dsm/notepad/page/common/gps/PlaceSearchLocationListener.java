/*
 * Location callback that starts a nearby-place lookup. It stores the found coordinates on
 * GPSActivity and builds a place-search request URL for a 3000-metre radius in the device locale's
 * language. It then hands a GpsAddressQueryTask to RequestDispatcher, and the results are posted
 * to the activity's resultHandler.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import com.huawei.android.dsm.notepad.util.ServerSetting;

import android.location.Location;

import com.huawei.android.dsm.notepad.http.RequestDispatcher;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.Locale;

final class PlaceSearchLocationListener
  implements LocationCallback
{
  final GPSActivity activity;

  PlaceSearchLocationListener(GPSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLocationFound(Location location)
  {
    if (location == null)
    {
      NotepadLogger.writeLog("GPSActivity", "[onGetLocation]location is null.");
      return;
    }
    // Once these hold anything but (0.0, 0.0), GPSHandler stops ignoring code 4.
    this.activity.latitude = location.getLatitude();
    this.activity.longitude = location.getLongitude();
    Locale locale = this.activity.getResources().getConfiguration().locale;
    String urlFormat = "https://maps.googleapis.com/maps/api/place/search/json?location=%s,%s&radius=3000&language=%s&sensor=true&key=%s";
    // getLanguage gives the bare code, e.g. "en" for English locales, so the results come back in
    // the UI language.
    String language = locale.getLanguage();
    Object[] args = new Object[4];
    // The doubles are formatted through %s, i.e. Double.toString, so 39.9 and 116.4 give
    // location=39.9,116.4.
    args[0] = Double.valueOf(this.activity.latitude);
    args[1] = Double.valueOf(this.activity.longitude);
    args[2] = language;
    args[3] = "YOUR_GOOGLE_PLACES_API_KEY";
    String url = ServerSetting.url(String.format(urlFormat, args));
    GpsAddressQueryTask querytask = new GpsAddressQueryTask();
    querytask.setup(this.activity.resultHandler, url);
    RequestDispatcher.getInstance().execute(querytask);
  }
}
