/*
 * Overlay that keeps map marker items in a list. Each add repopulates the overlay, and a tap
 * focuses the tapped item before the base tap handling runs. The constructor also records the
 * marker's anchor offset on the map view.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

final class MarkerOverlay extends ItemizedOverlay {
    private List items = new ArrayList();

    public MarkerOverlay(final CustomMapView view, final Drawable drawable) {
        super(boundCenterBottom(drawable));
        mapView = view;
        // Marker anchor offset: horizontal center, bottom edge of the drawable
        view.markerOffsetX = drawable.getBounds().centerX();
        view.markerOffsetY = -drawable.getBounds().height();
    }

    public final void addItem(OverlayItem item) {
        items.add(item);
        // populate() must follow every change to the list so the base overlay re-reads size() and
        // createItem().
        populate();
    }

    protected final OverlayItem createItem(final int index) {
        return (OverlayItem) items.get(index);
    }

    protected final boolean onTap(final int index) {
        final OverlayItem item = (OverlayItem) items.get(index);
        setFocus(item);
        return super.onTap(index);
    }

    public final int size() {
        return items.size();
    }

    final CustomMapView mapView;
}
