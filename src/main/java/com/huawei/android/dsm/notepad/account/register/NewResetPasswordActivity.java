/*
 * Runs the forgotten-password screen, where one account field takes either a phone number or an
 * e-mail address. submitReset picks the path: digits open ConfirmNewPasswordActivity with the
 * number prefixed by "00" and the country code, and a valid address starts
 * ResetPasswordCheckThread behind a progress dialog. resetPassword sends the e-mail reset request,
 * follows at most one redirect by storing the new address in AccountUrls, and reports the result
 * to handler as a message code. onActivityResult closes the screen after a confirmed reset, or
 * takes a country picked on another screen. The back key and returnToLogin lead to
 * NewLoginActivity.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ConfirmNewPasswordActivity;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.protocol.ResetPwdByEMailResponse;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class NewResetPasswordActivity extends Activity {    

	Context context;
	ResetPwdByEMailResponse resetResult;
	EditText accountEdit;
	
	private Button returnButton ;
	private Button registerButton ;
	private TextView countryNameView;
	private TextView countryCodeView;
	private ImageView countryFlag;

	private String countryName ;

	ProgressDialog progressDialog;
	/**
	 * countryCode starts as "86", but onCreate replaces it with the default_countrynum resource,
	 * and onActivityResult may replace it again.
	 */
	String account,countryCode = "86";
	
	Handler handler = new ResetPasswordHandler(this);
	View.OnClickListener clickListener = new ResetPasswordSuccessLoginListener(this);
	/**
	 * Opens NewLoginActivity with the reset action string and then finishes, so this screen leaves
	 * the back stack.
	 */
	final void returnToLogin(){
		Intent intent = new Intent();
		intent.setAction("com.huawei.android.dsm.notepad.account.register.RESET_PWD_ACTION");
		intent.setClass(NewResetPasswordActivity.this, NewLoginActivity.class);
		startActivity(intent);
		finish();
	}

	static void showRemindDialog(NewResetPasswordActivity activity, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		view.setTextSize(18.0F);
		view.setPadding(10, 10, 10, 10);
		Dialog dialog = new DialogBuilder(activity).setCustomView(view).setPositiveButton(R.string.confirm, null)
				.setTitle(R.string.fingerpaint_remind).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	// Shows the success message with the account highlighted in blue
	static void showResetSuccessDialog(NewResetPasswordActivity activity, String accountName, View.OnClickListener listener) {
		String prefix = activity.getText(R.string.reset_sucess_prestring).toString();
		String suffix = activity.getText(R.string.reset_sucess_sufstring).toString();
		SpannableString text = new SpannableString(new StringBuilder(String.valueOf(prefix)).append(accountName).append(suffix)
				.toString());
		text.setSpan(new ForegroundColorSpan(-16776961), prefix.length(), prefix.length() + accountName.length(), 33);
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		view.setTextSize(18.0F);
		view.setPadding(10, 10, 10, 10);
		Dialog dialog = new DialogBuilder(activity).setCustomView(view).setPositiveButton(R.string.confirm, listener)
				.setTitle(R.string.reset_password_text).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	// Phone numbers go to the SMS confirmation screen, e-mail addresses are reset on the server
	static void submitReset(NewResetPasswordActivity activity) {
		activity.account = activity.accountEdit.getText().toString();
		// A null or empty account shows the please-input toast and sends nothing.
		if (activity.account != null && !TextUtils.isEmpty(activity.account)) {
			// isDigits is tested first, so an all-digit entry always takes the phone path, even if
			// it could also be read as an e-mail address.
			if (NotepadUtils.isDigits(activity.account)) {
				Intent intent = new Intent();
				intent.setAction("com.huawei.android.dsm.notepad.account.register.CELL_PHONE_ACTION");
				intent.setClass(activity.context, ConfirmNewPasswordActivity.class);
				// With countryCode "86" and the account "12345", the extra is "008612345".
				intent.putExtra("cellPhoneNumber", "00" + activity.countryCode + activity.account);
				// Request code 0 is not checked in onActivityResult; only the result code decides
				// what happens.
				activity.startActivityForResult(intent, 0);
			} else if (NotepadUtils.isValidEmail(activity.account)) {
				String title = activity.getString(R.string.please_wait);
				String message = activity.getString(R.string.reset_password_now);
				activity.progressDialog = ProgressDialog.show(activity.context, title, message);
				new ResetPasswordCheckThread(activity).start();
			} else {
				Toast.makeText(activity, activity.getText(R.string.wrong_input_account_name), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, activity.getText(R.string.please_input_account), Toast.LENGTH_SHORT).show();
		}
	}

	// Sends the reset request; a String result is a redirected server address to retry with
	static void resetPassword(NewResetPasswordActivity activity) {
		try {
			Object result = new AccountInfoRequest(activity.account).send(AccountUrls.getResetPwdByEmailUrl());
			if (result instanceof String) {
				String url = result.toString();
				NotepadLogger.writeLog("RedirectUpUrlUtil",
						"\u91cd\u5b9a\u5411\u4ee5\u524d\u7684\u91cd\u7f6e\u5bc6\u7801\u63a5\u53e3\u5730\u5740=="
						+ AccountUrls.getResetPwdByEmailUrl());
				// Unlike registration, the redirected address is stored directly, so the retry
				// below and any later reset use the new server.
				AccountUrls.setResetPwdByEmailUrl(url);
				NotepadLogger.writeLog("RedirectUpUrlUtil",
						"\u91cd\u5b9a\u5411\u4ee5\u540e\u7684\u91cd\u7f6e\u5bc6\u7801 \u63a5\u53e3\u5730\u5740=="
						+ AccountUrls.getResetPwdByEmailUrl());
				result = new AccountInfoRequest(activity.account).send(AccountUrls.getResetPwdByEmailUrl());
			}
			// Casting null succeeds, so the null check below still works; a second String result
			// throws ClassCastException here, which the catch reports as code 1.
			ResetPwdByEMailResponse response = (ResetPwdByEMailResponse) result;
			if (result != null) {
				if (response.getResultCode().equals("0")) {
					// Success (0) and unknown codes (2) carry the response as obj; codes 3 and 4
					// carry nothing.
					activity.handler.sendMessage(activity.handler.obtainMessage(0, response));
				} else if (response.getResultCode().equals("70002008")) {
					activity.handler.sendEmptyMessage(3);
				} else if (response.getResultCode().equals("70002001")) {
					activity.handler.sendEmptyMessage(4);
				} else {
					activity.handler.sendMessage(activity.handler.obtainMessage(2, response));
				}
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			// An exception is reported like a null result; the finally block still closes the
			// progress dialog.
			NotepadLogger.logException(null, e);
			activity.handler.sendEmptyMessage(1);
			return;
		} finally {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves the screen
		// unchanged.
		switch (resultCode) { 
		case RESULT_OK:
			finish();
			break;
		case RESULT_CANCELED:
			// The country picker returns its choice through RESULT_CANCELED with extras; without
			// data the current country stays.
			if (data != null) {
				countryCode = data.getStringExtra("CountryCode");
				countryName = data.getStringExtra("CountryName");
				countryCodeView.setText("(+" + countryCode + ")");
				countryNameView.setText(countryName);
			}
			break;
		} 
	}


    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
         setContentView(R.layout.newreserpassword);         
         context = this;
         accountEdit = (EditText) findViewById(R.id.new_resetpwd_main_account_content);
         accountEdit.setOnEditorActionListener(new ResetPasswordEditorListener(this));
         registerButton = (Button) findViewById(R.id.new_reset_main_button_register);
         countryFlag = (ImageView) findViewById(R.id.select_country_content_choice);
 		 countryNameView = (TextView) findViewById(R.id.select_country_content);
 		 countryCodeView = (TextView) findViewById(R.id.select_country_content_num);
 		 countryCodeView.setOnClickListener(new ResetPasswordSelectCountryClickListener(this));
 		// Overwrites the field's initial "86" with the resource values before both views are
 		// filled.
 		countryCode =  getText(R.string.default_countrynum).toString();
		countryName =  getText(R.string.default_countryname).toString();
		countryCodeView.setText("(+" + countryCode + ")");
		countryNameView.setText(countryName);
		returnButton = (Button)findViewById(R.id.new_resetpwd_mainss_return);
		// The return button gets ResetPasswordSubmitClickListener, while the register button below
		// gets ResetPasswordEmailClickListener.
		returnButton.setOnClickListener(new ResetPasswordSubmitClickListener(this));
		
         registerButton.setOnClickListener(new ResetPasswordEmailClickListener(this));
         countryFlag.setOnClickListener(new ResetPasswordSelectCountryButtonListener(this));
    }


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After returnToLogin, the event still goes to super.onKeyDown, so the default back
		// handling also runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnToLogin();
		}
		return super.onKeyDown(keyCode, event);
	}
    
}
