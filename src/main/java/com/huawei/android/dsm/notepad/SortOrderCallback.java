/*
 * Display-mode callback that closes the activity's displayModePopup and then applies the chosen
 * mode through NotepadActivity.changeDisplayMode.
 */
package com.huawei.android.dsm.notepad;

final class SortOrderCallback implements ViewModeListener {
    final NotepadActivity activity;

    SortOrderCallback(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModeSelected(int mode) {
        // The popup is dismissed before the mode change is applied.
        this.activity.displayModePopup.dismiss();
        NotepadActivity.changeDisplayMode(this.activity, mode);
    }
}
