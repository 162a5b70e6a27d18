/*
 * Background thread that runs one login through LoginLogicFactory with the activity's handler,
 * login type, account name and password, which keeps the network work off the UI thread.
 */
package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.LoginLogicFactory;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * 启动登录线程
 */
final class LoginThread extends Thread {

	private final NewLoginActivity activity;

	LoginThread(NewLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NotepadLogger.writeLog("NewLoginActivity", "accountType=" + activity.loginType + "==accountname"
					+ activity.accountName);
			final LoginLogicFactory loginFactory = new LoginLogicFactory(activity.handler, activity.loginType,
					activity.accountName, activity.password);
			loginFactory.login();
		} catch (final Exception e) {
			NotepadLogger.logException("NewLoginActivity", e);
		} finally {
			// The finally block dismisses the progress dialog both on success and after any caught
			// exception.
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
		}
	}
}
