/*
 * Consumes clicks without doing anything. The stored activity is never read.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class NoOpClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    NoOpClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
