/*
 * Switches gpsLayout between the selected and unselected input backgrounds as the listened view
 * gains or loses focus. The layout then looks focused together with its field.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class SecondFocusBackgroundListener implements View.OnFocusChangeListener {
    final SetVoiceImageInfoActivity activity;

    SecondFocusBackgroundListener(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.gpsLayout.setBackgroundResource(R.drawable.common_input_selected);
        } else {
            activity.gpsLayout.setBackgroundResource(R.drawable.common_input_unselected);
        }
    }
}
