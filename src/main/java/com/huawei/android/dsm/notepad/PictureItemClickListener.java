/*
 * Toggles the selection of a tapped picture grid cell. It keeps four pieces of activity state in
 * step: the position list selectedIds, the path list selectedPaths, the counter selectedCount and
 * the okButton label built from that counter.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.AdapterView;

final class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final PictruesListActivity activity;

    PictureItemClickListener(PictruesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tag is the PictureViewHolder that PictureListAdapter attached when it built the row.
        PictureViewHolder holder = (PictureViewHolder) view.getTag();
        if(this.activity.selectedIds.contains(Integer.valueOf(position))) {
            // Visibility 8 is View.GONE, so the check mark disappears without keeping its space.
            holder.checkButton.setVisibility(8);
            // The position is boxed, so a list removes the matching value rather than the element
            // at that index.
            this.activity.selectedIds.remove(Integer.valueOf(position));
            this.activity.selectedPaths.remove(this.activity.picPaths.get(position));
            // The counter is decremented before formatting, so the label shows the new total; e.g.
            // with 3 selected, clearing one builds the label with 2.
            this.activity.okButton.setText(this.activity.getApplicationContext().getResources().getString(R.string.import_pic, new Object[]{Integer.valueOf(--this.activity.selectedCount)}));
        } else {
            holder.checkButton.setVisibility(0);
            this.activity.selectedIds.add(Integer.valueOf(position));
            this.activity.selectedPaths.add((String) this.activity.picPaths.get(position));
            this.activity.okButton.setText(this.activity.getApplicationContext().getResources().getString(R.string.import_pic, new Object[]{Integer.valueOf(++this.activity.selectedCount)}));
        }
    }
}
