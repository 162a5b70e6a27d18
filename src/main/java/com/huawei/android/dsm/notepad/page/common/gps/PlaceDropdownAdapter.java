/*
 * List adapter over GPSActivity.places that shows each place's title and its distance as a label.
 * Binding a row also records the row index in the PlaceItem so that map markers can scroll to it.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

final class PlaceDropdownAdapter extends BaseAdapter {
    final GPSActivity activity;

    PlaceDropdownAdapter(GPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.places.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.places.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PlaceItem placeItem = (PlaceItem) activity.places.get(position);
        // MarkerOverlay.onTap reads this index to call setSelection.
        placeItem.position = position;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gpsactivity_dropdown_item_1line, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.gps_title);
        TextView address = (TextView) convertView.findViewById(R.id.gps_addr);
        title.setText(placeItem.getTitle());
        // The distance is truncated to a whole number, so 152.8 becomes 152 and is shown between
        // activity.distanceLabel and activity.meterLabel.
        int distance = (int) placeItem.getDistance();
        address.setText(activity.distanceLabel + distance + activity.meterLabel);
        return convertView;
    }
}
