/*
 * Runs on the handler's thread and turns the login result code in msg.what into an activity
 * action, which in most cases is an error dialog.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;

/**
 * 处理登录结果
 */
final class LoginHandler extends Handler {

	private final NewLoginActivity activity;

	LoginHandler(NewLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			activity.showErrorDialog(activity.getText(R.string.login_error500).toString());
			break;
		case 11:
			activity.onLoginSuccess();
			break;
		case 12:
			activity.showErrorDialog(activity.getText(R.string.account_does_not_exist).toString());
			break;
		case 13:
			// A wrong password clears the password field and records the failure before the dialog
			// is shown.
			activity.passwordInput.setText("");
			activity.recordLoginFailure();
			activity.showErrorDialog(activity.getText(R.string.enter_pwd_failed).toString());
			break;
		case 14:
			// The error detail arrives in msg.obj and is appended in parentheses after the failure
			// text.
			String errorInfo = (String) msg.obj;
			activity.showErrorDialog(activity.getText(R.string.account_login_failed).toString() + "("
					+ activity.getText(R.string.error_info_hint).toString() + errorInfo + ")");
			break;
		}
	}
}
