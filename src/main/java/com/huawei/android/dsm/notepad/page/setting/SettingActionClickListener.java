/*
 * Opens the remind-time picker through a static SettingActivity helper when its row is clicked.
 * The view argument is ignored.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class SettingActionClickListener implements android.view.View.OnClickListener
{
    final SettingActivity activity;

    SettingActionClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingActivity.showRemindTimePicker(activity);
    }
}
