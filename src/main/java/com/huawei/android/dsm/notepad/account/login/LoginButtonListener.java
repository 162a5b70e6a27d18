/*
 * Click listener that passes every click on its view to the activity's handleBack.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

/**
 * 按钮点击监听
 */
final class LoginButtonListener implements View.OnClickListener {

	private final NewLoginActivity activity;

	LoginButtonListener(NewLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
