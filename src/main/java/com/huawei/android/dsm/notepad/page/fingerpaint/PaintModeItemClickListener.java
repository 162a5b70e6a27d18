/*
 * Moves the highlight in the mode grid of PaintModeDialog to the clicked cell, with the position
 * taken as the new mode.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;
import android.widget.AdapterView;

final class PaintModeItemClickListener implements AdapterView.OnItemClickListener {
    final PaintModeDialog owner;

    PaintModeItemClickListener(PaintModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Clicking the already selected cell skips the redraw.
        if (position != this.owner.modeAdapter.getSelectedMode()) {
            this.owner.modeAdapter.setSelectedMode(position);
            this.owner.modeAdapter.notifyDataSetChanged();
        }
    }
}
