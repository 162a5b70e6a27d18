/*
 * Handler that turns two message codes into map UI updates on the activity. Code 1 recentres the
 * map on the activity's stored coordinates and shows the current location. Code 2 rebuilds
 * overlays, the note list and the adapter after a sync. Any other code falls through to the base
 * handling, which also runs after both cases.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.os.Handler;
import android.os.Message;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class MapHandler extends Handler {
    MapHandler(final MapNotesActivity mapNotesActivity) {
        activity = mapNotesActivity;
    }

    public final void handleMessage(final Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
                final MapController mapController = activity.mapView.getController();
                // GeoPoint takes microdegrees, so degrees are scaled by one million and truncated
                // to int; for example 12.5 becomes 12500000.
                final GeoPoint geoPoint = new GeoPoint((int) (1000000D * activity.latitude), (int) (1000000D * activity.longitude));
                mapController.animateTo(geoPoint);
                activity.mapView.showCurrentLocation();
                activity.updateViews();
                break;
            case 2:
                NotepadLogger.writeLog("MapNoteActivity", " syc start refresh map UI");
                // Overlays are reloaded and the popup closed before the notes are refreshed, then
                // the adapter and the map are told to redraw.
                activity.mapView.reloadOverlays();
                activity.mapView.closePopup();
                activity.refreshNotes();
                activity.updateViews();
                activity.noteAdapter.notifyDataSetChanged();
                activity.mapView.invalidate();
                NotepadLogger.writeLog("MapNoteActivity", " syc refresh map UI complete");
                break;
        }
        super.handleMessage(message);
    }

    private final MapNotesActivity activity;
}
