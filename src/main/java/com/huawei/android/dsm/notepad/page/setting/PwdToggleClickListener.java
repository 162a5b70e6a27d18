/*
 * Turns the note password on or off from its checkbox row. Turning on does not tick the box here;
 * it starts SettingPwdActivity for a result with request code 4096. Turning off unticks the box,
 * clears the password requirement, marks the user as logged in, refreshes the widgets and
 * notification, and greys out the modify-password row.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class PwdToggleClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    PwdToggleClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.needPasswordCheck.isChecked()) {
            Intent intent = new Intent();
            intent.setClass(activity.activity, SettingPwdActivity.class);
            activity.startActivityForResult(intent, 4096);
        } else {
            activity.needPasswordCheck.setChecked(false);
            activity.modifyPasswordTitle.setTextColor(0xff888888);
            // The password state changes first, and only then are the widgets and notification
            // refreshed.
            com.huawei.android.dsm.notepad.util.NotepadUtils.setPwdRequire(activity.activity, Boolean.valueOf(false));
            NotepadUtils.setHasLogin(activity.activity, Boolean.valueOf(true));
            NotepadUtils.refreshDetailWidget(activity.activity);
            NotepadUtils.showNotificationIfEnabled(activity.activity);
            com.huawei.android.dsm.notepad.util.NotepadUtils.refreshBreviaryWidget(activity.activity);
            // The modify-password row stops taking clicks and its title is disabled. The title and
            // the detail text both turn grey with 0xff888888.
            activity.modifyPasswordLayout.setClickable(false);
            activity.modifyPasswordTitle.setEnabled(false);
            activity.passwordDetail.setTextColor(0xff888888);
        }
    }
}
