package com.huawei.android.dsm.notepad.page.map;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.huawei.android.dsm.notepad.R;

import java.util.List;

/**
 * The map of MapNotesActivity: one marker per located note, and a popup with the tapped note's
 * title that opens it.
 */
public class CustomMapView extends MapView {
    /** Where a marker's tip sits relative to its drawable, set by MarkerOverlay. */
    int markerOffsetX;
    int markerOffsetY;
    private MarkerOverlay markers;
    private final Button popup;
    private ValuesSaver noteOpener;
    private ContentValues popupNote;

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new Button(context);
        popup.setVisibility(View.GONE);
        popup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (noteOpener != null && popupNote != null) {
                    noteOpener.save(popupNote);
                }
            }
        });
        addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    final void setNoteOpener(ValuesSaver opener) {
        this.noteOpener = opener;
    }

    private List notes() {
        return ((MapNotesActivity) getContext()).noteList;
    }

    /** One marker per located note; the snippet holds the note's index. */
    final void reloadOverlays() {
        getOverlays().clear();
        Drawable marker = getResources().getDrawable(R.drawable.gps_indicate);
        markers = new MarkerOverlay(this, marker);
        List notes = notes();
        for (int i = 0; i < notes.size(); i++) {
            ContentValues note = (ContentValues) notes.get(i);
            GeoPoint point = new GeoPoint((int) (note.getAsDouble("latitude") * 1E6),
                    (int) (note.getAsDouble("longitude") * 1E6));
            markers.addItem(new OverlayItem(point, note.getAsString("subject"), String.valueOf(i)));
        }
        getOverlays().add(markers);
    }

    /** Centres the view on the device, where MapHandler moved the controller. */
    final void showCurrentLocation() {
        invalidate();
    }

    final void closePopup() {
        popup.setVisibility(View.GONE);
        popupNote = null;
        if (markers != null) {
            markers.setFocus(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (markers != null && markers.getFocus() != null) {
            int index = Integer.parseInt(markers.getFocus().getSnippet());
            List notes = notes();
            if (index < notes.size()) {
                popupNote = (ContentValues) notes.get(index);
                popup.setText(markers.getFocus().getTitle());
                popup.setVisibility(View.VISIBLE);
            }
        }
        return handled;
    }
}
