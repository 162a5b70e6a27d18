/*
 * Shows the signed-in account name and offers safety-email binding, password change and account
 * switching; click listeners, worker threads and the handler call back into the static helpers
 * here. onCreate reads from the intent whether an email is already bound, and if one is, it locks
 * the input and hides the complete button's layout. startBindEmail shows a progress dialog and
 * starts a thread. bindEmail authenticates, fetches user info, tries the bind and posts one
 * numeric code to the handler. The helpers share emailAddress, progressDialog and handler, so
 * emailAddress must be set before bindEmail sends it.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.UserInfoRequest;
import com.huawei.android.dsm.notepad.account.login.ActivityCollector;
import com.huawei.android.dsm.notepad.account.login.AddLoginAcctHttpRequest;
import com.huawei.android.dsm.notepad.account.login.AddLoginAcctResponse;
import com.huawei.android.dsm.notepad.account.login.ServiceTokenAuthRequest;
import com.huawei.android.dsm.notepad.account.login.ServiceTokenAuthRsp;
import com.huawei.android.dsm.notepad.account.protocol.GetUserInfoResponse;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

/**
 * 已注册华为帐号的页面
 * 
 */
public class AccountInfoOldUserActivity extends Activity {

	Context context;
	private TextView currentAccountInfo;
	EditText bindEmailInput;
	
	private Button returnButton;
	private View changePasswordLayout;
	private View switchAccountLayout;

	// 是否绑定了安全邮箱
	private boolean safeEmailFlag = false;
	// 绑定的安全邮箱地址
	String emailAddress;
	Button completeButton;

	/**
	 * Shared with the helpers: startBindEmail and checkSyncState set it when they show a dialog,
	 * and bindEmail's finally block and onDestroy dismiss it.
	 */
	Dialog progressDialog;

	/**
	 * Receives the result codes that bindEmail posts, plus code 19 from checkSyncState when no
	 * sync is active.
	 */
	Handler handler = new AccountInfoOldUserHandler(this);

	/**
	 * 创建切换帐号确认框
	 */
	static Dialog createSwitchAccountDialog(AccountInfoOldUserActivity activity) {
		String message = activity.getText(R.string.switch_account_hint_last).toString();
		return new DialogBuilder(activity.context).setTitle(R.string.switch_account).setMessage(message)
				.setPositiveButton(R.string.confirm, new OldUserSwitchAccountListener(activity))
				.setNegativeButton(R.string.cancel, null).create();
	}

	/**
	 * 显示不可取消的提示框
	 */
	static void showWarnDialog(AccountInfoOldUserActivity activity, String message) {
		TextView view = new TextView(activity);
		view.setText(message);
		view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		view.setTextSize(18.0F);
		view.setPadding(10, 10, 10, 10);
		Dialog dialog = new DialogBuilder(activity).setCustomView(view).setPositiveButton(R.string.confirm, null)
				.setTitle(R.string.scan_warn).create();
		// Because the dialog is not cancelable, the back key does not close it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 读取输入的安全邮箱
	 */
	static void readBindEmail(AccountInfoOldUserActivity activity) {
		// Copies the field text as typed, with no trimming or checking. bindEmail sends this
		// value, so this must run before the bind request starts.
		activity.emailAddress = activity.bindEmailInput.getText().toString();
	}

	/**
	 * 显示进度框并启动绑定邮箱线程
	 */
	static void startBindEmail(AccountInfoOldUserActivity activity) {
		String title = activity.getString(R.string.please_wait);
		String message = activity.getString(R.string.bind_email_now);
		// The dialog is stored in the shared field before the thread starts, so bindEmail's
		// finally block and onDestroy can dismiss it.
		activity.progressDialog = ProgressDialog.show(activity.context, title, message);
		new OldUserInitThread(activity).start();
	}

	/**
	 * 检查同步状态，正在同步时显示等待框
	 */
	static void checkSyncState(AccountInfoOldUserActivity activity) {
		String title = activity.getString(R.string.please_wait);
		String message = activity.getString(R.string.syncing_now_to_wait);
		// Goes on at once only when note sync and resource downloads are both idle. For example,
		// with no note sync but one active download, the else branch still shows the wait dialog.
		if (!NoteServerSyncManager.getInstance().isRunning() && !ResourceSyncManager.getInstance().hasActiveDownloads()) {
			activity.handler.sendEmptyMessage(19);
		} else {
			activity.progressDialog = ProgressDialog.show(activity.context, title, message);
			new OldUserSyncStartThread(activity).start();
			new OldUserWaitDialogThread(activity).start();
		}
	}

	/**
	 * 鉴权后绑定安全邮箱，结果通过handler通知
	 */
	static void bindEmail(AccountInfoOldUserActivity activity) {
		// This runs on a worker thread. Each normal path ends in exactly one handler message. An
		// exception is logged and reported as code 7.
		try {
			Object authResult = new ServiceTokenAuthRequest()
					.send(AccountUrls.getServiceTokenAuthUrl());
			// 返回字符串表示接口地址被重定向，更新地址后重新请求
			if (authResult instanceof String) {
				String url = authResult.toString();
				NotepadLogger.writeLog("RedirectUpUrlUtil",
						"\u91cd\u5b9a\u5411\u4ee5\u524d\u7684ServiceTokenAuth \u63a5\u53e3\u5730\u5740=="
						+ AccountUrls.getServiceTokenAuthUrl());
				AccountUrls.setServiceTokenAuthUrl(url);
				NotepadLogger.writeLog("RedirectUpUrlUtil",
						"\u91cd\u5b9a\u5411\u4ee5\u540e\u7684ServiceTokenAuth \u63a5\u53e3\u5730\u5740=="
						+ AccountUrls.getServiceTokenAuthUrl());
				// Only one retry follows a redirect. If the second call also returns a String, the
				// cast below throws and the catch reports code 7.
				authResult = new ServiceTokenAuthRequest().send(AccountUrls.getServiceTokenAuthUrl());
			}
			// An auth call with no response at all is reported the same way as an exception, as
			// code 7.
			if (authResult == null) {
				activity.handler.sendEmptyMessage(7);
				return;
			}
			// Any auth result code other than "0" stops here with code 4, before user info is
			// requested.
			if (!((ServiceTokenAuthRsp) authResult).getResultCode().equals("0")) {
				activity.handler.sendEmptyMessage(4);
				return;
			}
			Object accountInfo = new UserInfoRequest().request(AccountUrls.getUserInfoUrl());
			if (accountInfo instanceof String) {
				// For user info, the new address is applied through RedirectUpUrlUtil instead of
				// the inline logging and setter calls used for the other two requests. As there,
				// it is retried only once.
				RedirectUpUrlUtil.redirectUserInfoAccountUrl(accountInfo.toString());
				accountInfo = new UserInfoRequest().request(AccountUrls.getUserInfoUrl());
			}
			if (accountInfo != null) {
				((GetUserInfoResponse) accountInfo).findUserInfo(UserInfoUtil.getUserInfo().getAccountName());
				// Only account type key "0" goes on to the bind request; any other type ends with
				// code 6.
				if ("0".equals(UserInfoUtil.getAccountTypeKey())) {
					Object bindResult = new AddLoginAcctHttpRequest(activity.emailAddress)
							.request(AccountUrls.getAddLoginAcctUrl());
					if (bindResult instanceof String) {
						String url = bindResult.toString();
						NotepadLogger.writeLog("RedirectUpUrlUtil",
								"\u91cd\u5b9a\u5411\u4ee5\u524d\u7684BindEmail \u63a5\u53e3\u5730\u5740=="
								+ AccountUrls.getAddLoginAcctUrl());
						AccountUrls.setAddLoginAcctUrl(url);
						NotepadLogger.writeLog("RedirectUpUrlUtil",
								"\u91cd\u5b9a\u5411\u4ee5\u540e\u7684BindEmail\u63a5\u53e3\u5730\u5740=="
								+ AccountUrls.getAddLoginAcctUrl());
						bindResult = new AddLoginAcctHttpRequest(activity.emailAddress)
								.request(AccountUrls.getAddLoginAcctUrl());
					}
					if (bindResult != null) {
						AddLoginAcctResponse response = (AddLoginAcctResponse) bindResult;
						// Result mapping: "0" gives 1, "70002002" gives 5, and any other code is
						// sent as what 2 with the code string in obj.
						if (response.getResultCode().equals("0")) {
							activity.handler.sendEmptyMessage(1);
							return;
						}
						if (response.getResultCode().equals("70002002")) {
							activity.handler.sendEmptyMessage(5);
							return;
						}
						Message message = new Message();
						message.obj = response.getResultCode();
						message.what = 2;
						activity.handler.sendMessage(message);
						return;
					}
					// A null bind response gives code 10, which is separate from the code 7 used
					// for auth and user-info failures.
					activity.handler.sendEmptyMessage(10);
					return;
				}
				activity.handler.sendEmptyMessage(6);
				return;
			}
			activity.handler.sendEmptyMessage(7);
		} catch (Exception e) {
			NotepadLogger.logException("AccountInfoOldUserActivity", e);
			activity.handler.sendEmptyMessage(7);
			return;
		} finally {
			// Runs on every path, including the early returns and the catch, so the dialog is
			// dismissed whichever code was sent.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 添加Activity到ActivityCollector
		super.onCreate(savedInstanceState);
		context = this;
		// Added here and removed in onDestroy, so ActivityCollector holds this instance only while
		// it is alive.
		ActivityCollector.add(this);
		setContentView(R.layout.accountinfo_olduser);

		// 穿参过来在表单中显示出来
		Intent intent = getIntent();
		if (intent != null) {
			// 是否绑定了安全邮箱
			safeEmailFlag = intent.getBooleanExtra(
					"safeEmail", false);
			// emailAddress comes from the intent only when an email is already bound. Otherwise it
			// stays null until readBindEmail fills it.
			if (safeEmailFlag) {
				emailAddress = intent
						.getStringExtra("emailAddress");
			}
		}
		// 显示待操作帐号信息
		// 邮箱
		currentAccountInfo = (TextView) this
				.findViewById(R.id.olduser_current_account_info);
		currentAccountInfo
				.setText(UserInfoUtil.getUserInfo().getAccountName());

		// 绑定的安全邮箱账号
		bindEmailInput = (EditText) this.findViewById(R.id.account_bind_email);
		// 下一步按钮布局
		View view = findViewById(R.id.old_user_complete_layout);
		// 完成按钮
		completeButton = (Button) findViewById(R.id.old_user_complete_btn);
		// 如果绑定了安全邮箱，则在要写入的文本框中显示绑定的安全邮箱,置灰，点击无响应，隐藏下一步按钮
		if (safeEmailFlag) {
			// The bound email is shown as a hint, not as text, so reading this field gives an
			// empty string.
			bindEmailInput.setHint(emailAddress);
			bindEmailInput.setClickable(false);
			bindEmailInput.setFocusable(false);
			view.setVisibility(View.INVISIBLE);
		}
		// 完成按钮
		completeButton.setOnClickListener(new AccountInfoOldUserEmailClickListener(this));
		// 修改密码按钮
		changePasswordLayout = this
				.findViewById(R.id.olduser_change_password_layout);
		changePasswordLayout.setOnClickListener(new OldUserChangeAccountListener(this));
		// 返回按钮
		returnButton = (Button) this.findViewById(R.id.olduser_return);
		returnButton.setOnClickListener(new OldUserActionListener(this));
		// 切换按钮
		switchAccountLayout = this
				.findViewById(R.id.olduser_switch_layout);
		switchAccountLayout.setOnClickListener(new OldUserSyncListener(this));
	}

	/**
	 * 处理返回按钮 从哪里来回哪里去
	 */
	final void handleBackKey() {
		Intent intent = getIntent();
		// With no action, or an empty one, there is no known caller, so the page just finishes.
		if (intent == null || TextUtils.isEmpty(intent.getAction())) {
			finish();
			return;
		} else if ("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION"
				.equals(intent.getAction())) {
			// When opened from settings with this action, the settings page is started again
			// before this one finishes.
			Intent that = new Intent();
			that.setClass(context, SettingActivity.class);
			startActivity(that);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * 关闭进度框并移除当前Activity
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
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
		// handleBackKey deals with back, but the event is still passed to the superclass
		// afterwards.
		return super.onKeyDown(keyCode, event);
	}
}
