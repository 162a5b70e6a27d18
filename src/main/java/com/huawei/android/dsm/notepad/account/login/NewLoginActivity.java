/*
 * Runs the login screen. It reads the account and password, validates and classifies the account,
 * applies a per-account lockout, then shows a progress dialog and starts a LoginThread. Small
 * listener classes wired in initViews call back into login, handleBack and the country picker, and
 * a chosen country comes back through onActivityResult. onLoginSuccess goes on to ShareActivity or
 * NotepadActivity and closes every activity registered in ActivityCollector. The static s_instance
 * lets other screens check whether a login screen is alive.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NewMainActivity;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.HashMap;
import java.util.Map;

public class NewLoginActivity extends Activity{

    Context context = null;
    /**
     * Set in onCreate and cleared in onDestroy; VerifyPhoneNumberActivity reads it through
     * getInstance to decide whether to start a new login screen.
     */
    private static NewLoginActivity s_instance = null;

    EditText accountInput;
    EditText passwordInput;
    String loginType;
    
    private Button loginButton;
    private Button returnButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    
    private ImageView countryFlagView;
    private TextView countryCodeView;
    private TextView countryNameView;
    private String countryName;
    /**
     * Replaced by the default_countrynum resource in initViews and later by the country picker; it
     * is prepended to phone-number accounts.
     */
    String countryCode = "86";

    String accountName;
    String password;
    /**
     * Set only by login: 1 for all-digit accounts, 2 for ASCII accounts without spaces.
     */
    int accountType = 0;
    
    private String savedAccount;
    private String savedPassword;

    /**
     * Keyed by accountName in the form login sends it, so phone accounts include the "00" and
     * country prefix; values are Integer failure counts.
     */
    @SuppressWarnings("rawtypes")
    Map failCounts = new HashMap();
    /**
     * Keyed the same way as failCounts; values are the Long time in milliseconds when the fifth or
     * a later failure was recorded.
     */
    @SuppressWarnings("rawtypes")
    Map lockTimes = new HashMap();
    Handler handler = new LoginHandler(this);

    /**
     * Kept in a field so onLoginSuccess and onDestroy can dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Returns null when no login activity sits between onCreate and onDestroy.
     */
    public static NewLoginActivity getInstance() {
        return s_instance;
    }

    public static void hideSoftInput(Context context) {
        // Toggles the soft keyboard whenever the input method manager reports it as active.
        InputMethodManager softInputMethod = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (softInputMethod.isActive()) {
            softInputMethod.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    void onLoginSuccess() {
        // The dialog exists only if login() got past validation and the lockout check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent successIntent = new Intent();
        successIntent.setAction("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS");
        // A recommend-reward launch opens ShareActivity with type 0 and the tell-friends text, and
        // sets the flag on NotepadActivity. Any other launch opens NotepadActivity and reports
        // RESULT_OK.
        if ("com.huawei.android.dsm.notepad.recommend_reward".equals(getIntent().getAction())) {
            successIntent.putExtra("type", 0);
            successIntent.putExtra("bookContent", getString(R.string.homepage_tell_friends_content));
            successIntent.setClass(context, ShareActivity.class);
            startActivity(successIntent);
            NotepadActivity.setFromRecommendReward(true);
        } else {
            successIntent.setClass(context, NotepadActivity.class);
            startActivity(successIntent);
            setResult(RESULT_OK);
        }
        // Finishes every activity registered in ActivityCollector, this one included, so the whole
        // login flow closes behind the new screen.
        ActivityCollector.finishAll();
        finish();
    }

    void showErrorDialog(String failMessage) {
        TextView message = new TextView(this);
        message.setText(failMessage);
        message.setTextColor(getResources().getColor(R.color.common_text_color));
        message.setTextSize(18);
        message.setPadding(10, 10, 10, 10);
        
        Dialog alertDialog = new DialogBuilder(NewLoginActivity.this).setCustomView(message).setPositiveButton(R.string.confirm, null).setTitle(R.string.fingerpaint_remind).create();
        // The dialog is not cancelable, so only the confirm button, which has no listener,
        // dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    // Counts failed attempts per account and locks the account after five failures
    @SuppressWarnings("unchecked")
    void recordLoginFailure() {
        // A missing entry means there was no earlier failure, so the count starts at 1.
        Integer failCount = (Integer) failCounts.get(accountName);
        Integer newFailCount = failCount == null ? 1 : failCount.intValue() + 1;
        failCounts.put(accountName, newFailCount);
        // Example: the fifth failure stores the current time, which login() checks against a
        // five-minute window. The sixth and later failures store a fresh time, which restarts the
        // window.
        if (newFailCount.intValue() >= 5) {
            lockTimes.put(accountName, System.currentTimeMillis());
        }
    }

    void login() {
        accountName = accountInput.getText().toString();
        password = passwordInput.getText().toString();
        // Only the two account-type branches below set validInput to true; every message branch
        // leaves it false, and the method returns after the toast.
        boolean validInput = false;
        // If the password passes isValidPassword, the account name is checked. If not, the checks
        // run in this order: empty account (with its own message when the password is also empty),
        // then empty password, then a password containing a space, then any other invalid
        // password.
        boolean validPassword = NotepadUtils.isValidPassword(password);
        if (validPassword) {
            if (accountName == null || TextUtils.isEmpty(accountName)) {
                Toast.makeText(NewLoginActivity.this, getText(R.string.please_input_username), Toast.LENGTH_SHORT).show();
            } else if (NotepadUtils.isDigits(accountName)) {
                validInput = true;
                accountType = 1;
            } else if (NotepadUtils.isAsciiWithoutSpace(accountName)) {
                validInput = true;
                accountType = 2;
            } else if (accountName.contains(" ")) {
                Toast.makeText(NewLoginActivity.this, getText(R.string.account_register_username_donot_have_kongge), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NewLoginActivity.this, getText(R.string.wrong_input_account_name), Toast.LENGTH_SHORT).show();
            }
        } else if (accountName == null || TextUtils.isEmpty(accountName)) {
            if (password == null || TextUtils.isEmpty(password)) {
                Toast.makeText(NewLoginActivity.this, getText(R.string.please_input_accountname_and_password), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NewLoginActivity.this, getText(R.string.please_input_username), Toast.LENGTH_LONG).show();
            }
        } else if (password == null || TextUtils.isEmpty(password)) {
            Toast.makeText(NewLoginActivity.this, getText(R.string.cryptoguard_inputbookpwd), Toast.LENGTH_SHORT).show();
        } else if (password.contains(" ")) {
            Toast.makeText(NewLoginActivity.this, getText(R.string.account_register_password_donot_have_kongge), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(NewLoginActivity.this, getText(R.string.wrong_input_account_password), Toast.LENGTH_SHORT).show();
        }
        
        if (!validInput) {
            return;
        }
        // Example: the digits 13800000000 with countryCode 86 become 008613800000000 and are sent
        // with loginType "2". ASCII names get "1" when isValidEmail accepts them and "0"
        // otherwise.
        if (accountType == 1) {
            loginType = "2";
            accountName = "00" + countryCode + accountName;
            NotepadLogger.writeLog("NewLoginActivity", "cell phone account name=" + accountName);
        } else if (accountType == 2) {
            if (NotepadUtils.isValidEmail(accountName)) {
                loginType = "1";
            } else {
                loginType = "0";
            }
        }
        
        // The lookup uses accountName as rewritten above, which is the same field
        // recordLoginFailure reads for its keys.
        Long lockTime = (Long)lockTimes.get(accountName);
        long now = System.currentTimeMillis();
        boolean canLogin = false;
        if (lockTime != null) {
            long during = now - lockTime.longValue();
            // 300000 ms is five minutes. Within that window the attempt is refused with a dialog.
            // After it, both the lock and the failure count for the account are dropped and login
            // goes ahead.
            if (during <= 300000) {
                showErrorDialog(getText(R.string.pwd_failed_over_five_times).toString());
                canLogin = false;
            } else {
                lockTimes.remove(accountName);
                failCounts.remove(accountName);
                canLogin = true;
            }
        } else {
            canLogin = true;
        }
        if (canLogin) {
            progressDialog = 
                ProgressDialog.show(context, getString(R.string.please_wait), getString(R.string.logining_now));
            // The request runs on a separate LoginThread that is given this activity.
            new LoginThread(NewLoginActivity.this).start();
        }
    }
    
    private void initViews() {
        // context must be set here, before any listener that reads activity.context runs, such as
        // RegisterClickListener and SelectCountryClickListener.
        context = this;
        returnButton = (Button) findViewById(R.id.new_login_mainss_return);
        returnButton.setOnClickListener(new LoginButtonListener(this));
        accountInput = (EditText) findViewById(R.id.new_login_main_account_content);
        accountInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        passwordInput = (EditText) findViewById(R.id.new_login_main_password_content);
        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        
        countryCodeView = (TextView) findViewById(R.id.select_country_content_num_login);
        countryCodeView.setOnClickListener(new SelectCountryClickListener(this));
        countryNameView = (TextView) findViewById(R.id.select_country_content_login);
        
        // Overwrites any previously chosen country with the defaults; onConfigurationChanged saves
        // the choice before this call and restores it after.
        countryCode = getText(R.string.default_countrynum).toString();
        countryName = getText(R.string.default_countryname).toString();
        countryCodeView.setText("(+" + countryCode + ")");
        countryNameView.setText(countryName);
        
        loginButton = (Button) findViewById(R.id.new_login_main_button_login);
        countryFlagView = (ImageView) findViewById(R.id.select_country_content_choice_login);
        loginButton.setOnClickListener(new LoginClickListener(this));

        forgetPasswordView = (TextView) findViewById(R.id.new_login_main_foget_password);
        forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));
        registerView = (TextView) findViewById(R.id.new_login_main_goto_register);
        registerView.setOnClickListener(new RegisterClickListener(this));
        countryFlagView.setOnClickListener(new CountryPickClickListener(this));
    }


    /**
     * Sends Back to a screen chosen from the launch action. The settings action goes to
     * SettingActivity, and the notepad login action goes to NotepadActivity with a
     * quick-experience action. Register, share and recommend-reward launches just finish. Any
     * other action goes to NewMainActivity with a back-to-main action, and no action goes to
     * NewMainActivity with no action set.
     */
    final void handleBack() {
        String action = getIntent().getAction();
        Intent backIntent = new Intent();
        if (action != null)
        {
            if (action.equals("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION"))
            {
                backIntent.setAction("com.huawei.android.dsm.notepad.account.login.TO_SETTING");
                backIntent.setClass(context, SettingActivity.class);
            }
            else if (action.equals("com.huawei.android.dsm.notepad.NotepadActivity.LOGIN_ACTION"))
            {
                backIntent.setAction("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE");
                backIntent.setClass(context, NotepadActivity.class);
            }
            else if (action.equals("com.huawei.android.dsm.notepad.account.register.LOGIN_ACTION"))
            {
                finish();
                return;
            }
            else if (action.equals("com.huawei.android.dsm.notepad.ShareActivity") || action.equals("com.huawei.android.dsm.notepad.recommend_reward"))
            {
                finish();
                return;
            }
            else
            {
                backIntent.setAction("com.huawei.android.dsm.notepad.account.login.BACK_TO_MAIN");
                backIntent.setClass(context, NewMainActivity.class);
            }
        }
        else
        {
            backIntent.setClass(context, NewMainActivity.class);
        }
        
        // Reached only by the branches that built backIntent; the finish-only branches return
        // earlier.
        startActivity(backIntent);
        finish();
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is inspected; requestCode is ignored.
        switch (resultCode)
        {
            // -1 is RESULT_OK, and the login screen closes.
            case -1:
                finish();
                return;
            // 0 is RESULT_CANCELED; when data is present, its CountryCode and CountryName extras
            // replace the current country and update both views.
            case 0:
                if (data != null) {
                    countryCode = data.getStringExtra("CountryCode");
                    countryName = data.getStringExtra("CountryName");
                    countryCodeView.setText("(+" + countryCode + ")");
                    countryNameView.setText(countryName);
                }
            // case 0 falls into default, which does nothing.
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The typed text and the chosen country are copied out first because setContentView and
        // initViews replace the views and reset the country fields to their defaults.
        NotepadUtils.hideSoftInput(NewLoginActivity.this);
        savedAccount = accountInput.getText().toString();
        savedPassword = passwordInput.getText().toString();
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setContentView(R.layout.new_login_main_land);

        }
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            setContentView(R.layout.new_login_main);
        }
        
        // The chosen country is held in locals across initViews and written back afterwards.
        String selectedCountryCode = countryCode;
        String selectedCountryName = countryName;
        initViews();
        countryCode = selectedCountryCode;
        countryName = selectedCountryName;
        // Empty values are skipped, which leaves the new fields blank.
        if (!TextUtils.isEmpty(savedAccount)) {
            accountInput.setText(savedAccount);
        }
        if (!TextUtils.isEmpty(savedPassword)) {
            passwordInput.setText(savedPassword);
        }
        countryCodeView.setText("(+" + countryCode + ")");
        countryNameView.setText(countryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the portrait or landscape layout to match the current orientation, the same two
        // layouts onConfigurationChanged switches between.
        if(NotepadUtils.isPortrait(this)) {
            setContentView(R.layout.new_login_main);
        }
        else {
            setContentView(R.layout.new_login_main_land);
        }
        // Registering lets onLoginSuccess close this screen through ActivityCollector.finishAll.
        ActivityCollector.add(this);
        s_instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {

        // Dismissing here keeps a showing dialog from outliving the window it belongs to.
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
        ActivityCollector.remove(this);
        // Cleared so that VerifyPhoneNumberActivity sees no login screen and starts a new one.
        s_instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs handleBack, and the event still goes on to the superclass handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failure counts and locks live only in this activity and are emptied on every resume, so
        // returning to the screen drops every lock and count.
        failCounts.clear();
        lockTimes.clear();
    }
}
