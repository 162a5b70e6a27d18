/*
 * Opens VipLookActivity and then finishes settings, so Back from the new screen does not come back
 * here.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.view.View;

final class VipLookClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    VipLookClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, VipLookActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
