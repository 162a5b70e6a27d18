/*
 * Stores a found location on the activity, then asks LocationFetcher to reverse-geocode its
 * coordinates, with the answer sent to the activity's addressCallback.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.res.Resources;
import android.location.Location;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;

final class AutoLocationListener implements LocationCallback {
	final CommonActivity activity;

	AutoLocationListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationFound(Location loc) {
		// A null location keeps the previously stored location and starts no lookup.
		if (loc != null) {
			activity.location = loc;
			double lat = activity.location.getLatitude();
			double lon = activity.location.getLongitude();
			Resources res = activity.getResources();
			// The trimmed language code of the current locale goes to the lookup along with
			// latitude and longitude.
			String lan = res.getConfiguration().locale.getLanguage().trim();
			LocationFetcher.reverseGeocode(lat, lon, activity.addressCallback, lan);
		}
	}
}
