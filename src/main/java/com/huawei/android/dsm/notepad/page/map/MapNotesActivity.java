package com.huawei.android.dsm.notepad.page.map;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.MapActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.common.gps.PlaceItem;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintViewActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordDialog;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes that carry a location, as markers on a map and as a list below it. A marker's popup or a
 * list row opens the note, after its password when it has one; the map centres on the device.
 */
public class MapNotesActivity extends MapActivity {
    CustomMapView mapView;
    /** Book rows of the located notes, each with the "latitude" and "longitude" of its place. */
    List noteList = new ArrayList();
    BaseAdapter noteAdapter;
    PasswordDialog passwordDialog;
    Handler mapHandler = new MapHandler(this);
    double latitude;
    double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_notes);
        mapView = (CustomMapView) findViewById(R.id.map_notes_map);
        mapView.setNoteOpener(new ValuesSaveListener(this));
        ListView listView = (ListView) findViewById(R.id.map_notes_list);
        noteAdapter = new BaseAdapter() {
            public int getCount() {
                return noteList.size();
            }

            public Object getItem(int position) {
                return noteList.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(MapNotesActivity.this);
                ContentValues note = (ContentValues) noteList.get(position);
                row.setText(note.getAsString("subject") + "  " + note.getAsString("address"));
                return row;
            }
        };
        listView.setAdapter(noteAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        refreshNotes();
        updateViews();
        LocationFetcher.requestLocation(this, new GpsLocationListener(this));
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    /** Reads the located notes again. */
    final void refreshNotes() {
        noteList.clear();
        for (Object o : GpsAddressDao.queryActiveAddresses(getContentResolver())) {
            PlaceItem place = (PlaceItem) o;
            ContentValues note = BookDbHelper.queryBookById(place.getBookId(), getContentResolver());
            if (note != null) {
                note.put("latitude", place.getLatitude());
                note.put("longitude", place.getLongitude());
                note.put("address", place.getAddress());
                noteList.add(note);
            }
        }
    }

    /** Shows the current notes as markers and rows. */
    final void updateViews() {
        mapView.reloadOverlays();
        noteAdapter.notifyDataSetChanged();
    }

    /** Opens the note, or first asks for its password. */
    static void onNoteClicked(MapNotesActivity activity, ContentValues note) {
        String password = note.getAsString("password");
        if (TextUtils.isEmpty(password)) {
            activity.openNote(note);
            return;
        }
        if (password.length() != 4) {
            password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        }
        activity.passwordDialog = new PasswordDialog(activity, activity.getLayoutInflater(),
                new PasswordCheckClickListener(activity, password, note), new CancelClickListener(activity));
    }

    /** The viewer of the note's type, as the notes list opens it. */
    final void openNote(ContentValues note) {
        mapView.closePopup();
        Class viewer;
        switch (note.getAsInteger("type").intValue()) {
            case 4:
            case 6:
            case 9:
                viewer = FingerpaintViewActivity.class;
                break;
            case 5:
                viewer = ChecklistViewActivity.class;
                break;
            case 8:
                viewer = GifViewActivity.class;
                break;
            default:
                viewer = CommonViewActivity.class;
                break;
        }
        Intent intent = new Intent(this, viewer);
        intent.putExtra("build_time", note.getAsLong("build_time"));
        startActivity(intent);
    }
}
