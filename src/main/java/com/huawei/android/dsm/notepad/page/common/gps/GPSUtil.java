/*
 * Static checks used before location work: GPS provider enabled, an active network available, and
 * airplane mode. The two "WithToast" variants report a failed check to the user. As an Application
 * subclass it also records screen size when the process starts. isNetworkReadyWithToast needs only
 * a network, while isLocationReadyWithToast passes when GPS or a network is available.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

public class GPSUtil extends Application {
	private static int screenDensity;
	private static int screenHeight;
	private static int screenWidth;
	/**
	 * Evaluated when the class loads, while screenWidth is still 0, so it stays 0 until onCreate
	 * recomputes it.
	 */
	public static int columnWidth = screenWidth / 3;

	public static boolean isGpsEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network at all counts as unavailable.
		return networkInfo == null ? false : networkInfo.isAvailable();
	}

	public static boolean isAirplaneModeOn(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// A missing setting counts as off through the default 0.
		return Settings.System.getInt(resolver, "airplane_mode_on", 0) != 0;
	}

	public static boolean isNetworkReadyWithToast(Context context) {
		boolean ready = true;
		if (isAirplaneModeOn(context)) {
			Toast.makeText(context,
					context.getString(R.string.location_state_airplane_mode), Toast.LENGTH_SHORT).show();
			ready = false;
		} else if (!isNetworkAvailable(context)) {
			Toast.makeText(context, context.getString(R.string.location_no_net), Toast.LENGTH_SHORT).show();
			ready = false;
		}

		return ready;
	}

	public static boolean isLocationReadyWithToast(Context context) {
		boolean ready = true;
		if (isAirplaneModeOn(context)) {
			Toast.makeText(context,
					context.getString(R.string.location_state_airplane_mode), Toast.LENGTH_SHORT).show();
			ready = false;
		} else if (!isGpsEnabled(context) && !isNetworkAvailable(context)) {
			Toast.makeText(context, context.getString(R.string.location_state_no_net), Toast.LENGTH_SHORT).show();
			ready = false;
		}

		return ready;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		WindowManager winMgr = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = winMgr.getDefaultDisplay();
		screenWidth = display.getWidth();
		columnWidth = screenWidth / 3;
		screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// densityDpi divided by the scale factor, e.g. 320 / 2.0 gives 160.
		screenDensity = (int) (((float) dm.densityDpi) / dm.density);
	}
}
