/*
 * Lets the user pick a place near the device's location and returns it to the calling screen.
 * onResume either starts location updates through requestLocation or, on later resumes, starts a
 * LocationTimeoutTask timer. Searches build a Places web-service URL from the stored latitude and
 * longitude and run a GpsAddressQueryTask, which is given resultHandler. Methods that take a
 * Message, such as showSearchResult, read a result list from msg.obj. The places list is shared by
 * the list adapter, the map markers and the GpsAddressDao cache. The finish methods save the
 * chosen address and close with result code 1.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import com.huawei.android.dsm.notepad.util.ServerSetting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.http.RequestDispatcher;
import com.huawei.android.dsm.notepad.storage.book.TopicDao;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * The activity is both the search button's and the sort image's click listener, so onClick tells
 * them apart by comparing the view.
 */
public class GPSActivity extends MapActivity implements View.OnClickListener {
	ListView placeListView;
	EditText addressEdit;
	RotateImageView waitingImage;
	Handler resultHandler;
	/**
	 * Both coordinates start at 0.0, and onClick treats 0.0/0.0 as "no position yet" and ignores
	 * searches.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	/**
	 * Rows shown by placeAdapter; filled from the database in onCreate and replaced by each search
	 * result.
	 */
	List places = new ArrayList();
	private LocationFinder locationTask;
	private Button searchButton;
	String placeType;
	String distanceLabel;
	MapView mapView;
	String meterLabel;
	ImageView sortImage;
	String gpsPrefix = "";
	String networkPrefix = "";
	String passivePrefix = "";
	/**
	 * Position chosen in the sort dialog; 0 means no type filter, and it is passed back to the
	 * dialog as the preselected row.
	 */
	int sortIndex = 0;
	BaseAdapter placeAdapter = null;
	/**
	 * -1 means no book was passed in, in which case saveLocation skips the per-book address row.
	 */
	private int bookId = -1;
	/**
	 * Set after the first onResume, so location updates are requested only once per activity
	 * instance.
	 */
	private boolean initialized = false;
	Timer timer;

	/**
	 * Adapter and handler are built here, before onCreate, so both exist by the time layout and
	 * location checks use them.
	 */
	public GPSActivity() {
		placeAdapter = new PlaceDropdownAdapter(this);
		resultHandler = new GPSHandler(this);
	}

	/**
	 * The width is applied after show() because the window attributes are changed on the dialog's
	 * live window; the buttons reach back into this activity through their listeners.
	 */
	private void showSettingsDialog(int msg) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(R.string.dialog_msg_title);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.action_setting, new SettingsClickListener(this));
		builder.setNegativeButton(R.string.cancel, new CloseClickListener(this));
		Dialog dialog = builder.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		Resources res = getResources();
		lp.width = res.getDimensionPixelSize(R.dimen.dialog_width);
		dialog.getWindow().setAttributes(lp);

	}

	/**
	 * Coordinates are sent as strings, e.g. 31.5 becomes "31.5"; the typed address text is both
	 * returned as "gps" and saved.
	 */
	final void finishWithLocation(double lat, double lng, float distance) {
		Intent intent = getIntent();
		String address = addressEdit.getText().toString().trim();
		intent.putExtra("gps", address);
		intent.putExtra("latitude", "" + lat);
		intent.putExtra("longitude", "" + lng);
		saveLocation(address, distance, lat, lng);
		setResult(1, intent);
		finish();
	}

	/**
	 * Rebuilds the list and map markers from msg.obj; with an empty or null list only a toast is
	 * shown. The spinner is hidden in both cases.
	 */
	final void showSearchResult(Message msg) {
		ArrayList result = (ArrayList) msg.obj;
		if (result != null && result.size() > 0) {
			if (mapView != null) {
				List overlays = mapView.getOverlays();
				overlays.clear();
				places.clear();
				for (PlaceItem item : (ArrayList<PlaceItem>) result) {
					double itemLatitude = item.getLatitude();
					double itemLongitude = item.getLongitude();
					float[] distances = new float[1];
					// Straight-line distance in metres from the device position to the place,
					// written into distances[0].
					Location.distanceBetween(latitude, longitude, itemLatitude,
							itemLongitude, distances);
					item.setDistance(distances[0]);
					// Every item gets the same prefix, the three provider prefixes joined in
					// order.
					item.setPrefix(gpsPrefix + networkPrefix + passivePrefix);
					places.add(item);
					MarkerOverlay overlay = new MarkerOverlay(getResources()
							.getDrawable(R.drawable.gps_indicate), itemLatitude,
							itemLongitude);
					overlay.bindInfo(item, this);
					overlay.setListView(placeListView);
					overlays.add(overlay);
				}
				// Sorted by PlaceItem's natural ordering, then the cached addresses are refreshed
				// in the database before the adapter redraws.
				Collections.sort(places);
				GpsAddressDao.deleteInvalidAddresses(getContentResolver());
				GpsAddressDao.insertAddresses(places, getContentResolver());
				placeAdapter.notifyDataSetChanged();
			}
			// GeoPoint takes microdegrees
			GeoPoint point = new GeoPoint((int) (latitude * 1E06),
					(int) (longitude * 1E06));
			// The map centres on the device position, not on a result; e.g. latitude 31.2304
			// becomes 31230400 microdegrees.
			if (mapView != null) {
				mapView.getController().setCenter(point);
			}
		} else {
			showToast(R.string.gps_no_result);
		}
		if (waitingImage != null) {
			waitingImage.pause();
			waitingImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Writes the address in two places: a per-book row when bookId >= 0, and always a topic row
	 * keyed by the address text.
	 */
	final void saveLocation(String address, float distance, double latitude,
			double longitude) {
		if (bookId >= 0) {
			ContentValues cv = new ContentValues();
			cv.put("address", address);
			cv.put("Latitude", latitude);
			cv.put("mLongitude", longitude);
			cv.put("bookId", bookId);
			cv.put("distance", distance);
			ContentResolver cr = getContentResolver();
			// One row per book: insert when none exists yet, otherwise update that book's row.
			if (GpsAddressDao.findByBookId(bookId, cr) == null) {
				GpsAddressDao.insertAddressAndNotify(cv, cr);
			} else {
				GpsAddressDao.updateByBookIdAndNotify(cv, cr, bookId);
			}
		}
		// A negative topic id means no topic with this address exists, so a new one is inserted.
		int topicId = TopicDao.queryTopicId(getContentResolver(), address);
		if (topicId >= 0) {
			TopicDao.updateTopicById(getContentResolver(), address, topicId);
		} else {
			TopicDao.insertTopic(getContentResolver(), address);
		}
	}

	final void showToast(int key) {
		Toast.makeText(this, key, Toast.LENGTH_LONG).show();
	}

	/**
	 * msg.arg1 carries the sort position and msg.arg2 the image resource shown on the sort button.
	 */
	final void searchByType(Message msg) {
		waitingImage.resume();
		waitingImage.setVisibility(View.VISIBLE);
		GpsAddressQueryTask task = new GpsAddressQueryTask();
		String language = getResources().getConfiguration().locale.getLanguage();
		String[] types = getResources().getStringArray(R.array.imagehandle_sort);
		sortIndex = msg.arg1;
		sortImage.setImageResource(msg.arg2);
		String url = null;
		// Position n selects types[n - 1]; a position past the array leaves url null. Position 0
		// leaves placeType at its previous value, which onClick still reads.
		if (sortIndex > 0) {
			// index 0 means no type filter
			int typeIndex = sortIndex - 1;
			if (typeIndex >= 0 && typeIndex < types.length) {
				placeType = types[typeIndex];
				url = ServerSetting.url(String
						.format("https://maps.googleapis.com/maps/api/place/search/json?location=%s,%s&radius=3000&language=%s&types=%s&sensor=true&key=YOUR_API_KEY",
								latitude, longitude, language, placeType));
			}
		} else {
			url = ServerSetting.url(String
					.format("https://maps.googleapis.com/maps/api/place/search/json?location=%s,%s&radius=3000&language=%s&sensor=true&key=YOUR_API_KEY",
							latitude, longitude, language));
		}
		task.setup(resultHandler, url);
		RequestDispatcher.getInstance().execute(task);
	}

	/**
	 * Prepends the first result's address to the typed text with no separator, e.g. "Main St" and
	 * "Cafe" give "Main StCafe".
	 */
	final void finishWithNearestPlace(Message msg) {
		ArrayList result = (ArrayList) msg.obj;
		float distance = 0.0F;
		double placeLatitude = latitude;
		double placeLongitude = longitude;
		// With an empty list the distance stays 0 and the saved coordinates are the device's own.
		if (result.size() > 0) {
			PlaceItem first = (PlaceItem) result.get(0);
			if (first != null) {
				String text = addressEdit.getText().toString().trim();
				addressEdit.setText(first.getAddress() + text);
				distance = first.getDistance();
				placeLatitude = first.getLatitude();
				placeLongitude = first.getLongitude();
			}
		}
		Intent intent = getIntent();
		// The intent carries the device coordinates, while saveLocation below receives the first
		// place's coordinates.
		intent.putExtra("latitude", "" + latitude);
		intent.putExtra("longitude", "" + longitude);
		String address = addressEdit.getText().toString().trim();
		intent.putExtra("gps", address);
		setResult(1, intent);
		saveLocation(address, distance, placeLatitude, placeLongitude);
		finish();
	}

	final void showGpsUnavailable() {
		showToast(R.string.gps_unavilable);
	}

	/**
	 * Airplane mode is checked first; location updates start only when GPS is enabled and a
	 * network is available, otherwise a settings dialog is shown.
	 */
	public final void requestLocation() {
		boolean bool = false;
		if (GPSUtil.isAirplaneModeOn(this)) {
			showSettingsDialog(R.string.location_state_airplane_mode);
		} else if (GPSUtil.isGpsEnabled(this)
				&& GPSUtil.isNetworkAvailable(this)) {
			bool = true;
		} else {
			showSettingsDialog(R.string.location_state_no_net);
		}
		if (bool) {
			locationTask = new LocationFinder();
			Context context = getApplicationContext();

			PlaceSearchLocationListener locationListener = new PlaceSearchLocationListener(
					this);
			locationTask.startUpdates(context, locationListener);
		}

	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onClick(View view) {
		if (view == searchButton) {

			// No search runs until some position has replaced the initial 0.0/0.0.
			if (latitude == 0 && longitude == 0) {
				return;
			}
			String name = addressEdit.getText().toString().trim();
			waitingImage.resume();
			waitingImage.setVisibility(View.VISIBLE);
			GpsAddressQueryTask task = new GpsAddressQueryTask();
			Resources res = getResources();
			String language = res.getConfiguration().locale.getLanguage();
			// The one-argument encode uses the platform default charset.
			String argumentName = URLEncoder.encode(name);
			String url;
			// A type chosen earlier in the sort dialog narrows the name search; otherwise only the
			// name filters.
			if (!TextUtils.isEmpty(placeType))
				url = ServerSetting.url(String
						.format("https://maps.googleapis.com/maps/api/place/search/json?location=%s,%s&radius=3000&language=%s&types=%s&name=%s&sensor=true&key=YOUR_API_KEY",
								latitude, longitude, language, placeType,
								argumentName));
			else {
				url = ServerSetting.url(String
						.format("https://maps.googleapis.com/maps/api/place/search/json?location=%s,%s&radius=3000&language=%s&name=%s&sensor=true&key=YOUR_API_KEY",
								latitude, longitude, language, argumentName));
			}
			task.setup(resultHandler, url);
			RequestDispatcher.getInstance().execute(task);
		} else {
			// sort
			GpsSortDialog sortDialog = new GpsSortDialog(this);
			// Gives the dialog resultHandler so its choice can be delivered back to this activity.
			sortDialog.setHandler(resultHandler);
			sortDialog.setSelectedPosition(sortIndex);
			sortDialog.show();
		}

	}

	/**
	 * When the location check fails, the list and map are never set up, so placeListView and
	 * mapView stay null; showSearchResult checks mapView for that reason.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trends_gps);
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// Only a non-negative extra replaces the -1 default.
			int extraBookId = intent.getIntExtra("bookId", -1);
			if (extraBookId >= 0) {
				bookId = extraBookId;
			}
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		searchButton = (Button) findViewById(R.id.trends_gps_bt);
		searchButton.setOnClickListener(this);
		addressEdit = (EditText) findViewById(R.id.trends_gps_et);
		sortImage = (ImageView) findViewById(R.id.trends_gps_iv_sort);
		sortImage.setOnClickListener(this);
		waitingImage = (RotateImageView) findViewById(R.id.waitting_img);
		LocationManager locationManager = (LocationManager) this
				.getSystemService("location");
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int ptype = telephonyManager.getPhoneType();
		boolean locationServiceEnabled = true;
		// Location counts as unavailable only when both the GPS and network providers are off and
		// the phone is not GSM; the handler is then sent message 1.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				&& ptype != TelephonyManager.PHONE_TYPE_GSM) {
			resultHandler.sendEmptyMessage(1);
			locationServiceEnabled = false;
		}
		if (locationServiceEnabled) {
			PlaceClickListener placeClickListener = new PlaceClickListener(this);
			placeListView = (ListView) findViewById(R.id.trends_gps_lv);
			placeListView.setOnItemClickListener(placeClickListener);
			List addresses = GpsAddressDao
					.queryAllAddresses(getContentResolver());
			if (addresses != null) {
				Iterator iterator = addresses.iterator();

				while (iterator.hasNext()) {
					PlaceItem item = (PlaceItem) iterator.next();
					// Skips nulls, duplicates by equals and rows without a title, so the restored
					// list shows each stored place once.
					if (!places.contains(item) && item != null
							&& !TextUtils.isEmpty(item.getTitle())) {
						places.add(item);
					}
				}
				placeListView.setAdapter(placeAdapter);
			}
			mapView = (MapView) findViewById(R.id.trends_gps_wv);
			mapView.displayZoomControls(true);
			mapView.getController().setZoom(14);
			mapView.setBuiltInZoomControls(true);
			mapView.displayZoomControls(true);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.reg_wait));
		return progressDialog;
	}

	/**
	 * Stops location updates while the screen is not in the foreground; requestLocation is not
	 * called again on resume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (locationTask != null) {
			locationTask.stopUpdates();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		addressEdit.setHint(getResources().getString(
				R.string.publishblog_gps_input_address));
		meterLabel = getString(R.string.gps_meter);
		distanceLabel = getString(R.string.gps_distance);

		// The first resume asks for location; later resumes start a timer instead.
		if (!initialized) {
			requestLocation();
			initialized = true;
		} else {
			System.currentTimeMillis();
			this.timer = new Timer();
			// Runs the timeout task after 100 ms and then every 500 ms.
			timer.schedule(new LocationTimeoutTask(this), 100L, 500L);
		}

	}

}
