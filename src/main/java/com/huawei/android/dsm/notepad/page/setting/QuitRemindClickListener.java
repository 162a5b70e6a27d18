/*
 * Toggles the quit-remind option and its detail text. The option is stored under quit_remind in
 * rcssyncnet as the string "1" or "0", not as a boolean.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class QuitRemindClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;

    QuitRemindClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The check state is read before any change and set last, after the text update and the
        // commit.
        if(!activity.quitRemindCheck.isChecked())
        {
            activity.quitRemindDetail.setText(activity.getResources().getString(R.string.exit_remind_detail));
            activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putString("quit_remind", "1").commit();
            activity.quitRemindCheck.setChecked(true);
        } else
        {
            activity.quitRemindDetail.setText(activity.getResources().getString(R.string.exit_remind_detail_1));
            activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putString("quit_remind", "0").commit();
            activity.quitRemindCheck.setChecked(false);
        }
    }
}
