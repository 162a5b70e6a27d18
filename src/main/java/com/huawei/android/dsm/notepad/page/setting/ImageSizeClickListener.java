/*
 * Bridges a row click to a static helper on SettingActivity. The listener holds only the activity
 * reference that the helper needs.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class ImageSizeClickListener implements android.view.View.OnClickListener
{
    /**
     * Passed as the sole argument to the dialog helper.
     */
    final SettingActivity activity;

    ImageSizeClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Delegates to SettingActivity.showImageSizeDialog. The clicked view is not used.
        SettingActivity.showImageSizeDialog(activity);
    }
}
