package com.huawei.android.dsm.notepad.page.common.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.CellLocationServer;
import stubserver.PlacesServer;
import stubserver.StandInServer;

/** Auto-insert location with no fix on the phone: the network location stand-in places the cell tower. */
@RunWith(RobolectricTestRunner.class)
public class AutoInsertLocationTest {
    @AfterClass
    public static void stop() {
        StandInServer.stop();
    }

    @Test
    public void newNoteGetsThePlaceOfItsCellTower() throws Exception {
        CellLocationServer.register(StandInServer.start());
        PlacesServer.register(StandInServer.start());
        PlacesServer.addPlace("Tiananmen", "Dongchang'an Jie, Beijing", 39.9088, 116.3976, "point_of_interest");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4120, 10012);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46000");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        if (!((CheckBox) settings.findViewById(R.id.auto_gps_cb)).isChecked()) {
            settings.findViewById(R.id.gps_layout).performClick();
        }

        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        list.findViewById(R.id.action_create_comm).performClick();
        CommonActivity editor = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView place = (TextView) editor.findViewById(R.id.gps_tv);
        // No GPS fix comes: after its wait the lookup reports where the stand-in put the tower.
        for (int i = 0; i < 300 && !place.getText().toString().contains("Beijing"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("Dongchang'an Jie, Beijing", place.getText().toString());
    }
}
