/*
 * Runs the e-mail registration screen: the user enters an address and password, agrees to the
 * terms, and the account is created on the server. onCreate wires each view to a listener object
 * that receives this activity. The static helpers read and write the activity's package-private
 * fields (email, password, progressDialog, handler). Input flows from readInput into
 * checkAndRegister, which starts EmailRegisterSubmitThread behind a progress dialog. register
 * sends the request, follows at most one address redirect, and reports the outcome to handler as a
 * message code. The visible flag follows onPause and onResume, so warning dialogs are shown only
 * in the foreground.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ActivityCollector;
import com.huawei.android.dsm.notepad.account.protocol.DownLinkRegisterResponse;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

public class EmailRegisterActivity extends Activity{
	
	Context context;
	EditText addressEdit,passwordEdit;
	CheckBox agreeCheckBox;
	/**
	 * Hold whatever readInput last copied from the two edit fields, not the live text, so the
	 * checks and the request use that snapshot.
	 */
	String email;
	String password;
	private Button returnButton,registerButton;
	private TextView   loginLink,mobileRegisterLink,serviceLink;
	/**
	 * Set by checkAndRegister and startLogin; register dismisses it in its finally block, and
	 * onDestroy dismisses it again so it cannot outlive the activity.
	 */
	Dialog progressDialog;
	/**
	 * Starts true, is cleared in onPause and set again in onResume; only showWarnDialog reads it.
	 */
	boolean visible = true;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
	    super.onConfigurationChanged(newConfig);  
	} 
	/**
	 * Built in the field initializer with a reference to this activity. register posts 5 for
	 * result code "0", 2 for "70002002", 4 for any other code (carried as obj), and 10 for no
	 * result or an exception.
	 */
	Handler handler = new EmailRegisterHandler(this);

	// Shows a warning dialog with the given text, only while the activity is in the foreground
	static void showWarnDialog(EmailRegisterActivity activity, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		view.setTextSize(18.0F);
		view.setPadding(10, 10, 10, 10);
		Dialog dialog = new DialogBuilder(activity).setCustomView(view).setPositiveButton(R.string.confirm, null)
				.setTitle(R.string.scan_warn).create();
		dialog.setCancelable(false);
		// The dialog is built either way, but a warning that arrives while the activity is paused
		// is dropped, not queued for later.
		if (activity.visible) {
			dialog.show();
		}
	}

	// Tells the user the account is registered; confirming logs in with the new account
	static void showCodeSentDialog(final EmailRegisterActivity activity) {
		TextView view = new TextView(activity);
		// Appends activity.email, so readInput must have run for the dialog to name the address
		// that was registered.
		view.setText(activity.getText(R.string.register_success) + ": " + activity.email);
		view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		view.setTextSize(18.0F);
		view.setPadding(10, 10, 10, 10);
		Dialog dialog = new DialogBuilder(activity).setCustomView(view)
				.setPositiveButton(R.string.confirm, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startLogin(activity);
					}
				}).setTitle(R.string.publishblog_dialog_title).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	static void startLogin(EmailRegisterActivity activity) {
		String title = activity.getString(R.string.please_wait);
		String message = activity.getString(R.string.logining_now);
		activity.progressDialog = ProgressDialog.show(activity.context, title, message);
		new SendEmailCodeThread(activity).start();
	}

	static void readInput(EmailRegisterActivity activity) {
		activity.email = activity.addressEdit.getText().toString();
		activity.password = activity.passwordEdit.getText().toString();
	}

	// Validates the input and starts the registration when everything is fine
	static void checkAndRegister(EmailRegisterActivity activity) {
		// The first failing check wins: a user who has not ticked the agreement sees only that
		// toast, even if both fields are empty.
		if (!activity.agreeCheckBox.isChecked()) {
			Toast.makeText(activity.context, activity.getText(R.string.agrre_after_register).toString(), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.email)) {
			Toast.makeText(activity.context, activity.getText(R.string.email_address_cannot_null).toString(), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.password)) {
			Toast.makeText(activity.context, activity.getText(R.string.login_pass_null).toString(), Toast.LENGTH_SHORT).show();
		} else if (!NotepadUtils.isValidEmail(activity.email)) {
			Toast.makeText(activity.context, activity.getText(R.string.reinput_email_address).toString(), Toast.LENGTH_SHORT).show();
		} else if (!NotepadUtils.isValidPassword(activity.password)) {
			// Only an invalid password clears its field; an invalid address keeps its text for
			// editing.
			activity.passwordEdit.setText("");
			Toast.makeText(activity.context, activity.getText(R.string.reinput_password_).toString(), Toast.LENGTH_SHORT).show();
		} else {
			String title = activity.getString(R.string.please_wait);
			String message = activity.getString(R.string.account_register_now);
			activity.progressDialog = ProgressDialog.show(activity.context, title, message);
			new EmailRegisterSubmitThread(activity).start();
		}
	}

	// Sends the register request; a String result is a redirected server address to retry with
	static void register(EmailRegisterActivity activity) {
		try {
			// The request is sent synchronously and blocks until the server answers.
			Object result = new EmailRegisterHttpRequest(activity.email, activity.password).requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
			if (result instanceof String) {
				// Only one redirect is followed: if the retry also returns a String, the cast
				// below throws ClassCastException and the catch reports code 10.
				RedirectUpUrlUtil.redirectRegisterUrl(result.toString());
				// The retry reads the address back from AccountUrls after the update, so it goes to
				// the redirected server.
				result = new EmailRegisterHttpRequest(activity.email, activity.password).requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
			}
			if (result == null) {
				activity.handler.sendEmptyMessage(10);
			} else {
				DownLinkRegisterResponse response = (DownLinkRegisterResponse) result;
				// The server's result code is compared as a string, so "0" must match exactly.
				if (response.getResultCodeString().equals("0")) {
					activity.handler.sendEmptyMessage(5);
				} else if (response.getResultCodeString().equals("70002002")) {
					activity.handler.sendEmptyMessage(2);
				} else {
					// Unknown codes are forwarded as the message obj so the handler can show the
					// raw code.
					Message message = new Message();
					message.obj = response.getResultCodeString();
					message.what = 4;
					activity.handler.sendMessage(message);
				}
				// Logged after the message is posted, so logging never delays the handler.
				NotepadLogger.writeLog("EmailRegisterActivity", "dlr==" + response.toString());
			}
		} catch (Exception e) {
			// An exception is reported like a null result, with code 10.
			NotepadLogger.logException("EmailRegisterActivity", e);
			activity.handler.sendEmptyMessage(10);
			return;
		} finally {
			// Runs on the success, error and exception paths alike, so the progress dialog closes
			// however the request ends.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_register);
		// Registered here and removed in onDestroy, so the collector only holds live instances of
		// this activity.
		ActivityCollector.add(this);
		context = this;
		// add listener
		returnButton = (Button)findViewById(R.id.email_register_return);
		returnButton.setOnClickListener(new BackClickListener(this));
		loginLink = (TextView) findViewById(R.id.use_exist_userlogin_login);
		loginLink.setOnClickListener(new EmailRegisterLoginClickListener(this));
		mobileRegisterLink = (TextView) findViewById(R.id.phonemum_register);
		mobileRegisterLink.setOnClickListener(new EmailRegisterPhoneClickListener(this));
		agreeCheckBox = (CheckBox) findViewById(R.id.email_agree_protocol_checkbox);
		agreeCheckBox.setOnCheckedChangeListener(new EmailRegisterAgreeCheckListener(this));
		
		serviceLink = (TextView) findViewById(R.id.email_agree_protocol_goto_service);
		serviceLink.setOnClickListener(new EmailRegisterProtocolClickListener(this));
		addressEdit = (EditText) findViewById(R.id.email_register_address);
		passwordEdit = (EditText) findViewById(R.id.email_register_password);
		// Each field gets its own editor-action listener, so the keyboard action on the address
		// field and on the password field can behave differently.
		addressEdit.setOnEditorActionListener(new EmailRegisterDoneEditorListener(this));
		passwordEdit.setOnEditorActionListener(new EmailRegisterLoginEditorListener(this));
		registerButton = (Button)findViewById(R.id.email_register_complete_btn);
		registerButton.setOnClickListener(new EmailRegisterSubmitClickListener(this));
		
		// Html.fromHtml with <u> underlines the link texts so that they look clickable.
		loginLink.setText(Html.fromHtml("<u>"+getText(R.string.login_login).toString()+"</u>"));
		mobileRegisterLink.setText(Html.fromHtml("<u>"+getText(R.string.mobile_num_register).toString()+"</u>"));
		serviceLink.setText(Html.fromHtml("<u>"+getText(R.string.account_terms_of_service).toString()+"</u>"));

	}

	@Override
	protected void onDestroy() {
		
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		ActivityCollector.remove(this);
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		visible = false;
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		visible = true;
		super.onResume();
		
	}

}
