/*
 * Item-click listener for the frame list. It takes the clicked frame's path from frameAdapter,
 * stores it as the activity's backgroundPath, and passes the same path to outsideLayout before
 * redrawing.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;
import android.widget.AdapterView;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {

    final TemplateActivity activity;

    StyleItemClickListener(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Draws the chosen frame around the collage, then closes the dialog.
        activity.backgroundPath = activity.frameAdapter.getItemPath(position);
        activity.outsideLayout.setFramePath(activity.backgroundPath);
        activity.outsideLayout.invalidate();
        activity.frameDialog.dismiss();
    }
}
