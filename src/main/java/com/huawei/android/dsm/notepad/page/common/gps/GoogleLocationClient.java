/*
 * Turns the phone's current cell-tower and Wi-Fi readings into a latitude/longitude fix by posting
 * them as one JSON request to a remote location service. locate() gathers the towers from a
 * CellInfoCollector and the access points from a WifiInfoManager, both built from the Context at
 * construction. It hands them to queryLocation(), which performs the blocking HTTP round trip on
 * the calling thread and turns any failure into a null result.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.location.Location;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ServerSetting;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up the location from cell tower and Wi-Fi information through the
 * Google location service.
 */
public final class GoogleLocationClient {
	private CellInfoCollector cellCollector;

	private WifiInfoManager wifiCollector;

	/**
	 * Reset to Float.MIN_VALUE at the start of every locate() call and then compared with a fixed
	 * constant, so it only decides whether the fresh tower list replaces bestTowers.
	 */
	private float bestAccuracy;

	// Cell towers used for the query
	private JSONArray bestTowers;

	public GoogleLocationClient(Context ctx) {
		cellCollector = new CellInfoCollector(ctx);
		wifiCollector = new WifiInfoManager(ctx);
	}

	// Query with the corresponding data and return to the location information
	private static Location queryLocation(JSONArray[] data) {
		// data[0] is sent as the tower list and data[1] as the Wi-Fi list, so the array must hold
		// at least two entries. Null is returned when the status is not 200 or when any step
		// throws, including a reply with no "location" object.
		Location location = null;
		HttpPost request = null;
		DefaultHttpClient client = null;

		try {
			JSONObject holder = new JSONObject();
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com");
			holder.put("address_language", "zh_CN");
			holder.put("request_address", true);
			holder.put("radio_type", "gsm");
			holder.put("carrier", "HTC");
			holder.put("cell_towers", data[0]);
			holder.put("wifi_towers", data[1]);

			client = new DefaultHttpClient();
			request = new HttpPost(ServerSetting.url("http://www.google.com/loc/json"));
			StringEntity se = new StringEntity(holder.toString());

			request.setEntity(se);
			HttpResponse response = client.execute(request);

			HttpEntity entity = null;
			// Only a 200 reply is read; any other status leaves entity null, so the method falls
			// through and returns null without logging anything.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
			}

			String output = null;
			if (entity != null) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						entity.getContent()));

				// Lines are joined without separators, which is harmless for JSON because line
				// breaks between tokens are only whitespace.
				StringBuffer sb = new StringBuffer();
				try {
					while ((output = br.readLine()) != null) {
						sb.append(output);
					}
				} finally {
					br.close();
				}
				JSONObject json = new JSONObject(sb.toString());
				json = json.getJSONObject("location");
				double latitude = json.getDouble("latitude");
				double longtitude = json.getDouble("longitude");
				// The fix carries the provider name "AGPS" and only coordinates; accuracy and time
				// keep the Location defaults.
				location = new Location("AGPS");
				location.setLatitude(latitude);
				location.setLongitude(longtitude);
			}

		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		} finally {
			// Once the client exists, its connection manager is shut down on every path, including
			// after an exception or a non-200 reply.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		return location;
	}

	// Get current position
	public Location locate() {

		bestAccuracy = Float.MIN_VALUE;

		JSONArray cell = cellCollector.collect();
		// Listening starts right after collect() and is stopped again below, before the query, so
		// it only spans these few lines.
		cellCollector.startListening();

		// bestAccuracy is Float.MIN_VALUE here, so this comparison always passes: any non-null
		// tower list becomes bestTowers, while a null list leaves whatever an earlier call stored
		// (null on the first call).
		if (cell != null && 1.0653532E09F > bestAccuracy) {
			bestTowers = cell;
			bestAccuracy = 1.0653532E09F;
		}
		if (cellCollector.isListening()) {
			cellCollector.stopListening();
		}

		return queryLocation(new JSONArray[] { bestTowers,
				wifiCollector.toJson() });
	}

}
