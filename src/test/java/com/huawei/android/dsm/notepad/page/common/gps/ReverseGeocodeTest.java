package com.huawei.android.dsm.notepad.page.common.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PlacesServer;
import stubserver.StandInServer;

/** LocationFetcher.reverseGeocode, as the editors and the drawing screen call it, on the loopback Geocoding stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReverseGeocodeTest {
    @BeforeClass
    public static void server() throws Exception {
        PlacesServer.register(StandInServer.start());
        PlacesServer.addPlace("Louvre", "Rue de Rivoli, Paris", 48.8606, 2.3376, "museum");
    }

    @AfterClass
    public static void stop() {
        StandInServer.stop();
    }

    private static Address lookup(double lat, double lng) {
        final Address[] found = new Address[1];
        final boolean[] done = new boolean[1];
        LocationFetcher.reverseGeocode(lat, lng, new AddressCallback() {
            public void onAddressFound(Address address) {
                found[0] = address;
                done[0] = true;
            }
        }, "en");
        for (int i = 0; i < 250 && !done[0]; i++) {
            pause(20);
        }
        return found[0];
    }

    @Test
    public void nearbyPlaceGivesItsAddressAndFarPointNone() {
        assertEquals("Rue de Rivoli, Paris", lookup(48.8607, 2.3377).getFormattedAddress());
        assertNull(lookup(10.0, 10.0));
    }

    /** Real time for the app's worker threads (SystemClock only moves Robolectric's clock). */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
