/*
 * Dispatches account and login results for the settings screen on the looper of the thread that
 * built the handler. The message code chooses between opening one of the account-info screens,
 * sending a login request, showing an error dialog, and handling the account click.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.LoginRequest;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class SettingActivityHandler extends Handler {
    final SettingActivity activity;

    SettingActivityHandler(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // What 19 comes from SyncNowClickListener. What 10 and 5 both pass an error text to
        // showWarningDialog. What 4 has no break, so after startOldUserAccountInfo it also runs case 7.
        switch (message.what) {
        // Codes other than 1, 2, 3, 4, 5, 7, 10 and 19 are ignored.
        case 1:
            SettingActivity.startAccountInfoPhoneTypeOne(activity);
            break;
        case 2:
            // Only this case passes the message itself on, so its payload reaches
            // startSafeEmailAccountInfo.
            SettingActivity.startSafeEmailAccountInfo(activity, message);
            break;
        case 4:
           SettingActivity.startOldUserAccountInfo(activity);
        case 7:
        	// Builds the request from the stored user info, passing the password as both the
        	// second and third arguments, with the app's current context. It is sent to the
        	// login-auth URL.
        	new LoginRequest(UserInfoUtil.getUserInfo().getAccount(), UserInfoUtil.getUserInfo().getPassword(),
                    UserInfoUtil.getUserInfo().getPassword(), DsmApp.getCurrentContext())
                    .send(AccountUrls.getUserLoginAuthUrl());
            break;
        case 10:
            SettingActivity.showWarningDialog(activity, activity.getText(R.string.login_error500).toString());
            break;

        case 3:
            SettingActivity.startAccountInfoPhoneTypeTwo(activity);
            break;
        case 5:
            SettingActivity.showWarningDialog(activity, activity.getText(R.string.check_userInfo_error).toString());
            break;
        case 19:
            SettingActivity.handleAccountClick(activity);
            break;
        }
    }

}
