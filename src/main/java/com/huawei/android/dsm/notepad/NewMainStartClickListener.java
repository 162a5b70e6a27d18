/*
 * Starts the intent prepared in the activity's nextIntent field, then finishes this activity so it
 * leaves the back stack.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class NewMainStartClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainStartClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.newMainActivity.startActivity(this.newMainActivity.nextIntent);
        this.newMainActivity.finish();
    }
}
