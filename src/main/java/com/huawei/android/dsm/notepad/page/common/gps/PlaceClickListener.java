/*
 * Handles a tap on a place row: it fills GPSActivity's address field with the place title,
 * prefixed when a usable prefix exists, then finishes the activity with the place's coordinates
 * and distance.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class PlaceClickListener implements AdapterView.OnItemClickListener {
    final GPSActivity activity;

    PlaceClickListener(GPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        PlaceItem item = (PlaceItem) activity.places.get(position);
        String prefix = item.getPrefix();
        // A prefix that contains the text "null" is treated like a missing one, so only the title
        // is shown.
        if (TextUtils.isEmpty(prefix) || (prefix.contains("null"))) {
            this.activity.addressEdit.setText(item.getTitle());
        } else {
            this.activity.addressEdit.setText(new StringBuilder(String.valueOf(prefix))
                    .append(item.getTitle()).toString());
        }
        this.activity.finishWithLocation( item.getLatitude(), item.getLongitude(), item.getDistance());
    }
}
