/*
 * Runs the phone verification screen. It shows the number passed in the intent and runs a
 * 120-second countdown before a new code can be requested. It starts background threads either to
 * request a code or to reset the password with the entered code. The countdown, canResend, the two
 * dialogs and the input are package-visible so the helper classes can read and change them. On
 * success it dismisses its dialog, starts a login screen if none is alive, and returns RESULT_OK.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyPhoneNumberActivity extends Activity 
{
    private TextView phoneNumberView;
    private TextView resendView;
    private Button registerButton;
    private Button backButton;
    TextView countdownView;
    EditText verifyCodeInput;
    String phoneNumber;
    String newPassword;
    Dialog verifyDialog;
    Dialog resetDialog;
    /**
     * Seconds left before a new code can be requested; resetCountdown sets it back to 120.
     */
    int countdown = 120;
    /**
     * Null when no countdown is running; onCountdownTick and onDestroy cancel it and clear the
     * field.
     */
    Timer countdownTimer;
    /**
     * Turned on only when the countdown reaches zero; resetCanResend turns it off.
     */
    boolean canResend = false;
    Handler handler = new VerifyPhoneHandler(this);
    
    final void startCountdown() 
    {
        // Each call stores a new Timer; its task runs first after 1000 ms and then every 1000 ms.
        countdownTimer = new Timer();
        TimerTask countdownTask = new VerifyPhoneCountdownTask(this);
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    void onCountdownTick()
    {
        // Example: starting from 120, the 120th tick shows 0, and the 121st tick hides the text,
        // enables resending and stops the timer, about 121 seconds after the start.
        if (countdown == 0)
        {
            countdownView.setVisibility(View.INVISIBLE);
            canResend = true;
            Toast.makeText(this, getText(R.string.verifycode_hint1), Toast.LENGTH_SHORT).show();
            // The timer is cancelled and then nulled so onDestroy skips it and startCountdown can
            // store a new one.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        else
        {
            countdown--;
            countdownView.setText(getText(R.string.please_input_four_verificode_content1).toString()
                    + countdown + getText(R.string.after_second));
        }
    }

    void showErrorDialog(String failMessage)
    {
        TextView message = new TextView(this);
        message.setText(failMessage);
        message.setTextColor(getResources().getColor(R.color.common_text_color));
        message.setTextSize(18);
        message.setPadding(10, 10, 10, 10);

        // The dialog is not cancelable, so only the confirm button, which has no listener, closes
        // it.
        Dialog alertDialog = new DialogBuilder(this).setCustomView(message).setPositiveButton(R.string.confirm, null).setTitle(R.string.scan_warn).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    void dismissVerifyDialog()
    {
        if (verifyDialog != null)
        {
            verifyDialog.dismiss();
        }
    }

    void resetCanResend()
    {
        canResend = false;
    }

    void resetCountdown()
    {
        countdown = 120;
    }

    void showCountdown()
    {
        // Shows the current countdown value at once instead of waiting for the next tick.
        countdownView.setText(getText(R.string.please_input_four_verificode_content1).toString()
                + countdown + getText(R.string.after_second));
        countdownView.setVisibility(View.VISIBLE);
    }

    void onResetPasswordSuccess()
    {
        if (resetDialog != null)
        {
            resetDialog.dismiss();
        }
        Toast.makeText(this, R.string.reset_confirm_new_password_success, Toast.LENGTH_LONG).show();
        // When no login screen is alive (getInstance returns null), a new one is started so the
        // user ends up at login; otherwise none is started.
        if (NewLoginActivity.getInstance() == null)
        {
            Intent loginIntent = new Intent();
            loginIntent.setClass(this, NewLoginActivity.class);
            startActivity(loginIntent);
        }
        // RESULT_OK tells a caller waiting on this screen that the reset succeeded.
        setResult(RESULT_OK);
        finish();
    }

    void resetPassword()
    {
        // An empty code only shows a toast; otherwise a progress dialog is shown and a
        // VerifyPhoneLoginThread is started with this activity.
        if (verifyCodeInput.getText().toString() != null && !TextUtils.isEmpty(verifyCodeInput.getText().toString()))
        {
            // Kept in resetDialog so onResetPasswordSuccess can dismiss it.
            resetDialog = ProgressDialog.show(this, getString(R.string.please_wait),
                    getString(R.string.resetting_the_password));
            new VerifyPhoneLoginThread(this).start();
        }
        else
        {
            Toast.makeText(this, getText(R.string.verificode_can_not_null).toString(), Toast.LENGTH_LONG).show();
        }
    }

    void requestVerifyCode()
    {
        // Kept in verifyDialog so dismissVerifyDialog can close it.
        verifyDialog = ProgressDialog.show(this, getString(R.string.please_wait),
                getString(R.string.get_verificode));
        new VerifyPhoneSendCodeThread(this).start();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyphonenumber);
        
        Intent intent = getIntent();

        // Either extra may be absent, which leaves the matching field null.
        if (intent != null) 
        {
            phoneNumber = intent.getStringExtra("cellPhoneNumber");
            newPassword = intent.getStringExtra("cellPhoneNewPassword");
        }
        
        phoneNumberView = (TextView)findViewById(R.id.cell_phone_number_content);
        phoneNumberView.setText(getText(R.string.verificode_has_been_sent) + " " + phoneNumber);
        resendView = (TextView)findViewById(R.id.input_verify_code_content_content3);
        verifyCodeInput = (EditText)findViewById(R.id.input_verify_code);
        verifyCodeInput.setOnEditorActionListener(new VerifyPhoneEditorListener(this));
        backButton = (Button)findViewById(R.id.new_confirm_resetpwd_mainss_return);
        backButton.setOnClickListener(new VerifyPhoneBackListener(this));
        // canResend stays false until the countdown started below reaches zero.
        canResend = false;
        resendView.setOnClickListener(new VerifyPhoneGetCodeListener(this));
        countdownView = (TextView)findViewById(R.id.input_verify_code_content_time);
        registerButton = (Button)findViewById(R.id.new_confirm_reset_main_button_register);
        registerButton.setOnClickListener(new VerifyPhoneResendListener(this));
        startCountdown();
    }

    @Override
    protected void onDestroy() 
    {
        // Stopping the timer keeps the countdown task from running after the screen is destroyed.
        if (countdownTimer != null) 
        {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        
        super.onDestroy();
    }
}
