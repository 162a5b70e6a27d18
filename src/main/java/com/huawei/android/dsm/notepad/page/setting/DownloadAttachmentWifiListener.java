/*
 * Toggles the download_attachment_wifi flag in rcssyncnet together with its checkbox. Unlike the
 * sync toggles, it makes no login check.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.view.View;

final class DownloadAttachmentWifiListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;

    DownloadAttachmentWifiListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The box is read before the change, so the stored value always equals the new check
        // state.
        if(!activity.downloadWifiCheck.isChecked())
        {
            activity.downloadWifiCheck.setChecked(true);
            activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("download_attachment_wifi", true).commit();
        } else
        {
            activity.downloadWifiCheck.setChecked(false);
            activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("download_attachment_wifi", false).commit();
        }
    }
}
