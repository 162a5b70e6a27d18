/*
 * Makes six picture-size buttons act as a single-choice group. The tapped button's id decides the
 * selection in SettingActivity.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class PicSizeRadioListener
    implements android.view.View.OnClickListener
{

    /**
     * The owner of all six buttons. One listener instance can serve every button because the
     * choice comes from the view id.
     */
    final SettingActivity activity;

    PicSizeRadioListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // All six size buttons are reset to radiobutton_sort first. selectImageSize then gets the
        // tapped view's id. A null view only resets.
        activity.sizeLittleButton.setBackgroundResource(R.drawable.radiobutton_sort);
        activity.sizeMiddleButton.setBackgroundResource(R.drawable.radiobutton_sort);
        activity.sizeLargeButton.setBackgroundResource(R.drawable.radiobutton_sort);
        activity.sizeSuperLargeButton.setBackgroundResource(R.drawable.radiobutton_sort);
        activity.sizeXLargeButton.setBackgroundResource(R.drawable.radiobutton_sort);
        activity.sizeMostLargeButton.setBackgroundResource(R.drawable.radiobutton_sort);
        if(view != null)
            SettingActivity.selectImageSize(activity, view.getId());
    }
}
