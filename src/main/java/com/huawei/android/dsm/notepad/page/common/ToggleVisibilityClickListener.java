/*
 * Tapping any gallery item flips deleteButton between visible and gone; the tapped position is not
 * used.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;
import android.widget.AdapterView;

final class ToggleVisibilityClickListener implements AdapterView.OnItemClickListener {
    final VoiceImageActivity activity;

    ToggleVisibilityClickListener(VoiceImageActivity voiceactivity) {
        activity = voiceactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (activity.deleteButton.getVisibility() == View.VISIBLE) {
            activity.deleteButton.setVisibility(View.GONE);
        } else {
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
