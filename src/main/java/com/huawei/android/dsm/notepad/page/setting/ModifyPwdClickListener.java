/*
 * Opens ModifyPwdActivity on click without finishing settings, so returning lands back on the
 * settings screen.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.view.View;

final class ModifyPwdClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    ModifyPwdClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, ModifyPwdActivity.class);
        activity.startActivity(intent);
    }
}
