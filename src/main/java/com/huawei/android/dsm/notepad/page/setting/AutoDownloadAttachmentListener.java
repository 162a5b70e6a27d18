/*
 * Toggles the auto-download-attachment setting for a signed-in user, or sends a signed-out user to
 * the login screen. On a toggle, the checkbox, the auto_download_attachment flag in the rcssyncnet
 * preferences and setDownloadAttachmentWifiEnabled all get the same new value.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class AutoDownloadAttachmentListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    AutoDownloadAttachmentListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The null check comes before isLoggedIn, so a missing user takes the login branch instead
        // of throwing.
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().isLoggedIn()) {
            // The box is read before it changes, so each click moves to the opposite state. For
            // example, unchecked becomes checked, true is stored, and true is passed on.
            if (!activity.autoDownloadAttachmentCheck.isChecked()) {
                activity.autoDownloadAttachmentCheck.setChecked(true);
                activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit()
                        .putBoolean("auto_download_attachment", true).commit();
                activity.setDownloadAttachmentWifiEnabled(true);
            } else {
                activity.autoDownloadAttachmentCheck.setChecked(false);
                activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("auto_download_attachment", false)
                        .commit();
                activity.setDownloadAttachmentWifiEnabled(false);
            }
        } else {
            // In the signed-out path nothing is stored. NewLoginActivity opens tagged with the
            // settings action, and this screen finishes.
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
            intent.setClass(activity.activity, NewLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
