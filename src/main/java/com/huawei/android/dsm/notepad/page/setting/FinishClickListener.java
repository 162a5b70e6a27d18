/*
 * Closes the settings screen on click by calling finish, which returns the user to the previous
 * activity on the task.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class FinishClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;

    FinishClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
