/*
 * Receives the result of a location fix: a null result posts message 2 to the activity's handler.
 * Otherwise it stores the location and starts reverse geocoding, with the results going to the
 * activity's gpsListener.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.location.Location;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class LocationResultListener implements LocationCallback
{
    final SetVoiceImageInfoActivity activity;
		
	LocationResultListener(SetVoiceImageInfoActivity activity)
    {
      this.activity = activity;
    }
	
	
	  public final void onLocationFound(Location location)
	  {
	    if (location == null)
	    {
	      activity.handler.sendEmptyMessage(2);
	    }else{
	    	  activity.currentLocation = location;
	    	  double latitude = activity.currentLocation.getLatitude();
	    	  double longitude = activity.currentLocation.getLongitude();
	    	  // The device's language code, trimmed, is passed so place names come back in the
	    	  // user's locale.
	    	  LocationFetcher.reverseGeocode(latitude,longitude, activity.gpsListener,
	    			  activity.getResources().getConfiguration().locale.getLanguage().trim());
	      }
	  }
}
