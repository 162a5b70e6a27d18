/*
 * Click handler that closes the open popup on the owning map notes activity's map view; it keeps
 * only that activity reference.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    CancelClickListener(final MapNotesActivity mapNotesActivity) {
        activity = mapNotesActivity;
    }

    public final void onClick(final View view) {
        activity.mapView.closePopup();
    }

    private final MapNotesActivity activity;
}
