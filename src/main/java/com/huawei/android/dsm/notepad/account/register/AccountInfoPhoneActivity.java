/*
 * Shows the signed-in phone account name with return, change-password and switch-account entries,
 * whose listeners call back into the helpers here. onCreate keeps the accountType extra only when
 * it is non-empty, and it registers the activity with ActivityCollector, which onDestroy undoes.
 * checkSyncState sends code 19 at once when no note sync or resource download is active. Otherwise
 * it shows a wait dialog and starts two threads. Those threads and the listeners share the
 * progressDialog and handler fields.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ActivityCollector;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

/**
 * 手机帐号信息界面
 */
public class AccountInfoPhoneActivity extends Activity {

	Context context;

	/**
	 * Set by checkSyncState only when a note sync or a resource download is active.
	 */
	Dialog progressDialog;

	private TextView currentAccountInfo;
	// 当前登录账号信息
	String currentAccount;
	// 帐号类型
	String accountType;

	private Button returnButton;
	private View changePasswordLayout;
	private View switchAccountLayout;

	/**
	 * Receives code 19 from checkSyncState when no sync is active.
	 */
	Handler handler = new AccountInfoPhoneDialogHandler(this);

	/**
	 * 创建切换帐号确认框
	 */
	static Dialog createSwitchAccountDialog(AccountInfoPhoneActivity activity) {
		String message = activity.getText(R.string.switch_account_hint_last).toString();
		return new DialogBuilder(activity.context).setTitle(R.string.switch_account).setMessage(message)
				.setPositiveButton(R.string.confirm, new AccountInfoPhoneSwitchListener(activity))
				.setNegativeButton(R.string.cancel, null).create();
	}

	/**
	 * 检查同步状态，正在同步时显示等待框
	 */
	static void checkSyncState(AccountInfoPhoneActivity activity) {
		String title = activity.getString(R.string.please_wait);
		String message = activity.getString(R.string.syncing_now_to_wait);
		// Both checks must be idle for the wait to be skipped. For example, with no note sync but
		// one active download, the wait dialog is shown.
		if (!NoteServerSyncManager.getInstance().isRunning() && !ResourceSyncManager.getInstance().hasActiveDownloads()) {
			activity.handler.sendEmptyMessage(19);
		} else {
			activity.progressDialog = ProgressDialog.show(activity.context, title, message);
			new AccountInfoPhoneSyncThread(activity).start();
			new AccountInfoPhoneWaitThread(activity).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 添加Activity到ActivityCollector
		super.onCreate(savedInstanceState);
		context = this;
		ActivityCollector.add(this);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing or empty extra leaves accountType null rather than storing an empty
			// string.
			if(!TextUtils.isEmpty(intent
				.getStringExtra("accountType")))
			accountType = intent
					.getStringExtra("accountType");
		}
		setContentView(R.layout.accountinfo_phone);

		// 显示账号信息
		currentAccount = UserInfoUtil.getUserInfo().getAccountName();
		currentAccountInfo = (TextView) this
				.findViewById(R.id.phone_current_account_info);
		// The name is read from UserInfoUtil, not from the intent, so it shows whichever account
		// is current when the page is created.
		currentAccountInfo.setText(currentAccount);

		returnButton = (Button) this.findViewById(R.id.account_info_phone_return);
		returnButton.setOnClickListener(new AccountInfoPhoneClickListener(this));

		// 修改密码按钮
		changePasswordLayout = this
				.findViewById(R.id.phone_change_password_layout);
		changePasswordLayout.setOnClickListener(new AccountInfoPhoneChangePasswordListener(this));
		// 切换帐号按钮
		switchAccountLayout = this
				.findViewById(R.id.phone_switch_account_layout);
		switchAccountLayout.setOnClickListener(new AccountInfoPhoneRefreshListener(this));

	}

	public final void handleBackKey() {
		Intent intent = getIntent();
		// With no action there is no known caller, so the page simply finishes.
		if (intent == null || TextUtils.isEmpty(intent.getAction())) {
			finish();
			return;
		} else if ("com.huawei.android.dsm.notepad.page.setting.SettingActivity".equals(
				intent.getAction())) {
			// This branch compares the action with the settings class name string. On a match, the
			// settings page is started before this one finishes.
			Intent that = new Intent();
			that.setClass(context, SettingActivity.class);
			startActivity(that);
			finish();
		} else {
			finish();
		}
	}
	
	/**
	 * 移除当前Activity
	 */
	@Override
	protected void onDestroy() {
		// 从ActivityCollector中移除当前Activity
		ActivityCollector.remove(this);
		super.onDestroy();
	}

	/**
	 * 处理按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBackKey();
			break;
		}
		// The back key still reaches the superclass after handleBackKey.
		return super.onKeyDown(keyCode, event);
	}

}
