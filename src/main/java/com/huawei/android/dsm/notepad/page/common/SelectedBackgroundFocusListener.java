/*
 * Mirrors the listened view's focus onto tagScrollView: it gets the selected input background on
 * focus and the unselected one when focus leaves.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class SelectedBackgroundFocusListener implements View.OnFocusChangeListener {
    final SetVoiceImageInfoActivity activity;

    SelectedBackgroundFocusListener(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.tagScrollView.setBackgroundResource(R.drawable.common_input_selected);
        } else {
            activity.tagScrollView.setBackgroundResource(R.drawable.common_input_unselected);
        }
    }
}
