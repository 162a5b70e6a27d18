/*
 * Moves focus from the account field to the password field when the keyboard sends Next or the
 * Enter key (IME_NULL).
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 监听用户登陆有关输入事件
 */
final class LoginEditorActionListener implements TextView.OnEditorActionListener {

	private final NewLoginActivity activity;

	LoginEditorActionListener(NewLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
			activity.passwordInput.requestFocus();
			// Returning true consumes the action, so the default editor handling does not also
			// run.
			result = true;
		}
		return result;
	}
}
