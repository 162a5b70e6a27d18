/*
 * Click handler on the VIP screen that starts the settings screen and then finishes the VIP
 * screen, so the VIP screen is not left underneath it.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.view.View;

final class BackToSettingListener
    implements android.view.View.OnClickListener
{

    final VipLookActivity activity;

    BackToSettingListener(VipLookActivity vipLookActivity)
    {
        activity = vipLookActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
