/*
 * Opens BackComeActivity on click without finishing the settings screen, so Back returns to
 * settings.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.view.View;

final class BackComeClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;

    BackComeClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.activity, BackComeActivity.class);
        activity.startActivity(intent);
    }
}
