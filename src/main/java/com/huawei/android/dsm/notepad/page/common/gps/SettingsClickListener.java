/*
 * Click handler that opens the system Settings screen through the android.settings.SETTINGS intent
 * action, started from GPSActivity; the activity stays open underneath.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final GPSActivity activity;

    SettingsClickListener(GPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.SETTINGS");
        this.activity.startActivity(intent);
    }
}
