package com.huawei.android.dsm.notepad.page.common.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.PlacesServer;
import stubserver.StandInServer;

/** The location picker: places near the fix come from the Places stand-in; a tap returns one. */
@RunWith(RobolectricTestRunner.class)
public class GPSActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        PlacesServer.register(StandInServer.start());
        PlacesServer.addPlace("Cafe Flore", "Boulevard Saint-Germain", 48.8541, 2.3326, "food");
        PlacesServer.addPlace("Far Away", "Elsewhere", 40.0, 3.0, "food");
    }

    @AfterClass
    public static void stop() {
        StandInServer.stop();
    }

    @Test
    public void nearbyPlaceIsListedAndReturned() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8540);
        fix.setLongitude(2.3330);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSActivity.class);
        intent.putExtra("bookId", 3);
        GPSActivity activity = Robolectric.buildActivity(GPSActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.trends_gps_lv);
        // The picker listens on its own thread; the next fix reaches it there.
        pause(300);
        Location moved = new Location(fix);
        moved.setLatitude(48.8541);
        moved.setTime(fix.getTime() + 61000);
        shadowOf(manager).simulateLocation(moved);
        int cafe = -1;
        for (int i = 0; i < 200 && cafe < 0; i++) {
            pause(25);
            ShadowLooper.idleMainLooper();
            cafe = indexOf(list, "Cafe Flore");
        }
        assertEquals(-1, indexOf(list, "Far Away"));

        list.performItemClick(null, cafe, cafe);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("48.8541", shadowOf(activity).getResultIntent().getStringExtra("latitude"));
    }

    @Test
    public void roughFirstFixStillGivesThePickerTheLastFix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8540);
        fix.setLongitude(2.3330);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSActivity.class);
        intent.putExtra("bookId", 3);
        GPSActivity activity = Robolectric.buildActivity(GPSActivity.class, intent).setup().get();
        pause(300);
        // A rough first fix, a second later and 400 m less accurate than the last one.
        Location rough = new Location(fix);
        rough.setLatitude(48.8560);
        rough.setAccuracy(405);
        rough.setTime(fix.getTime() + 1000);
        shadowOf(manager).simulateLocation(rough);
        // The places of a former search stay listed, so the picker's own fix is what shows it heard.
        for (int i = 0; i < 200 && activity.latitude == 0; i++) {
            pause(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(48.8540, activity.latitude, 1e-9);
    }

    private static int indexOf(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (title.equals(((PlaceItem) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
