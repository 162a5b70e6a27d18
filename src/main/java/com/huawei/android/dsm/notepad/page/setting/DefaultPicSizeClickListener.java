package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.view.View;

final class DefaultPicSizeClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;
    private final int position;

    DefaultPicSizeClickListener(SettingActivity settingactivity, int i)
    {
        super();
        activity = settingactivity;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // Runs only when position differs from activity.imageSize. The value written to
        // default_pic_size and shown is activity.imageSize.
        if(position != activity.imageSize)
        {
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("default_pic_size", activity.imageSize).commit();
            activity.showImageSize(activity.imageSize);
        }
    }
}
