/*
 * Creates shortcuts through ShortCutUtil for each ticked box when clicked. Each box is tested on
 * its own, so any mix can be made in one click, and with none ticked nothing happens.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;
import android.widget.CheckBox;

import com.huawei.android.dsm.notepad.util.ShortCutUtil;

final class CheckedItemsClickListener
    implements android.view.View.OnClickListener
{

    /**
     * When this box is ticked, installShortcut is called with a null second argument.
     */
    private final CheckBox appShortcutBox;
    private final CheckBox shortcutType6Box;
    private final CheckBox shortcutType4Box;
    private final CheckBox shortcutType5Box;
    private final CheckBox shortcutType1Box;
    final SettingActivity activity;

    CheckedItemsClickListener(SettingActivity activity, CheckBox appShortcutCheckbox, CheckBox shortcutType6Checkbox, CheckBox shortcutType4Checkbox, CheckBox shortcutType5Checkbox, CheckBox shortcutType1Checkbox)
    {
        super();
        this.activity = activity;
        appShortcutBox = appShortcutCheckbox;
        shortcutType6Box = shortcutType6Checkbox;
        shortcutType4Box = shortcutType4Checkbox;
        shortcutType5Box = shortcutType5Checkbox;
        shortcutType1Box = shortcutType1Checkbox;
    }

    @Override
    public final void onClick(View view)
    {
        // The order is fixed: the app shortcut first, then types 6, 4, 5 and 1. A call that throws
        // stops the ones after it.
        if(appShortcutBox.isChecked())
            ShortCutUtil.installShortcut(activity, null);
        if(shortcutType6Box.isChecked())
            ShortCutUtil.createShortcut(activity, 6);
        if(shortcutType4Box.isChecked())
            ShortCutUtil.createShortcut(activity, 4);
        if(shortcutType5Box.isChecked())
            ShortCutUtil.createShortcut(activity, 5);
        if(shortcutType1Box.isChecked())
            ShortCutUtil.createShortcut(activity, 1);
    }
}
