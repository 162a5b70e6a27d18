/*
 * Posts message 19 to the activity's messageHandler instead of acting directly, so the work runs
 * afterwards on that handler's thread.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class SyncNowClickListener implements android.view.View.OnClickListener
{
    final SettingActivity activity;

    SyncNowClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.messageHandler.sendEmptyMessage(19);
    }
}
