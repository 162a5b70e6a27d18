/*
 * Flips the given checkbox on each click of its row. It stores no preference and never reads the
 * activity field.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;
    private final CheckBox checkBox;

    CheckBoxToggleListener(SettingActivity activity, CheckBox checkBox)
    {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view)
    {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
