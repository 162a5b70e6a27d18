/*
 * Screen where the user enters a new password twice. When both entries are non-empty, pass
 * NotepadUtils.isValidPassword and match, it shows a progress dialog and starts a
 * ConfirmPasswordCheckThread. The static helpers take the activity as an argument and read or
 * write its package-private fields, which lets the listener, thread and handler classes built
 * around this activity drive it. startVerifyPhoneNumber hands the phone number and new password to
 * VerifyPhoneNumberActivity; a RESULT_OK coming back is passed on to this screen's caller as it
 * finishes.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

public class ConfirmNewPasswordActivity extends Activity {

	private Button returnButton;
	private Button doneButton;
	EditText accountEdit;
	EditText passwordEdit;
	/**
	 * Set only when the launching intent has the CELL_PHONE_ACTION action and a cellPhoneNumber
	 * extra; otherwise it stays null, and null is what startVerifyPhoneNumber forwards.
	 */
	String cellPhoneNumber;
	String verifyCode;
	/**
	 * Both are overwritten from the text fields on every submitNewPassword call.
	 */
	String newPassword;
	String confirmPassword;
	/**
	 * Assigned only after all checks pass, right before the thread starts.
	 */
	Dialog progressDialog;
	Handler handler = new ConfirmPasswordHandler(this);

	static void showWarningDialog(ConfirmNewPasswordActivity activity, String message) {
		TextView messageView = new TextView(activity);
		messageView.setText(message);
		messageView.setTextColor(activity.getResources().getColor(R.color.common_text_color));
		messageView.setTextSize(18.0F);
		messageView.setPadding(10, 10, 10, 10);
		Dialog dialog = new CustomDialogBuilder(activity).setView(messageView)
				.setPositiveButton(R.string.confirm, null)
				.setTitle(R.string.scan_warn).create();
		// Non-cancelable, so back presses and outside touches do not close it.
		dialog.setCancelable(false);
		dialog.show();
	}

	static void startVerifyPhoneNumber(ConfirmNewPasswordActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("cellPhoneNumber", activity.cellPhoneNumber);
		intent.putExtra("cellPhoneNewPassword", activity.newPassword);
		intent.setClass(activity, VerifyPhoneNumberActivity.class);
		// Request code 0; onActivityResult does not check it, only the result code.
		activity.startActivityForResult(intent, 0);
	}

	// validates both inputs and starts requesting the verification code
	static void submitNewPassword(ConfirmNewPasswordActivity activity) {
		// accountEdit supplies the new password and passwordEdit the confirmation.
		activity.newPassword = activity.accountEdit.getText().toString();
		activity.confirmPassword = activity.passwordEdit.getText().toString();
		// Checks stop at the first failure: empty new password, empty confirmation, either entry
		// failing isValidPassword, then inequality. Example: two entries that each pass
		// isValidPassword but differ by one character reach the inner else branch, show a toast
		// and start no thread.
		if (TextUtils.isEmpty(activity.newPassword)) {
			Toast.makeText(activity, activity.getText(R.string.new_password_cannot_null),
					Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(activity.confirmPassword)) {
			Toast.makeText(activity, activity.getText(R.string.confir_new_password_cannot_null),
					Toast.LENGTH_LONG).show();
		} else if (NotepadUtils.isValidPassword(activity.newPassword)
				&& NotepadUtils.isValidPassword(activity.confirmPassword)) {
			if (activity.newPassword.equals(activity.confirmPassword)) {
				activity.progressDialog = ProgressDialog.show(activity,
						activity.getString(R.string.please_wait),
						activity.getString(R.string.get_verificode));
				new ConfirmPasswordCheckThread(activity).start();
			} else {
				Toast.makeText(activity, activity.getText(R.string.new_password_cannot_equals),
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, activity.getText(R.string.wrong_confirm_password_hint),
					Toast.LENGTH_LONG).show();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any other result, including a cancel, keeps this screen open with its fields as they
		// were.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmnewpassword);
		Intent intent = getIntent();
		if (intent != null
				&& "com.huawei.android.dsm.notepad.account.register.CELL_PHONE_ACTION".equals(intent
						.getAction())
				&& intent
						.getStringExtra("cellPhoneNumber") != null) {
			cellPhoneNumber = intent
					.getStringExtra("cellPhoneNumber");
		}
		accountEdit = (EditText) findViewById(R.id.confirm_password_main_account_content);

		accountEdit.setOnEditorActionListener(new ConfirmPasswordEditorListener(this));

		passwordEdit = (EditText) findViewById(R.id.confirm_password_main_password_content);

		passwordEdit.setOnEditorActionListener(new ConfirmPasswordSubmitListener(this));

		returnButton = (Button) findViewById(R.id.confirm_password_mainss_return);

		returnButton.setOnClickListener(new ConfirmPasswordBackListener(this));
		doneButton = (Button) findViewById(R.id.cofirm_new_password_done);
		doneButton.setOnClickListener(new ConfirmPasswordClickListener(this));
		
	}
}
