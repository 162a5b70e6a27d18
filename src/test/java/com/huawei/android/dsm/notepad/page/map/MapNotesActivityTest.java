package com.huawei.android.dsm.notepad.page.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Notes on a map: a located note is a marker and a row, and a row opens the note. */
@RunWith(RobolectricTestRunner.class)
public class MapNotesActivityTest {

    @Test
    public void locatedNoteIsListedAndOpens() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("subject", "Picnic");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", 0);
        int id = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues place = new ContentValues();
        place.put("bookId", id);
        place.put("Latitude", 48.85);
        place.put("mLongitude", 2.35);
        place.put("address", "Park");
        place.put("title", "Park");
        GpsAddressDao.insertAddress(place, RuntimeEnvironment.getApplication().getContentResolver());

        MapNotesActivity activity = Robolectric.buildActivity(MapNotesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapNotesActivity.class)).setup().get();
        int row = -1;
        for (int i = 0; i < activity.noteList.size(); i++) {
            if (((ContentValues) activity.noteList.get(i)).getAsInteger("_id").intValue() == id) {
                row = i;
            }
        }
        assertEquals("Picnic", ((ContentValues) activity.noteList.get(row)).getAsString("subject"));
        // One marker layer holding a marker per located note.
        assertEquals(1, activity.mapView.getOverlays().size());

        ListView list = (ListView) activity.findViewById(R.id.map_notes_list);
        list.performItemClick(null, row, row);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(now, opened.getLongExtra("build_time", 0));
    }
}
