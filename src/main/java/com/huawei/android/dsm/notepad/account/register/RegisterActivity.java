/*
 * Drives account sign-up. It collects a country code, phone number and password, validates them,
 * and passes a CertificateBean built from the device IMEI and IMSI to RegisterLogic.sendIM. After
 * each send, a background thread waits three minutes. If RegisterLogic still reports a
 * registration in progress, the thread posts code 4 to mRegHandler, which retries once and then
 * shows the SMS-failure dialog. mRegHandler also handles success (1) and failure (2): it clears
 * the RegisterLogic flags, then either opens SettingInfoActivity or shows an error toast. The
 * static hasSmsFail and regWaitThread outlive a single instance and are reset by RegisterDialog,
 * onStop and onDestroy.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.AccountMainActivity;
import com.huawei.android.dsm.notepad.account.login.CountryCodeAdapter;
import com.huawei.android.dsm.notepad.account.login.CountryItem;
import com.huawei.android.dsm.notepad.account.login.LoginActivity;
import com.huawei.android.dsm.notepad.account.login.LoginLogic;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration Activity
 */
public class RegisterActivity extends AccountMainActivity {

    private static final String TAG = "RegisterActivity";

    /**
     * Milliseconds the wait thread sleeps before treating SMS verification as timed out. 180000 ms
     * is three minutes, so with the single retry the user can wait up to six minutes.
     */
    private static final int VERY_SMS_TIMEOUT = 180000;

    /**
     * Static, so a timer started by one instance can still be interrupted by a later one; beginReg
     * replaces it and onDestroy interrupts it.
     */
    private static Thread regWaitThread = null;

    /**
     * Number of leading IMSI digits taken as the country code (MCC) when preselecting the spinner.
     */
    private static final int MCC_LENGTH = 3;

    private static final int PWD_MIN_LENGTH = 6;

    /**
     * Pixels added on each side of the "goto login" hit rectangle, so a 100x40 area becomes
     * 132x72.
     */
    private static final int EXPAND_SIZE = 16;

    /**
     * SMS verification failed flag
     */
    private static boolean hasSmsFail = false;

    /**
     * Registration data for the current attempt, built in register() and read again on success to
     * pass the full number to SettingInfoActivity.
     */
    private CertificateBean mCfBean;

    private EditText mCountryET;

    private EditText mPhoneNumET;

    private EditText mPasswordET;

    private TextView mGotoLoginTv;

    private Button mRegisterBtn;

    private Spinner mSpinner;

    private CheckBox mAgreeContract;

    private TextView mContractTv;

    /**
     * Backs the spinner; positions in mSpinnerListener index straight into this list, so it must
     * stay the same list the adapter was given.
     */
    private List<CountryItem> mCountryLists = new ArrayList<CountryItem>();

    /**
     * The single visible registration dialog; sendRegMessage dismisses the previous one before
     * replacing it.
     */
    private RegisterDialog mWaitDialog;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_main);
        Log.i("share",
                "getIntent Extras: " + getIntent().getExtras() + " action: "
                        + getIntent().getAction());
        initLayout();
    }

    private void initLayout() {
        mCountryET = (EditText) findViewById(R.id.country_num);
        mRegisterBtn = (Button)findViewById(R.id.reg_btn);
        mRegisterBtn.setOnClickListener(mRegOnClickListener);
        mPhoneNumET = (EditText) findViewById(R.id.phone_num);
        mPasswordET = (EditText) findViewById(R.id.reg_password);

        mGotoLoginTv = (TextView) findViewById(R.id.goto_login);
        mGotoLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        // enlarge the touch area of the "goto login" text
        final View gotoLoginParent = (View) mGotoLoginTv.getParent();
        // Posted to the parent so it runs after layout, when getHitRect returns real bounds; run
        // earlier, the rectangle would be empty and the delegate would cover nothing.
        gotoLoginParent.post(new Runnable() {
            public void run() {
                final Rect r = new Rect();
                mGotoLoginTv.getHitRect(r);
                r.top -= EXPAND_SIZE;
                r.bottom += EXPAND_SIZE;
                r.left -= EXPAND_SIZE;
                r.right += EXPAND_SIZE;
                gotoLoginParent.setTouchDelegate(new TouchDelegate(r, mGotoLoginTv));
            }
        });

        // Returning false leaves the IME action to default handling after moving focus or starting
        // registration.
        mPhoneNumET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mPasswordET.requestFocus();
                }
                return false;
            }
        });
        mPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    register();
                }
                return false;
            }
        });

        // Country list from LoginLogic; both the spinner adapter and the MCC match below use it.
        mCountryLists = LoginLogic.getInstance().getCountryCode(this);
        mSpinner = (Spinner) findViewById(R.id.select_country);
        mSpinner.setAdapter(new CountryCodeAdapter(mCountryLists, this));
        mSpinner.setPrompt(getString(R.string.select_country));
        // Preselects the country from the SIM by comparing the first three IMSI digits with each
        // item's MCC. A missing IMSI, or one of three digits or fewer, leaves mccImsi null, so
        // nothing is preselected.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        String mccImsi = null;
        if ((imsi != null) && (imsi.length() > MCC_LENGTH)) {
            mccImsi = imsi.substring(0, MCC_LENGTH);
            Log.i(TAG, "mccImsi: " + mccImsi);
        }
        // An IMSI starting with 310 is matched as if it started with 460.
        if ("310".equals(mccImsi)) {
            mccImsi = "460";
        }

        // The loop does not stop at a match, so if several items share the MCC the last one is
        // selected.
        for (int i = 0; i < mCountryLists.size(); i++) {
            CountryItem countryItem = mCountryLists.get(i);
            String mcc = countryItem.getMcc();
            if ((mccImsi != null) && mccImsi.equals(mcc)) {
                mSpinner.setSelection(i);
            }
        }

        mSpinner.setOnItemSelectedListener(mSpinnerListener);
        mAgreeContract = (CheckBox) findViewById(R.id.agree_contract);
        mContractTv = (TextView) findViewById(R.id.agree_contract_tv);
        mContractTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, ShowProtocolActivity.class);
                startActivity(intent);
            }
        });
        mPhoneNumET.requestFocus();
    }

    /**
     * Copies the selected item's country code into mCountryET, which is the value register()
     * validates and prefixes with "+".
     */
    private AdapterView.OnItemSelectedListener mSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CountryItem countryItem = mCountryLists.get(position);
            Log.e(TAG, "Select country index: " + position + "Country number: "
                    + countryItem.getCountryCode());
            mCountryET.setText(countryItem.getCountryCode());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Checks run in order and each failure returns early: contract checkbox, network, IMSI
     * present, then field validation. Only after all pass are the RegisterLogic flag and handler
     * set, the bean built, the waiting dialog shown and the request sent.
     */
    private void register() {
        if (!mAgreeContract.isChecked()) {
            // show dialog tips
            showAlarmDialog(getString(R.string.disagree_register), null);
        } else {
            // Hides the soft keyboard so it does not cover the dialogs that follow.
            if (getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) 
                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (!CheckNetworkUtil.checkNetwork(this)) {
                Toast.makeText(this, getResources().getString(R.string.login_error_net_null),Toast.LENGTH_SHORT).show();
                return;
            }

            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            String imsi = tm.getSubscriberId();

            // Without a SIM subscriber ID nothing is registered; a dialog is shown and no request
            // is sent.
            if (TextUtils.isEmpty(imsi)) {
                showAlarmDialog(getString(R.string.cannot_register), null);
                return;
            }

            // The "+" is added only to the stored and displayed number; validation gets the raw
            // text, because "+" would fail the digits-only check. Country "86" and phone
            // "13800000000" give "+8613800000000".
            String countryNum = "+" + mCountryET.getText().toString();
            String phoneNumber = mPhoneNumET.getText().toString();
            String password = mPasswordET.getText().toString();
            if (!verifyRegInfo(mCountryET.getText().toString(), phoneNumber, password)) {
                return;
            }
            // setRegFlag(true) must come before beginReg, because the wait thread posts a timeout
            // only while getRegisterFlag still returns true.
            if (!TextUtils.isEmpty(phoneNumber)) {
                RegisterLogic.getInstance().setRegFlag(true, this);
                // setListener
                RegisterLogic.getInstance().registerHandler(mRegHandler);
                // send the IM request for register
                mCfBean = new CertificateBean();
                mCfBean.setImei(imei);
                mCfBean.setImsi(imsi);
                mCfBean.setPhone(phoneNumber);
                mCfBean.setPassword(password);
                // store the country number and phone number
                mCfBean.setCountryNum(countryNum);
                // The dialog shows the full number in its waiting layout; beginReg then sends the
                // request and starts the timer.
                sendRegMessage(RegisterDialog.MSG_BEGIN_REG, countryNum + phoneNumber);
                beginReg(countryNum + phoneNumber);
            }
        }
    }

    /**
     * begin account Registration
     * @param phoneNumber
     *            phone registered to server
     */
    private void beginReg(final String phoneNumber) {
        // send the IM request for register
        RegisterLogic.getInstance().sendIM(this, mCfBean);
        // check whether time is out
        if ((regWaitThread != null) && (!regWaitThread.isInterrupted())) {
            // An earlier timer is interrupted so only one timeout can fire; its sleep ends with
            // InterruptedException and it posts nothing.
            regWaitThread.interrupt();
            regWaitThread = null;
        }

        // Sleeps for VERY_SMS_TIMEOUT, then posts code 4 with the number. It posts nothing if
        // interrupted, or if RegisterLogic no longer reports a registration in progress, for
        // example after success, failure or a cancel in RegisterDialog.
        regWaitThread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(VERY_SMS_TIMEOUT);
                    if (!Thread.currentThread().isInterrupted()
                            && RegisterLogic.getInstance().getRegisterFlag(RegisterActivity.this)) {
                        Log.i(TAG, "sms fail...");
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = phoneNumber;
                        mRegHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        regWaitThread.start();
    }

    /**
     * Register button click listener to begin register step
     */
    private View.OnClickListener mRegOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            register();
        }
    };

    /**
     * RegisterActivity handler, handles the register result messages
     */
    private Handler mRegHandler = new Handler() {
        // Bound to the thread that created the activity, so the wait thread reaches the UI only
        // through it. Code 4 comes from beginReg; the handler is also passed to RegisterLogic in
        // register().
        public void handleMessage(Message msg) {
            int what = msg.what;
            Log.i(TAG, "Register handler message: " + what);
            switch (what) {
            // register succeeded
            case 1:
                // Both flags are cleared first so a pending wait thread finds the registration
                // over and posts no timeout.
                RegisterLogic.getInstance().setRegFlag(false, RegisterActivity.this);
                RegisterLogic.getInstance().setHttpRegFlag(false);
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                // show toast, then start setting information activity
                showToast(getResources().getString(R.string.register_success));
                finish();
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, SettingInfoActivity.class);
                // The full number, e.g. "+8613800000000", comes from the bean built in register(),
                // so mCfBean must still hold that attempt's data when this runs.
                intent.putExtra("phone", 
                        mCfBean.getCountryNum() + mCfBean.getPhone());
                startActivity(intent);
                finish();
                break;

            // register failed
            case 2:
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                showToast(getResources().getString(R.string.error_register));
                RegisterLogic.getInstance().setRegFlag(false, RegisterActivity.this);
                RegisterLogic.getInstance().setHttpRegFlag(false);
                break;
            // SMS verification timed out
            case 4:
                // Handles a timeout; msg.obj carries the number passed to beginReg, which is
                // reused for a retry.
                String phoneNum = null;
                if (msg.obj != null) {
                    phoneNum = msg.obj.toString();
                }
                // A stored "type" other than -1 skips the retry. Otherwise the first timeout sets
                // hasSmsFail and calls beginReg again, which resends the request and restarts the
                // three-minute timer. The second timeout resets the flag and ends the attempt.
                int type = getSharedPreferences("phoneType", MODE_PRIVATE)
                        .getInt("type", -1);
                if ((type == -1) && !hasSmsFail) {
                    hasSmsFail = true;
                    // 1st time register failed, send again
                    beginReg(phoneNum);
                } else {
                    // 2nd time register failed, stop waiting
                    hasSmsFail = false;
                    // Clearing the flag stops a timer from posting again, and the new dialog shows
                    // its failure layout.
                    RegisterLogic.getInstance().setRegFlag(false, RegisterActivity.this);
                    sendRegMessage(RegisterDialog.MSG_SEND_SMS_FAIL, phoneNum);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Verify the legitimacy of the registration information function
     * 
     * @param num
     *            country number
     * @param phone
     *            phone number
     * @param pwd
     *            register password
     * @return true is check pass, or it returns false
     */
    private boolean verifyRegInfo(String num, String phone, String pwd) {
        // Tests run in order and stop at the first failure, which shows one alarm dialog whose
        // button either refocuses or clears a field. With country "86", phone "138" and password
        // "abc", every check passes until the length test, since 3 is below PWD_MIN_LENGTH of 6.
        // Empty strings match the digit patterns, so the emptiness checks must come first.
        boolean flag = true;
        if (TextUtils.isEmpty(num)) {
            flag = false;
            showAlarmDialog(getString(R.string.country_number_null), 
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mCountryET.requestFocus();
                        }
                    });
        } else if (!num.matches("[\\d]*")) {
            flag = false;
            showAlarmDialog(getString(R.string.country_number_illegal), 
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mCountryET.setText("");
                        }
                    });
        } else if ((phone != null)
                && (phone.length() < 1)) {
            flag = false;
            showAlarmDialog(getString(R.string.login_name_not_null), 
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mPhoneNumET.requestFocus();
                        }
                    });
        } else if (!phone.matches("[\\d]*")) {
            flag = false;
            showAlarmDialog(getString(R.string.phone_format), 
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mPhoneNumET.requestFocus();
                        }
                    });
        } else if ((pwd != null)
                && (pwd.length() < 1)) {
            flag = false;
            showAlarmDialog(getString(R.string.login_pass_null), 
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mPasswordET.setText("");
                        }
                    });
        } else if (pwd.length() < PWD_MIN_LENGTH) {
            flag = false;
            showAlarmDialog(getString(R.string.login_verify_pass), new View.OnClickListener() {
                public void onClick(View v) {
                    mPasswordET.setText("");
                }
            });
        }
        return flag;
    }

    @Override
    protected void onStop() {
        // Leaving the screen resets the retry state and clears RegisterLogic, so a later attempt
        // starts again from the first timeout.
        hasSmsFail = false;
        RegisterLogic.getInstance().clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Interrupting the static timer keeps it from posting code 4 to the handler of a destroyed
        // activity.
        if (regWaitThread != null) {
            regWaitThread.interrupt();
            regWaitThread = null;
        }
        super.onDestroy();
    }

    /**
     * Catch the back event and finish the activity
     * 
     * @param event
     *            must Event
     * @return boolean
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down finishes the activity, and the event still goes on to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Send registration messages to users
     * 
     * @param msg
     *            Message
     * @param phoneNum
     *            account need to reg on server
     */
    private void sendRegMessage(int msg, String phoneNum) {
        // A new dialog is built for each state change because RegisterDialog reads its status only
        // in onCreate, which runs on first show; sendMessage must therefore come before show().
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
        mWaitDialog = new RegisterDialog(this);
        mWaitDialog.sendMessage(msg, phoneNum);
        // Not cancelable, so Back cannot dismiss it; the user leaves it through its own button.
        mWaitDialog.setCancelable(false);
        mWaitDialog.show();
    }

    /**
     * Toast information  show function
     * 
     * @param s
     *            toast words to be shown
     */
    private void showToast(String s) {
        Toast.makeText(RegisterActivity.this, s, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * get hasSmsFail flag, this flag indicates whether the SMS verification
     * has already failed once
     * 
     * @return hasSmsFail flag
     */
    public static boolean getSmsFailFlag() {
        return hasSmsFail;
    }

    /**
     * set hasSmsFail flag
     * @param flag hasSmsFail
     */
    public static void setSmsFailFlag(boolean flag) {
        // RegisterDialog calls this with false when the user cancels a waiting registration; the
        // flag is static, so the value is shared across activity instances.
        hasSmsFail = flag;
    }
        
    /**
     * show dialog to deal with the alarm 
     * @param alarmWords words to be shown to user 
     * @param onClickListener action after user clicked
     */
    private void showAlarmDialog(String alarmWords, View.OnClickListener onClickListener) {
        // Builds an alarm dialog around a plain TextView; the given listener, which may be null,
        // is attached to the confirm button.
        TextView tv = new TextView(this);
        tv.setText(alarmWords);
        tv.setTextColor(getResources().getColor(R.color.common_text_color));
        tv.setTextSize(18);
        tv.setPadding(10, 10, 10, 10);
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        Dialog alarmDialog = builder.setView(tv)
            .setPositiveButton(R.string.confirm, onClickListener)
            .setTitle(R.string.scan_warn).create();
        // Not cancelable, so the user must press confirm, which runs the field's follow-up action
        // from verifyRegInfo.
        alarmDialog.setCancelable(false);
        alarmDialog.show();
    }
}
