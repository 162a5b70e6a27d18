/*
 * Collects the old password, a new password and its repeat, checks them locally, and sends an
 * update-password request whose outcome is reported through the handler. onCreate takes the
 * account and its type from the intent and attaches editor-action listeners to the three inputs.
 * readInputs copies the fields into the activity. checkInputs validates them and then either sends
 * code 19 or waits for an active sync. changePassword sends the request and posts one result code.
 * The UI thread, listeners and worker threads share the password strings, progressDialog and
 * handler.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.GetSmsAuthCodeRequest;
import com.huawei.android.dsm.notepad.account.login.UpdateUserPwdByOldResponse;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * 
 * @Description: 修改密码页面
 * 
 */
public class ChangePasswordActivity extends Activity {

	Context context;
	/**
	 * Set only when both the userAccount and accountType extras are non-empty. Otherwise both stay
	 * null, and changePassword passes them on unchanged.
	 */
	String userAccount;
	/**
	 * 帐号类型
	 */
	String accountType;
	/**
	 * 旧密码
	 */
	String oldPassword;
	/**
	 * 新密码
	 */
	String newPassword;
	/**
	 * 新密码确认
	 */
	String confirmPassword;

	private Button returnButton;
	private Button completeButton;

	EditText verificationCodeInput;
	EditText oldPasswordInput;
	EditText newPasswordInput;

	/**
	 * Takes the numeric result codes posted by checkInputs and changePassword.
	 */
	Handler handler = new ChangePasswordHandler(this);

	/**
	 * 动态Progress框
	 */
	Dialog progressDialog;

	/**
	 * 显示不可取消的提示框
	 */
	static void showWarnDialog(ChangePasswordActivity activity, String message) {
		TextView view = new TextView(activity);
		view.setText(message);
		view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		view.setTextSize(18.0F);
		view.setPadding(10, 10, 10, 10);
		Dialog dialog = new DialogBuilder(activity).setCustomView(view).setPositiveButton(R.string.confirm, null)
				.setTitle(R.string.scan_warn).create();
		// Because the dialog is not cancelable, the back key does not dismiss it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 显示进度框并启动登录线程
	 */
	static void startLogin(ChangePasswordActivity activity) {
		String title = activity.getString(R.string.please_wait);
		String message = activity.getString(R.string.logining_now);
		// Kept in progressDialog, which changePassword's finally block and onDestroy dismiss.
		activity.progressDialog = ProgressDialog.show(activity.context, title, message);
		new ChangePasswordSubmitThread(activity).start();
	}

	/**
	 * 显示进度框并启动修改密码线程
	 */
	static void startChangePassword(ChangePasswordActivity activity) {
		String title = activity.getString(R.string.please_wait);
		String message = activity.getString(R.string.change_password_now);
		activity.progressDialog = ProgressDialog.show(activity.context, title, message);
		new ChangePasswordLoadThread(activity).start();
	}

	/**
	 * 读取输入框中的密码
	 */
	static void readInputs(ChangePasswordActivity activity) {
		activity.oldPassword = activity.oldPasswordInput.getText().toString();
		activity.newPassword = activity.newPasswordInput.getText().toString();
		// The repeat of the new password is read from verificationCodeInput, the third password
		// box set up in onCreate.
		activity.confirmPassword = activity.verificationCodeInput.getText().toString();
	}

	/**
	 * 校验输入的密码，通过后检查同步状态
	 */
	static void checkInputs(ChangePasswordActivity activity) {
		// Must follow readInputs: with the fields still null, isEmpty is true and only the first
		// toast shows. Checks stop at the first failure, in this order: empty old, empty new,
		// invalid old, invalid new, mismatch. For example, an old password with an empty new one
		// only shows the please-input-new toast and starts nothing.
		if (TextUtils.isEmpty(activity.oldPassword)) {
			Toast.makeText(activity.context, activity.getText(R.string.please_input_old_password).toString(),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.newPassword)) {
			Toast.makeText(activity.context, activity.getText(R.string.please_input_new_password).toString(),
					Toast.LENGTH_SHORT).show();
		} else if (!NotepadUtils.isValidPassword(activity.oldPassword)) {
			Toast.makeText(activity.context, activity.getText(R.string.old_password_wrong).toString(),
					Toast.LENGTH_SHORT).show();
		} else if (!NotepadUtils.isValidPassword(activity.newPassword)) {
			Toast.makeText(activity.context, activity.getText(R.string.new_password_wrong).toString(),
					Toast.LENGTH_SHORT).show();
		} else if (!activity.newPassword.equals(activity.confirmPassword)) {
			// newPassword is non-null here, so the equals call cannot throw; a different
			// confirmation shows the mismatch toast.
			Toast.makeText(activity.context, activity.getText(R.string._password_wrong_not_yizhi).toString(),
					Toast.LENGTH_SHORT).show();
		} else {
			String title = activity.getString(R.string.please_wait);
			String message = activity.getString(R.string.syncing_now_to_wait);
			// The same idle test as the account pages: code 19 goes out at once only when neither
			// note sync nor resource downloads are active.
			if (!NoteServerSyncManager.getInstance().isRunning() && !ResourceSyncManager.getInstance().hasActiveDownloads()) {
				activity.handler.sendEmptyMessage(19);
			} else {
				activity.progressDialog = ProgressDialog.show(activity.context, title, message);
				new ChangePasswordSyncThread(activity).start();
				new ChangePasswordWaitThread(activity).start();
			}
		}
	}

	/**
	 * 请求修改密码，结果通过handler通知
	 */
	static void changePassword(ChangePasswordActivity activity) {
		try {
			// Sends the account, its type, and the old and new passwords to the update-password
			// address.
			Object result = new GetSmsAuthCodeRequest(activity.userAccount, activity.accountType,
					activity.oldPassword, activity.newPassword).send(AccountUrls.getUpdateUserPwdByOldUrl());
			// 返回字符串表示接口地址被重定向，更新地址后重新请求
			if (result instanceof String) {
				String url = result.toString();
				NotepadLogger.writeLog("RedirectUpUrlUtil",
						"\u91cd\u5b9a\u5411\u4ee5\u524d\u7684UpdatePassword \u63a5\u53e3\u5730\u5740=="
						+ AccountUrls.getUpdateUserPwdByOldUrl());
				AccountUrls.setUpdateUserPwdByOldUrl(url);
				NotepadLogger.writeLog("RedirectUpUrlUtil",
						"\u91cd\u5b9a\u5411\u4ee5\u540e\u7684tUpdatePassword \u63a5\u53e3\u5730\u5740=="
						+ AccountUrls.getUpdateUserPwdByOldUrl());
				// Retried once after a redirect. A second String result fails the cast below and
				// ends in the catch with code 10.
				result = new GetSmsAuthCodeRequest(activity.userAccount, activity.accountType,
						activity.oldPassword, activity.newPassword).send(AccountUrls.getUpdateUserPwdByOldUrl());
			}
			// A null response and an exception both map to code 10.
			if (result == null) {
				activity.handler.sendEmptyMessage(10);
			} else {
				UpdateUserPwdByOldResponse response = (UpdateUserPwdByOldResponse) result;
				// Result mapping: "0" gives 1, "70002023" gives 3, "70002020" gives 4, and any
				// other code is sent as what 2 with the code string in obj.
				if (response.getResultCode().equals("0")) {
					activity.handler.sendEmptyMessage(1);
				} else if (response.getResultCode().equals("70002023")) {
					activity.handler.sendEmptyMessage(3);
				} else if (response.getResultCode().equals("70002020")) {
					activity.handler.sendEmptyMessage(4);
				} else {
					Message message = new Message();
					message.obj = response.getResultCode();
					message.what = 2;
					activity.handler.sendMessage(message);
				}
				// Logged after the handler message, for every non-null response.
				NotepadLogger.writeLog("ChangePasswordActivity", "dlr==" + response.toString());
			}
		} catch (Exception e) {
			// An exception is logged and reported as code 10, and finally still dismisses the
			// dialog.
			NotepadLogger.logException("ChangePasswordActivity", e);
			activity.handler.sendEmptyMessage(10);
			return;
		} finally {
			// Runs after both the normal path and the catch's return.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// Both extras must be non-empty before either one is stored.
			if (!TextUtils.isEmpty(intent
					.getStringExtra("userAccount"))) {
				if (!TextUtils.isEmpty(intent
						.getStringExtra("accountType"))) {
					userAccount = intent
							.getStringExtra("userAccount");
					accountType = intent
							.getStringExtra("accountType");
				}
			}
		}
		context = this;
		setContentView(R.layout.change_password);
		// 返回上一步按钮
		returnButton = (Button) this.findViewById(R.id.change_password_return);
		returnButton.setOnClickListener(new ChangePasswordCloseListener(this));

		// 旧密码输入框
		oldPasswordInput = (EditText) this
				.findViewById(R.id.change_password_oldpassword);
		// 聚焦在新密码输入框
		oldPasswordInput.setOnEditorActionListener(new ChangePasswordFocusNewListener(this));
		// 新密码输入框
		newPasswordInput = (EditText) this
				.findViewById(R.id.change_password_newpassword);
		// 聚焦于新密码再次输入框
		newPasswordInput
				.setOnEditorActionListener(new ChangePasswordFocusConfirmListener(this));

		// 新密码再次输入框
		verificationCodeInput = (EditText) this
				.findViewById(R.id.phonenum_register_verification_code);
		verificationCodeInput.setOnEditorActionListener(new ChangePasswordEditorListener(this));
		// 完成按钮
		completeButton = (Button) this
				.findViewById(R.id.change_password_complete_btn);
		completeButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

	/**
	 * 关闭进度框
	 */
	@Override
	protected void onDestroy() {
		// Dismisses any progress dialog still held in the field when the page is destroyed.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 处理按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes this page directly, with no settings redirect, and the event still
			// reaches the superclass afterwards.
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
