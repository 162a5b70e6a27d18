/*
 * Entry screen of the notepad app. In onCreate it checks stored account data and either opens
 * NotepadActivity at once, starts a background auto-login, or shows a six-page swipeable banner
 * with login, no-login and quick-registration entries. The SMS registration path runs through
 * startSmsRegister and performSmsRegister. performSmsRegister asks the server for an access code,
 * sends the registration SMS, starts a one-second countdown timer and polls the server until it
 * confirms, fails or times out. Background work reports through numeric codes posted to handler,
 * and handleLoginMessage turns these into dialogs, toasts or the next screen. The static
 * countdownSeconds is shared by the timer ticks (code 21) and the polling loop, which stops when
 * it reaches zero.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.account.login.SmsAccessCodeRequest;
import com.huawei.android.dsm.notepad.account.login.SmsAccessCodeResponse;
import com.huawei.android.dsm.notepad.account.login.UserSmsAuthRequest;
import com.huawei.android.dsm.notepad.account.login.ChkUpSmsAuthHttpRequest;
import com.huawei.android.dsm.notepad.account.login.ChkUpSmsAuthResponse;
import com.huawei.android.dsm.notepad.account.login.UserSmsAuthRsp;
import com.huawei.android.dsm.notepad.account.register.PhoneNumRegisterActivity;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.util.Timer;

public class NewMainActivity extends Activity {
	/**
	 * Paired by index with BANNER_DRAWABLE_IDS; both must hold exactly six entries, because
	 * flipBanner wraps indexes at 0 and 5.
	 */
	private static final int[] BANNER_VIEW_IDS = new int[] {
			R.id.rl_iv1, R.id.rl_iv2, R.id.rl_iv3,
			R.id.rl_iv4, R.id.rl_iv5, R.id.rl_iv6
	};
	private static final int[] BANNER_DRAWABLE_IDS = new int[] {
			R.drawable.newmainfirst, R.drawable.newmainsecond,
			R.drawable.newmainthird, R.drawable.newmainforth,
			R.drawable.newmainfifth, R.drawable.newmainsixth
	};
	Intent mainIntent;
	/**
	 * Set by performSmsRegister to the auth response just before it posts code 28, when the server
	 * reports an existing cloud account.
	 */
	com.huawei.android.dsm.notepad.account.login.UserSmsAuthRsp rsps;
	/**
	 * X coordinate saved on ACTION_DOWN and compared on ACTION_UP to choose the swipe direction.
	 */
	private float touchStartX;
	private ViewFlipper detailsFlipper;
	private ViewFlipper tagFlipper;
	private TextView loginView;
	private Button noLoginButton;
	private TextView quickRegisterView;
	private ImageView[] bannerViews;
	/**
	 * Holds the decoded image for each banner page by index; entries are decoded and recycled as
	 * pages are swiped.
	 */
	private Bitmap[] bannerBitmaps;
	/**
	 * The same options object is passed to every banner decode in initViews and flipBanner.
	 */
	private Options bitmapOptions;// configuration of bitmap
	
    /**
     * 登录失败时的错误码提示
     */
    String errorDetail = "";
    private boolean active = true;
    /**
     * 是否为快速注册的新账号
     */
    boolean fastRegister = false;
    Dialog progressDialog;
	Dialog smsRegisterDialog;

    static boolean allowRetry = true;
    /**
     * 倒计时时长
     */
    static int countdownSeconds = 30;
    /**
     * 上下文环境
     */
    Context context;
    /**
     * 定时器
     */
    Timer countdownTimer;
    private int retryCount = 0;

    /**
     * userName, password and registerType are the credentials for autoLogin. They are filled from
     * stored account data in onCreate or by the SMS registration flow.
     */
    String userName;
    String password;
    String registerType;
    
    Dialog registerProgressDialog;

    /**
     * Background threads post numeric result codes here; handleLoginMessage gives each code its
     * meaning.
     */
    Handler handler = new NewMainHandler(this);
    /**
     * Set to true when polling starts and false when failure code 22 is handled. The timeout
     * failure in performSmsRegister is reported only while this is still true.
     */
    boolean registerPending = true;
    
    
	/**
	 * flip banner
	 * 
	 * @param current
	 * @param capable
	 */

	private void flipBanner(int current, int capable) {
		// Wraps around the six pages. Current 5 gives next 0 and previous 4; current 0 gives
		// previous 5.
		int nextAimIndex = (current != 5) ? current + 1 : 0;
		int preAimIndex = (current != 0) ? current - 1 : 5;

		int oldIndex = -1;
		int newIndex = -1;
		
		// Callers pass only 1 (forward) or -1 (backward); any other value leaves both indexes at
		// -1. Forward with current 2 gives old 1 and new 3. Page 2 stays loaded, the page behind
		// is freed, and the page ahead is decoded.
		switch(capable) {
		case 1:
			oldIndex = preAimIndex;
			newIndex = nextAimIndex;
			break;
		case -1:
			oldIndex = nextAimIndex;
			newIndex = preAimIndex;
			break;
		default:
			break;
		}
		
		// The view's image and background are cleared before recycling, so the view no longer
		// refers to a recycled bitmap.
		if (bannerBitmaps[oldIndex] != null) {
			bannerViews[oldIndex].setBackgroundResource(0);
			bannerViews[oldIndex].setImageBitmap(null);
			bannerBitmaps[oldIndex].recycle();
		}

		bannerBitmaps[newIndex] = BitmapFactory.decodeResource(getResources(), BANNER_DRAWABLE_IDS[newIndex],
				 bitmapOptions);
		bannerViews[newIndex].setImageBitmap(bannerBitmaps[newIndex]);
		bannerViews[newIndex].setBackgroundResource(R.drawable.main_bg2);
	}

	/**
	 * Copies every extra of the launching intent onto the outgoing intent so NotepadActivity
	 * receives them. Nothing is copied when there is no intent or it has no extras.
	 */
	private void putLaunchExtras(Intent mainIntent) {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				mainIntent.putExtras(extras);
			}
		}
	}

	/**
	 * 显示短信注册协议对话框
	 */
	static void showSmsRegisterDialog(NewMainActivity activity) {
		// Inflates the SMS registration agreement layout and wires its service link and agree
		// checkbox.
		View view = activity.getLayoutInflater().inflate(R.layout.sms_register, null);
		TextView gotoServiceView = (TextView) view.findViewById(R.id.sms_agree_protocol_goto_service);
		gotoServiceView.setOnClickListener(new NewMainProtocolClickListener(activity));
		CheckBox agreeCheckBox = (CheckBox) view.findViewById(R.id.create_sms_draw_checkbox);
		agreeCheckBox.setOnCheckedChangeListener(new NewMainCheckedChangeListener(activity));
		// Stored on the activity so startSmsRegister can dismiss it when registration begins.
		activity.smsRegisterDialog = new DialogBuilder(activity)
				.setTitle(R.string.agree_sms_register)
				.setCustomView(view)
				.setNeutralButton(R.string.OK, new NewMainAgreeClickListener(activity))
				.setNegativeButton(R.string.cancel, new NewMainNoOpClickListener(activity))
				.create();
		activity.smsRegisterDialog.show();
	}

	/**
	 * 处理登录与注册流程的消息
	 */
	static void handleLoginMessage(NewMainActivity activity, Message message) {
		// Every message first dismisses the login progress dialog, including countdown ticks.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (message.what) {
		// Code 10 is posted when a request returned null; both progress dialogs are closed before
		// the error is shown.
		case 10:
			if (activity.registerProgressDialog != null) {
				activity.registerProgressDialog.dismiss();
			}
			activity.showErrorDialog(activity.getText(R.string.login_error500).toString());
			break;
		// Code 11 targets NotepadActivity with a login-success action. For a fast-registered
		// account the activity stays open and a non-cancelable dialog shows the new user name and
		// password. Otherwise it moves on and finishes at once.
		case 11:
			activity.nextIntent = new Intent();
			activity.nextIntent.setAction("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS");
			activity.nextIntent.setClass(activity.context, NotepadActivity.class);
			activity.putLaunchExtras(activity.nextIntent);
			if (activity.fastRegister) {
				// 快速注册成功，展示账号和密码
				View view = activity.getLayoutInflater().inflate(R.layout.sms_register_succeed, null);
				TextView userNameView = (TextView) view.findViewById(R.id.huawei_user_name_detail);
				TextView passwordView = (TextView) view.findViewById(R.id.huawei_user_password_detail);
				userNameView.setText(activity.userName);
				passwordView.setText(activity.password);
				NewMainStartClickListener startUseListener = new NewMainStartClickListener(activity);
				NewMainChangePasswordClickListener modifyListener = new NewMainChangePasswordClickListener(activity);
				Dialog dialog = new DialogBuilder(activity)
						.setTitle(R.string.fast_register)
						.setCustomView(view)
						.setPositiveButton(R.string.start_use, startUseListener)
						.setNegativeButton(R.string.modify_account_password, modifyListener)
						.create();
				dialog.setCancelable(false);
				dialog.show();
			} else {
				activity.startActivity(activity.nextIntent);
				activity.finish();
			}
			break;
		case 12:
			activity.showErrorDialog(activity.getText(R.string.account_does_not_exist).toString());
			break;
		case 13:
			activity.showErrorDialog(activity.getText(R.string.enter_pwd_failed).toString());
			break;
		// Code 14 appends the server detail held in errorDetail to the generic failure text.
		case 14:
			activity.showErrorDialog(activity.getText(R.string.account_login_failed).toString()
					+ "(" + activity.getText(R.string.error_info_hint).toString() + activity.errorDetail + ")");
			break;
		// Code 21 is a timer tick. From 30 the value counts down to 0, where polling stops, then
		// to -1, and the next tick cancels the timer.
		case 21:
			// 倒计时
			if (countdownSeconds < 0) {
				activity.cancelCountdown();
			} else {
				countdownSeconds--;
			}
			break;
		// Code 22 is a registration failure. It stops the countdown, clears registerPending so the
		// timeout path reports nothing more, and falls back to phone-number registration.
		case 22:
			if (activity.registerProgressDialog != null) {
				activity.registerProgressDialog.dismiss();
			}
			activity.cancelCountdown();
			Toast.makeText(activity, activity.getText(R.string.up_register_failed), Toast.LENGTH_LONG).show();
			activity.registerPending = false;
			activity.goToPhoneRegister();
			break;
		// Code 23 means the SMS created a new account. It logs in with type "2" and flags
		// fastRegister, so code 11 later shows the generated credentials.
		case 23:
			if (activity.registerProgressDialog != null) {
				activity.registerProgressDialog.dismiss();
			}
			activity.registerType = "2";
			activity.fastRegister = true;
			activity.autoLogin();
			break;
		// Code 28 means the SMS matched an existing cloud account. It shows a login progress
		// dialog and starts the restore thread instead of autoLogin.
		case 28:
			if (activity.registerProgressDialog != null) {
				activity.registerProgressDialog.dismiss();
			}
			activity.fastRegister = false;
			String loginString = activity.getString(R.string.please_wait);
			String loginingString = activity.getString(R.string.logining_now);
			activity.progressDialog = ProgressDialog.show(activity.context, loginString, loginingString);
			new NewMainRestoreThread(activity).start();
			break;
		default:
			break;
		}
	}

    /**
     * 显示提示框，提示用户错误详情
     * 
     * @param errorDetail
     *            (String)错误详情
     */
    private void showErrorDialog(String errorDetail) {

        // The message is shown in a plain TextView styled here, not in a standard dialog message.
        TextView msg = new TextView(NewMainActivity.this);
        msg.setText(errorDetail);
        msg.setTextColor(getResources().getColor(R.color.common_text_color));
        msg.setTextSize(18);
        msg.setPadding(10, 10, 10, 10);

		Dialog dialog = new DialogBuilder(this)
                .setCustomView(msg)
                .setPositiveButton(R.string.confirm, null)// 确定
                .setTitle(R.string.scan_warn)// 提示
                .create();

        // The dialog cannot be dismissed by back or outside touch, only by the confirm button.
        dialog.setCancelable(false);
        dialog.show();
        // The width from the dimension resource is applied to the window after show().
        LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(lp);
    }

	private void initViews() {
		// The description text is hidden but still takes layout space.
		TextView appDescriptionText = (TextView) findViewById(R.id.azscsf);
		appDescriptionText.setVisibility(View.INVISIBLE);
		detailsFlipper = (ViewFlipper) findViewById(R.id.details);
		
		// One slot per banner page, matching the two static id arrays.
		bannerViews = new ImageView[6];
		bannerBitmaps = new Bitmap[6];
		
		for (int i = 0; i < bannerViews.length; i++) {
			bannerViews[i] = (ImageView) findViewById(BANNER_VIEW_IDS[i]);
		}

		this.bitmapOptions = new Options();
		this.bitmapOptions.outHeight = 800;
		this.bitmapOptions.outWidth = 800;
		// Only page 0 is decoded at start; the other pages are decoded by flipBanner as the user
		// swipes.
		bannerBitmaps[0] = BitmapFactory.decodeResource(getResources(), BANNER_DRAWABLE_IDS[0], bitmapOptions);
		bannerViews[0].setImageBitmap(bannerBitmaps[0]);
		bannerViews[0].setBackgroundResource(R.drawable.main_bg2);
		
		

		// The tag flipper cross-fades over 500 ms and is stepped in step with the details flipper
		// in onTouchEvent.
		tagFlipper = (ViewFlipper) findViewById(R.id.details_tag);
		tagFlipper.setInAnimation(new AlphaAnimation(0.0f, 1.0f));
		tagFlipper.getInAnimation().setDuration(500);
		tagFlipper.getInAnimation().setInterpolator(new AccelerateInterpolator());
		tagFlipper.setOutAnimation(new AlphaAnimation(1.0f, 0.0f));
		tagFlipper.getOutAnimation().setDuration(500);
		tagFlipper.getOutAnimation().setInterpolator(new AccelerateInterpolator());

		loginView = (TextView) findViewById(R.id.new_main_login);
		loginView.setClickable(true);
		loginView.setOnClickListener(new NewMainLoginClickListener(this));
		noLoginButton = (Button) findViewById(R.id.new_main_nologin_in);
		noLoginButton.setOnClickListener(new NewMainSyncClickListener(this));
		quickRegisterView = (TextView) findViewById(R.id.quick_register_bt);
		quickRegisterView.setOnClickListener(new NewMainFirstExperienceClickListener(this));
	}

	/**
	 * Opens NotepadActivity in quick-experience mode with the launch extras, then closes this
	 * screen.
	 */
	final void enterQuickExperience() {
		Intent mainIntent = new Intent();
		mainIntent.setAction("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE");
		mainIntent.setClass(this, NotepadActivity.class);
		putLaunchExtras(mainIntent);
		startActivity(mainIntent);
		finish();
	}
	/**
	 * 自动登录流程
	 */
	final void autoLogin() {
		// Kept in progressDialog so the next message handled by handleLoginMessage dismisses it.
		// Every caller sets userName, password and registerType before calling.
		String loginString = getString(R.string.please_wait);
		String loginingString = getString(R.string.logining_now);
		progressDialog = ProgressDialog.show(context, loginString,
				loginingString);
		NewMainBackupThread backupThread = new NewMainBackupThread(this);
		backupThread.start();
	}
    /**
     * 跳转到手机号注册页面
     */
    final void goToPhoneRegister() {
        // Uses request code 0, which onActivityResult checks so this screen closes after a
        // successful registration.
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.dsm.notepad.NewMainActivity");
        intent.setClass(context, PhoneNumRegisterActivity.class);
        startActivityForResult(intent, 0);
    }
    /**
     * 关闭倒计时
     */
    final void cancelCountdown() {
        // Safe to call repeatedly: the field is nulled, so later calls do nothing.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

	/**
	 * 开始上行短信注册
	 */
	static void startSmsRegister(NewMainActivity activity) {
		// Closes the agreement dialog and keeps registerProgressDialog so the handler and
		// performSmsRegister can dismiss it.
		if (activity.smsRegisterDialog != null) {
			activity.smsRegisterDialog.dismiss();
		}
		String waitString = activity.getString(R.string.please_wait);
		String registerString = activity.getString(R.string.account_register_now);
		activity.registerProgressDialog = ProgressDialog.show(activity.context, waitString, registerString);
		new NewMainSyncThread(activity).start();
	}

	/**
	 * 上行短信注册流程：获取短信发送地址，轮询服务器是否收到注册短信，最后设置密码
	 */
	static void performSmsRegister(NewMainActivity activity) {
		try {
			// A String response is a redirect address. The stored URL is updated and the request
			// is retried once.
			Object response = new SmsAccessCodeRequest().requestWithCookies(AccountUrls.getUpSmsAccessCodeUrl());
			if (response instanceof String) {
				// 服务器返回重定向地址，更新后重新请求
				RedirectUpUrlUtil.redirectGetAccessCodeUrl(response.toString());
				response = new SmsAccessCodeRequest().requestWithCookies(AccountUrls.getUpSmsAccessCodeUrl());
				NotepadLogger.writeLog("NewMainActivity", "登录请求发生重定向时间点" + System.currentTimeMillis());
			}
			// A null response maps to code 10. A non-"0" result code falls through to code 22
			// after this block.
			if (response == null) {
				activity.handler.sendEmptyMessage(10);
			} else if (response instanceof SmsAccessCodeResponse) {
				SmsAccessCodeResponse addressRsp = (SmsAccessCodeResponse) response;
				if ("0".equals(addressRsp.getResultCode())) {
					// After the SMS is sent, the timer first fires after 1 s and then every
					// second. Each tick lowers countdownSeconds, which bounds polling to about 30
					// seconds.
					NotepadUtils.sendRegistrationSms(addressRsp.getSmsAccessCode());
					activity.countdownTimer = new Timer();
					countdownSeconds = 30;
					activity.countdownTimer.schedule(new NewMainRefreshTimerTask(activity), 1000L, 1000L);
					activity.registerPending = true;
					new Object();
					boolean registered;
					boolean timedOut = false;
					// The loop ends on timeout, a null response, an error result code, an unknown
					// existCloudAccount value, or any auth response. Unexpected response types, an
					// SMS not yet received (existFlag not "1") and a missing authCode all re-query
					// at once.
					while (true) {
						if (countdownSeconds <= 0) {
							registered = false;
							timedOut = true;
							break;
						}
						Object queryResult = new ChkUpSmsAuthHttpRequest().requestWithCookies(AccountUrls.getChkUpSmsAuthUrl());
						if (queryResult instanceof String) {
							RedirectUpUrlUtil.redirectGetAuthCodeUrl(queryResult.toString());
							queryResult = new ChkUpSmsAuthHttpRequest().requestWithCookies(AccountUrls.getChkUpSmsAuthUrl());
						}
						if (queryResult == null) {
							activity.cancelCountdown();
							activity.handler.sendEmptyMessage(10);
							registered = false;
							break;
						}
						if (!(queryResult instanceof ChkUpSmsAuthResponse)) {
							continue;
						}
						ChkUpSmsAuthResponse queryRsp = (ChkUpSmsAuthResponse) queryResult;
						if (!"0".equals(queryRsp.getResultCode())) {
							activity.cancelCountdown();
							activity.handler.sendEmptyMessage(22);
							NotepadLogger.writeLog("NewMainActivity",
									"上行短信注册在查询服务器是否收到注册短信的流程中发生了异常 返回码:" + queryRsp.toString());
							registered = false;
							break;
						}
						// 服务器尚未收到注册短信
						if (!"1".equals(queryRsp.getExistFlag())) {
							continue;
						}
						// existCloudAccount must be "0", "1" or "2". Any other value fails with
						// code 22, and the countdown is then stopped by the handler.
						if (!"0".equals(queryRsp.getExistCloudAccount()) && !"2".equals(queryRsp.getExistCloudAccount())
								&& !"1".equals(queryRsp.getExistCloudAccount())) {
							activity.handler.sendEmptyMessage(22);
							NotepadLogger.writeLog("NewMainActivity",
									"上行短信注册在查询服务器是否收到注册短信的流程中发生了异常 返回码:" + queryRsp.toString());
							registered = false;
							break;
						}
						// The auth code is looked up by the serial id the server returned. Until
						// an entry appears under that id, polling continues.
						String authCode = (String) UserInfoUtil.accountMap.get(queryRsp.getSerialId());
						if (TextUtils.isEmpty(authCode)) {
							NotepadLogger.writeLog("NewMainActivity", "查询不到authcode");
							continue;
						}
						// The new account gets a random numeric password, which is stored in
						// password so the credentials dialog can show it.
						String virtualPhone = "virtualphone=" + DeviceIdHelper.getDeviceId();
						activity.password = NotepadUtils.randomNumericId();
						Object authResult = new UserSmsAuthRequest(virtualPhone, authCode, activity.password)
								.requestWithCookies(AccountUrls.getUserSmsAuthUrl());
						if (authResult instanceof String) {
							String redirectUrl = authResult.toString();
							NotepadLogger.writeLog("RedirectUpUrlUtil",
									"重定向以前的URL_SMS_LOGIN_AUTH 接口地址==" + AccountUrls.getUserSmsAuthUrl());
							AccountUrls.setUserSmsAuthUrl(redirectUrl);
							NotepadLogger.writeLog("RedirectUpUrlUtil",
									"重定向以后的URL_SMS_LOGIN_AUTH接口地址==" + AccountUrls.getUserSmsAuthUrl());
							authResult = new UserSmsAuthRequest(virtualPhone, authCode, activity.password)
									.requestWithCookies(AccountUrls.getUserSmsAuthUrl());
						}
						if (authResult == null) {
							activity.cancelCountdown();
							activity.handler.sendEmptyMessage(10);
							registered = false;
							break;
						}
						if (!(authResult instanceof UserSmsAuthRsp)) {
							continue;
						}
						UserSmsAuthRsp authRsp = (UserSmsAuthRsp) authResult;
						// On success the mobile phone number becomes userName. Existing cloud
						// account "1" leads to code 28 (restore), and other accepted values lead
						// to code 23 (new account and auto-login).
						if ("0".equals(authRsp.getResultCode())) {
							activity.userName = authRsp.getMobilePhone();
							if ("1".equals(queryRsp.getExistCloudAccount())) {
								activity.rsps = authRsp;
								activity.handler.sendEmptyMessage(28);
								registered = true;
							} else {
								activity.handler.sendEmptyMessage(23);
								registered = true;
							}
						} else {
							activity.handler.sendEmptyMessage(22);
							NotepadLogger.writeLog("NewMainActivity",
									"上行短信注册在最后设置密码的流程中发生了异常 返回码:" + authRsp.toString());
							registered = false;
						}
						break;
					}
					// Only a countdown exit reaches this report, and only while registerPending
					// has not been cleared by a handled failure.
					if (!registered && timedOut && activity.registerPending) {
						activity.cancelCountdown();
						activity.handler.sendEmptyMessage(22);
						NotepadLogger.writeLog("NewMainActivity",
								"上行短信注册在查询服务器是否收到注册短信的流程中因为查询不到而发生注册失败");
					}
					return;
				}
				activity.handler.sendEmptyMessage(22);
				NotepadLogger.writeLog("NewMainActivity",
						"上行短信注册在获取短信发送地址的流程中发生了异常 返回码:" + addressRsp.getResultCode());
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(22);
			NotepadLogger.logException(null, e);
			return;
		} finally {
			if (activity.registerProgressDialog != null) {
				activity.registerProgressDialog.dismiss();
			}
		}
	}
    

    /**
     * Built on code 11 and kept as a field so it outlives handleLoginMessage when the credentials
     * dialog is shown first.
     */
    Intent nextIntent;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both startActivityForResult calls here use request code 0.
		if (requestCode == 0 && resultCode  == RESULT_OK) {
			finish();
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_main);
		
		// Registered with ActivityCollector here and removed in onDestroy.
		com.huawei.android.dsm.notepad.account.login.ActivityCollector.add(this);
		
		context = this;
		
		// Returning with the BACK_TO_MAIN action skips all stored-account checks and simply shows
		// this screen.
		if (getIntent() == null || !"com.huawei.android.dsm.notepad.account.login.BACK_TO_MAIN".equals(getIntent().getAction())) {
	        UserInfoUtil.migrateLegacyUserInfo(this);
	        UserInfoUtil.loadUserInfo(this);
			// Complete user info with a user id goes straight to NotepadActivity.
			if (UserInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
	            NotepadLogger.writeLog("NewMainActivity", "用户信息配置文件 用户信息完整后台直接跳转");
	            UserInfoUtil.initAccountDir(UserInfoUtil.getUserInfo().getAccountName());
	            NotepadLogger.writeLog("NewMainActivity", "accountName:" + UserInfoUtil.getUserInfo().getAccountName());
	            Intent mainIntent = new Intent();
	            mainIntent.setAction("com.huawei.notepad.dsm.notepad.NewMainActivity.SUCCESS_LOAD_USER_FILE");
	            mainIntent.setClass(this, NotepadActivity.class);
	            putLaunchExtras(mainIntent);
	            startActivityForResult(mainIntent, 0);
	            finish();
			} else if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getAccountName())
	                && !TextUtils.isEmpty(UserInfoUtil.getEncryptedAccountPassword())
					&& TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
	            // An account name and encrypted password without a user id trigger a background
	            // login with the stored account type.
	            NotepadLogger.writeLog("NewMainActivity", "查询到用户信息配置文件不完整就在后台自动登录流程");
	            userName = UserInfoUtil.getUserInfo().getAccountName();
	            password = UserInfoUtil.getEncryptedAccountPassword();
	            registerType = UserInfoUtil.getUserInfo().getAccountType();
	            autoLogin();
		    } else if (UserInfoUtil.hasSyncLockFile()
	                && !TextUtils.isEmpty(UserInfoUtil.getDsmAccountName(this))
	                && !TextUtils.isEmpty(UserInfoUtil.getDsmAccountPassword(this))) {
	            // A sync lock file plus stored DSM credentials trigger a background login with
	            // account type "2".
	            NotepadLogger.writeLog("NewMainActivity", "查询到有rcs的同步文件并且accountManger里面有用户名和密码就走自动登录流程");
	            userName = UserInfoUtil.getDsmAccountName(this);
	            password = UserInfoUtil.getDsmAccountPassword(this);
	            registerType = "2";
	            autoLogin();
			} else {
	            UserInfoUtil.ensureSourceDir();
	            NotepadLogger.writeLog("NewMainActivity", "......");
			}
		}

		
		// The first_experience preference sends the user straight to quick-experience mode.
		SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// 返回是否快速体验
		if (preferences.getBoolean("first_experience", false)) {
			enterQuickExperience();
		}
		// Runs even after finish() was requested above, because finish() does not end onCreate.
		initViews();
	}

	@Override
	protected void onDestroy() {
		com.huawei.android.dsm.notepad.account.login.ActivityCollector.remove(this);
		// Open dialogs are dismissed before the window goes away, so none outlives the activity.
		if (registerProgressDialog != null) {
			registerProgressDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 获取手按下的 X 坐标
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// 获取手抬起的 X 坐标
			float touchEndX = event.getX();
			// flipBanner gets the page index from before the flip, which it uses to pick the pages
			// to free and decode.
			int currentPage = detailsFlipper.getDisplayedChild();
			// 向右滑动，显示上一页
			if (touchEndX > touchStartX) {
				flipBanner(currentPage, -1);

				detailsFlipper.setInAnimation(new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f));
				detailsFlipper.getInAnimation().setDuration(500);
				detailsFlipper.getInAnimation().setInterpolator(
						new AccelerateInterpolator());
				detailsFlipper.setOutAnimation(new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f));
				detailsFlipper.getOutAnimation().setDuration(500);
				detailsFlipper.getOutAnimation().setInterpolator(
						new AccelerateInterpolator());
				detailsFlipper.showPrevious();
				tagFlipper.showPrevious();
			} else if (touchEndX < touchStartX) {
				flipBanner(currentPage, 1);

				detailsFlipper.setInAnimation(new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f));
				detailsFlipper.getInAnimation().setDuration(500);
				detailsFlipper.getInAnimation().setInterpolator(
						new AccelerateInterpolator());
				detailsFlipper.setOutAnimation(new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f));
				detailsFlipper.getOutAnimation().setDuration(500);
				detailsFlipper.getOutAnimation().setInterpolator(
						new AccelerateInterpolator());
				detailsFlipper.showNext();
				tagFlipper.showNext();

			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
