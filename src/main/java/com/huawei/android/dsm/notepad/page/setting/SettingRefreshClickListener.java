/*
 * On each click, opens the shortcut dialog through SettingActivity.showShortcutDialog. The view is
 * ignored and only the activity reference is needed.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class SettingRefreshClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    SettingRefreshClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity.showShortcutDialog(activity);
    }
}
