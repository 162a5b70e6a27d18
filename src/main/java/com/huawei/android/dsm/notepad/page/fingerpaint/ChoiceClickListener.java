/*
 * Forwards the index of the item the user chose in a dialog list to the view activity's long-click
 * menu handler, so the activity decides what each choice does.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final FingerpaintViewActivity activity;
    ChoiceClickListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onLongClickMenuItemSelected(which);
    }
}
