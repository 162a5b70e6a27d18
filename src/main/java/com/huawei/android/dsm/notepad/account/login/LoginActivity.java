/*
 * Collects a country code, phone number and password, checks them, sends a JSON login request on a
 * worker thread and turns the server's numeric result into either a stored system account or an
 * error dialog. onCreate wires the views and country list (initLayouts) before preselecting a
 * country from the SIM and the launch extras (handAction). login() first copies the fields into
 * msdn, number, password and remePassword. mLoginResultHandler later reads those copies on the
 * main thread when code 0 arrives. The worker thread reaches the UI only by posting message codes
 * to that handler.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.AccountMainActivity;
import com.huawei.android.dsm.notepad.account.register.RegisterActivity;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.FusionField;
import com.huawei.android.dsm.notepad.util.NotepadServerConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AccountMainActivity
{
    private static final String TAG = "LoginActivity";

    public static final String INTENT_PHONE = "phone";

    public static final String INTENT_PASSWORD = "password";

    public static final String INTENT_MSDN = "msdn";

    private Spinner mSpinner;

    private EditText mCountryEditText;

    private EditText mPhoneEditText;

    private CheckBox mRememberBox;

    /**
     * Country code with a leading '+', e.g. "+86". It is filled in by login() and stored as the
     * account's MSDN extra on success.
     */
    private String msdn;

    /**
     * Phone digits without the country code. The server user ID is msdn + number, but the system
     * account is named by this value alone.
     */
    private String number;

    private String password;

    /**
     * When false, an empty password is passed to setSyncAccount, so no password is kept for the
     * account.
     */
    private boolean remePassword;

    private EditText mPasswordEditText;

    private Button mLoginButton;

    private ProgressDialog mWaitDialog;

    /**
     * Passwords shorter than six characters are refused before any request is sent.
     */
    private static final int PWD_MIN_LENGTH = 6;

    /**
     * Replaced in initLayouts by LoginLogic's cached list. Spinner positions and adapter rows both
     * index into this same list.
     */
    private List<CountryItem> mCountryLists = new ArrayList<CountryItem>();

    /**
     * An IMSI begins with the three-digit mobile country code, which handAction matches against
     * each CountryItem's MCC.
     */
    private static final int MCC_LENGTH = 3;

    private View.OnClickListener mLoginClickListener = new View.OnClickListener()
    {
	public void onClick(View v)
	{
	    LoginActivity.this.login();
	}
    };

    /**
     * Created as a field of the Activity on the main thread, so handleMessage runs on the UI
     * thread. The wait dialog is dismissed first, whatever the code.
     */
    private Handler mLoginResultHandler = new Handler()
    {
	public void handleMessage(Message msg)
	{
	    if (mWaitDialog != null)
	    {
		mWaitDialog.dismiss();
	    }

	    int okStrId;

	    // Code 0 is the server's success result. The other case labels are the server's error
	    // codes, plus 500 when no response came back.
	    final int LOGIN_OK = 0;

	    int what = msg.what;
	    Log.i(TAG, "Login handler message: " + what);
	    switch (what)
	    {
	        case LOGIN_OK:

		    Bundle bundle = new Bundle();
		    bundle.putString(LoginLogic.ACCOUNT_MSDN, msdn);

		    String pswd = password;
		    // With "remember" unchecked, setSyncAccount clears the stored password of an existing
		    // account, or adds a new account with an empty one.
		    if (!remePassword)
		    {
			pswd = "";
		    }
		    LoginLogic.getInstance().setSyncAccount(number, pswd, bundle, LoginActivity.this);
		    // Leaves the login flow, also closing any registration screen still open.
		    finishAccount();
		    break;

	        case 1001:

		    okStrId = R.string.login_error001;
		    showAlarmDialog(getString(okStrId), null);
		    break;

	        case 1002:

		    okStrId = R.string.login_error002;
		    showAlarmDialog(getString(okStrId), null);
		    break;

	        case 1032:

		    okStrId = R.string.login_error032;
		    showAlarmDialog(getString(okStrId), null);
		    break;

	        case 1003:

		    okStrId = R.string.login_error003;
		    showAlarmDialog(getString(okStrId), null);
		    break;

	        case 1004:

		    okStrId = R.string.login_error004;
		    showAlarmDialog(getString(okStrId), null);
		    break;

	        // Posted by the worker thread when sendHttpRequest returns null, meaning no response
	        // was obtained.
	        case 500:

		    okStrId = R.string.login_error500;
		    showAlarmDialog(getString(okStrId), null);
	        default:
		    break;
	    }
	}
    };

    private void finishAccount()
    {
	// FusionField keeps the open account screens. Only RegisterActivity instances are finished,
	// and this screen is always finished afterwards.
	if (!FusionField.mRunningAccountActivitiesList.isEmpty())
	{
	    for (int i = 0; i < FusionField.mRunningAccountActivitiesList.size(); i++)
	    {
		Activity runningActivity = FusionField.mRunningAccountActivitiesList.get(i);
		if (runningActivity instanceof RegisterActivity)
		{
		    runningActivity.finish();
		}
	    }
	}
	this.finish();
    }

    private void login()
    {
	// Hides the soft keyboard so it does not cover the wait dialog or an error dialog.
	if (null != getCurrentFocus())
	{
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// 国家码
	msdn = "+" + mCountryEditText.getText().toString();
	number = mPhoneEditText.getText().toString();
	password = mPasswordEditText.getText().toString();
	remePassword = mRememberBox.isChecked();
	// Validation uses the raw field and not msdn, because the leading '+' would fail the
	// digits-only check.
	if (!verifyLoginInfo(mCountryEditText.getText().toString(), number, password))
	{
	    return;
	}
	// 拼接登录用户名
	String userName = msdn + number;

	// The dialog is cancelable, but cancelling only hides it. The worker thread keeps running and
	// its result still reaches the handler.
	mWaitDialog = new ProgressDialog(this);
	mWaitDialog.setMessage(getString(R.string.login_wait));
	mWaitDialog.setCancelable(true);
	mWaitDialog.show();
	JSONObject jo = null;
	try
	{
	    jo = LoginLogic.getInstance().createHeader(userName, password);
	}
	catch (JSONException e1)
	{
	    e1.printStackTrace();
	}

	// If createHeader threw, no request is sent and the user sees error 1002.
	if (jo == null || TextUtils.isEmpty(jo.toString()))
	{
	    Log.i(TAG, "Login Fail...");
	    mLoginResultHandler.sendEmptyMessage(1002);
	    return;
	}

	// The JSON text is encoded with the platform default charset and captured as final for the
	// worker thread.
	final byte[] aData = jo.toString().getBytes();
	new Thread(new Runnable()
	{
	    public void run()
	    {
		// Runs the blocking network call on this worker thread, keeping it off the UI thread.
		Object result = new LoginHttpHelper(aData).sendHttpRequest(NotepadServerConstants.LOGIN_TCS_URL);

		if (result == null)
		{
		    mLoginResultHandler.sendEmptyMessage(500);

		}
		else
		{
		    JSONObject jo = (JSONObject) result;

		    // The "result" string is parsed as an int and posted as the message code. For example,
		    // {"result":"0"} posts 0, which stores the account, while a reply without "result"
		    // posts 1001.
		    if (jo != null && jo.has("result"))
		    {
			String resultkey = String.valueOf(1001);

			try
			{
			    resultkey = jo.getString("result");
			}
			catch (JSONException e)
			{
			    e.printStackTrace();
			    mLoginResultHandler.sendEmptyMessage(1001);
			}

			int code = Integer.parseInt(resultkey);

			mLoginResultHandler.sendEmptyMessage(code);
			Log.i(TAG, "Login code: " + code);
		    }
		    else
		    {
			mLoginResultHandler.sendEmptyMessage(1001);
		    }
		}
	    }
	}).start();
    }

    /**
     * initLayouts must run first, because handAction uses mSpinner and mCountryLists, which it
     * sets up.
     */
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.login_main);
	initLayouts();
	handAction();
    }

    private void handAction()
    {
	// The subscriber ID can be null, for example without a SIM, which the length check below
	// guards against.
	TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

	// 获得SIM卡的IMSI
	String imsi = tm.getSubscriberId();

	// IMSI前三位：MCC
	String mccImsi = null;

	// An IMSI of three digits or fewer leaves mccImsi null, so no country is preselected.
	if (imsi != null && imsi.length() > MCC_LENGTH)
	{
	    mccImsi = imsi.substring(0, MCC_LENGTH);
	    Log.i(TAG, "mccImsi: " + mccImsi);
	}

	// 将MCC 310（美国）当作460（中国大陆）处理
	if ("310".equals(mccImsi))
	{
	    mccImsi = "460";
	}

	// 获取mcc字段相同的国家选中
	for (int i = 0; i < mCountryLists.size(); i++)
	{
	    CountryItem countryItem = mCountryLists.get(i);
	    String mcc = countryItem.getMcc();
	    if (mccImsi != null && mccImsi.equals(mcc))
	    {
		mSpinner.setSelection(i);
	    }
	}

	// 自动填充用户名、密码
	Bundle aBundle = getIntent().getExtras();
	// setMsdnByCC runs after the MCC match, so a country code passed in the launch extras
	// overrides the SIM's country.
	if (aBundle != null)
	{
	    String phoneNumber = aBundle.getString(LoginLogic.ACCOUNT_USERNAME);
	    String password = aBundle.getString(LoginLogic.ACCOUNT_PASSWORD);
	    String msdn = aBundle.getString(LoginLogic.ACCOUNT_MSDN);

	    mPhoneEditText.setText(phoneNumber);
	    mPasswordEditText.setText(password);
	    setMsdnByCC(msdn);
	}

    }

    /**
     * Strips one leading '+' (for example "+86" becomes "86") and selects each entry whose country
     * code equals the rest. Selecting an entry fires mSpinnerListener, which copies that code into
     * mCountryEditText.
     */
    private void setMsdnByCC(String msdn)
    {
	Log.i(TAG, "msdn: " + msdn);
	if (!TextUtils.isEmpty(msdn))
	{
	    if (msdn.startsWith("+"))
	    {
		msdn = msdn.substring(msdn.indexOf("+") + 1);

	    }
	    for (int i = 0; i < mCountryLists.size(); i++)
	    {
		CountryItem countryItem = mCountryLists.get(i);
		String cc = countryItem.getCountryCode();
		if (msdn != null && msdn.equals(cc))
		{
		    mSpinner.setSelection(i, true);
		}
	    }
	}
    }

    protected void onResume()
    {
	Log.i(TAG, "mCountryEditText2: " + mCountryEditText.getText());
	super.onResume();
    }

    private void initLayouts()
    {
	mCountryEditText = (EditText) findViewById(R.id.country_num);
	mPhoneEditText = (EditText) findViewById(R.id.phone_num);
	mPasswordEditText = (EditText) findViewById(R.id.login_password);

	// 配置键盘“下一步”
	mPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
	{
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	    {
		// Moves focus to the password field. Returning false still lets the default handling of
		// the action run.
		if (actionId == EditorInfo.IME_ACTION_NEXT)
		{
		    mPasswordEditText.requestFocus();
		    return false;
		}
		return false;
	    }
	});
	mPhoneEditText.requestFocus();

	mRememberBox = (CheckBox) findViewById(R.id.remember_cb);

	// 配置键盘“发送”
	mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
	{
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	    {
		// The keyboard's Send action starts the same login as the button.
		if (actionId == EditorInfo.IME_ACTION_SEND)
		{
		    LoginActivity.this.login();
		}
		return false;
	    }
	});
	mLoginButton = (Button) findViewById(R.id.login_btn);
	mLoginButton.setText(getString(R.string.login_login));
	mLoginButton.setOnClickListener(mLoginClickListener);

	// The list must be loaded before the adapter is built, because the adapter and the spinner
	// listener both index into it.
	mCountryLists = LoginLogic.getInstance().getCountryCode(this);

	mSpinner = (Spinner) findViewById(R.id.select_country);
	// 创建国家码适配器
	CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(mCountryLists, this);

	// 为Spinner绑定adapter
	mSpinner.setAdapter(countryCodeAdapter);
	mSpinner.setPrompt(getString(R.string.select_country));
	// Choosing a country writes its code into mCountryEditText, and that text is what login()
	// uses. The user can still edit the field by hand.
	mSpinner.setOnItemSelectedListener(mSpinnerListener);
    }

    private AdapterView.OnItemSelectedListener mSpinnerListener = new AdapterView.OnItemSelectedListener()
    {
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
	    CountryItem citem = mCountryLists.get(position);
	    Log.e(TAG, "Select country index: " + position + "Country number: " + citem.getCountryCode());
	    mCountryEditText.setText(citem.getCountryCode());
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
	}
    };

    /**
     * The checks run in order and stop at the first failure, showing a single dialog whose OK
     * button focuses or clears the field at fault. The pattern "[\\d]*" also matches an empty
     * string, so emptiness is tested separately first. For example, "86" passes, while "86a"
     * triggers the country_number_illegal dialog.
     */
    private boolean verifyLoginInfo(String countryCode, String phoneNumber, String password)
    {
	boolean result = true;
	if (TextUtils.isEmpty(countryCode))
	{
	    result = false;
	    showAlarmDialog(getString(R.string.country_number_null), new View.OnClickListener()
	    {

		public void onClick(View v)
		{
		    mCountryEditText.requestFocus();
		}
	    });
	    return result;
	}
	else if (!countryCode.matches("[\\d]*"))
	{
	    result = false;
	    showAlarmDialog(getString(R.string.country_number_illegal), new View.OnClickListener()
	    {
		public void onClick(View v)
		{
		    mCountryEditText.setText("");
		}
	    });
	    return result;
	}
	else if (phoneNumber != null && phoneNumber.length() < 1)
	{
	    result = false;
	    showAlarmDialog(getString(R.string.login_name_not_null), new View.OnClickListener()
	    {
		public void onClick(View v)
		{
		    mPhoneEditText.requestFocus();
		}
	    });
	    return result;
	}
	else if (!phoneNumber.matches("[\\d]*"))
	{
	    result = false;
	    showAlarmDialog(getString(R.string.phone_format), new View.OnClickListener()
	    {
		public void onClick(View v)
		{
		    mPhoneEditText.requestFocus();
		}
	    });
	    return result;
	}
	else if (password != null && password.length() < 1)
	{
	    result = false;
	    showAlarmDialog(getString(R.string.login_pass_null), new View.OnClickListener()
	    {

		public void onClick(View v)
		{
		    mPasswordEditText.setText("");
		}
	    });

	    return result;
	}
	else if (password.length() < PWD_MIN_LENGTH)
	{
	    result = false;
	    showAlarmDialog(getString(R.string.login_verify_pass), new View.OnClickListener()
	    {
		public void onClick(View v)
		{
		    mPasswordEditText.setText("");
		}
	    });
	    return result;
	}

	return result;
    }

    /**
     * The dialog is not cancelable, so Back does not dismiss it. Nothing is shown once the screen
     * is finishing, e.g. when a login result arrives after the user has left.
     */
    private void showAlarmDialog(String alarmWords, View.OnClickListener onClickListener)
    {
	if (isFinishing())
	{
	    return;
	}
	TextView textView = new TextView(this);
	textView.setText(alarmWords);
	textView.setTextColor(getResources().getColor(R.color.common_text_color));
	textView.setTextSize(18);
	textView.setPadding(10, 10, 10, 10);

	// onClickListener may be null, in which case the button only closes the dialog, as the error
	// dialogs from mLoginResultHandler do.
	Dialog dialog = new CustomDialogBuilder(this).setView(textView)
		.setPositiveButton(R.string.confirm, onClickListener).setTitle(R.string.scan_warn).create();

	dialog.setCancelable(false);
	dialog.show();
    }
}
