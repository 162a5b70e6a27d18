/*
 * On click, saves activity.imageSize as default_pic_size in the setting preferences and shows it.
 * It compares the size against the one captured when the listener was built.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.view.View;

final class DefaultPicSizeClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;
    /**
     * Snapshot taken at construction. For example, if it was built with 2 and imageSize is still 2
     * at click time, nothing is written.
     */
    private final int originalSize;

    DefaultPicSizeClickListener(SettingActivity activity, int currentSize)
    {
        super();
        this.activity = activity;
        originalSize = currentSize;
    }

    @Override
    public final void onClick(View view)
    {
        // Runs only when originalSize differs from activity.imageSize. The value written to
        // default_pic_size and shown is activity.imageSize.
        if(originalSize != activity.imageSize)
        {
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("default_pic_size", activity.imageSize).commit();
            activity.showImageSize(activity.imageSize);
        }
    }
}
