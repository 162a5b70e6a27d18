/*
 * Applies the frame tapped in the chooser grid: it looks up that item's path, gives it and the
 * current page size to the activity's grid, redraws, and closes the dialog.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.view.View;
import android.widget.AdapterView;

final class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final JointActivity activity;

    FrameItemClickListener(JointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos,
            long id) {
        activity.framePath = activity.frameAdapter.getItemPath(pos);
        activity.jointGrid.setImagePath(activity.framePath);
        activity.jointGrid.setPicHeight(activity.totalHeight);
        activity.jointGrid.setPicWidth(activity.jointGrid.getWidth());
        // The cached border pieces belong to the previous frame, so they must be dropped before
        // the redraw decodes the new ones.
        activity.jointGrid.clearCache();
        activity.jointGrid.invalidate();
        activity.bgDialog.dismiss();
    }
}
