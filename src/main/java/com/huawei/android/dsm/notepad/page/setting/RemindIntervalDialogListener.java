/*
 * Handles a pick in the interval list. A changed index is turned into a value for
 * SettingActivity.saveSyncInterval, and the dialog closes either way.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.DialogInterface;

final class RemindIntervalDialogListener implements android.content.DialogInterface.OnClickListener
{
    final SettingActivity activity;
    /**
     * The index selected when the dialog opened. Picking it again saves nothing.
     */
    private final int position;

    RemindIntervalDialogListener(SettingActivity activity, int selectedIndex)
    {
        super();
        this.activity = activity;
        position = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Index to value: 0 gives 10, 1 gives 20, 2 gives 30, 3 gives 60, 4 gives 120, 5 gives
        // 360, 6 gives 720, 7 gives 1440 and 8 gives -1. For example, if the current index is 3
        // and the user taps 5, saveSyncInterval(activity, 360) runs. An index outside 0 to 8 saves
        // nothing.
        if(which != this.position)
            switch(which)
            {
            case 8:
                SettingActivity.saveSyncInterval(activity, -1);
                break;

            case 7:
                SettingActivity.saveSyncInterval(activity, 1440);
                break;

            case 6:
                SettingActivity.saveSyncInterval(activity, 720);
                break;

            case 5:
                SettingActivity.saveSyncInterval(activity, 360);
                break;

            case 4:
                SettingActivity.saveSyncInterval(activity, 120);
                break;

            case 3:
                SettingActivity.saveSyncInterval(activity, 60);
                break;

            case 2:
                SettingActivity.saveSyncInterval(activity, 30);
                break;

            case 1:
                SettingActivity.saveSyncInterval(activity, 20);
                break;

            case 0:
                SettingActivity.saveSyncInterval(activity, 10);
                break;
            }
        // Dismisses on every click, including a repeat of the current pick.
        dialog.dismiss();
    }
}
