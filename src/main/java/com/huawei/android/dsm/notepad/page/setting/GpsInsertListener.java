/*
 * Click handler that toggles automatic GPS insertion. It flips the checkbox, saves the new value
 * under auto_insert_gps in the private setting preferences and passes it to AppConfig. Only the
 * enabling branch shows a success toast.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.AppConfig;

final class GpsInsertListener implements View.OnClickListener
{
    final SettingActivity activity;

    GpsInsertListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The state before the click decides the direction, and the handler sets the checkbox
        // itself in both branches.
        if (!this.activity.autoGpsCheck.isChecked())
        {
            this.activity.autoGpsCheck.setChecked(true);
            this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                    .putBoolean("auto_insert_gps", true).commit();
            AppConfig.setFeatureEnabled(true);
            Toast.makeText(this.activity.activity,
                    this.activity.getResources().getString(R.string.gps_insert_success), Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {
            this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                    .putBoolean("auto_insert_gps", false).commit();
            AppConfig.setFeatureEnabled(false);
            this.activity.autoGpsCheck.setChecked(false);
        }
    }
}
