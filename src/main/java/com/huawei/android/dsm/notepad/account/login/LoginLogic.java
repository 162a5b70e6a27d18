/*
 * A process-wide singleton that loads and caches the country list from a raw XML resource, builds
 * the JSON login request, records the logged-in user in the system AccountManager and shows
 * client-upgrade prompts. The ACCOUNT_UPDATE user-data flag marks the current user: setSyncAccount
 * sets it to "true" on that account and to "false" on every other account of the type.
 * getSyncAccount returns the data of an account flagged "true".
 */
package com.huawei.android.dsm.notepad.account.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.xml.CustomHandler;
import com.huawei.android.dsm.notepad.account.xml.CustomSAXParserWarpper;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.FusionCode;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLogic
{
    /**
     * The two values passed as the type argument of showConfirmDialog. Only FORCE_UPDATE kills the
     * process when the user picks "later".
     */
    private static final int UN_FORCE_UPDATE = 0;

    private static final int FORCE_UPDATE = 1;

    private static LoginLogic instance = null;

    private List<CountryItem> mCountryLists;

    private static final String TAG = "LoginLogic";

    public static final String ACCOUNT_UPDATE = "updateFlag";

    /*
     * 手机号码
     */
    public static final String ACCOUNT_USERNAME = "username";

    /*
     * 密码
     */
    public static final String ACCOUNT_PASSWORD = "password";

    /*
     * DSMid
     */
    public static final String ACCOUNT_DSMID = "dsmid";

    /*
     * 国家编码
     */
    public static final String ACCOUNT_MSDN = "msdn";

    /**
     * Created on first use and then shared by every caller in the process.
     */
    public static LoginLogic getInstance()
    {
	if (instance == null)
	{
	    instance = new LoginLogic();
	}
	return instance;
    }

    public List<CountryItem> getCountryCode(Context context)
    {
	// The list is reloaded whenever it is null or empty, so a parse that produced nothing is tried
	// again on the next call.
	if (mCountryLists == null || mCountryLists.size() < 1)
	{
	    InputStream is = context.getResources().openRawResource(R.raw.login_country_code);
	    CustomHandler handler = new CountryCodeHandler();
	    try
	    {
		CustomSAXParserWarpper.parse(is, handler);
	    }
	    catch (Exception e)
	    {
		Log.e(TAG, e.getMessage());
	    }
	    // The handler's result is used even after a parse exception, so a partly parsed file
	    // yields whatever entries were read.
	    mCountryLists = (List<CountryItem>) handler.getResult();
	    Log.i("cc", "size: " + mCountryLists.size());
	}
	return mCountryLists;
    }

    /**
     * Example: with accounts A and B, logging in as B flags B "true" and A "false", and sets or
     * clears B's password without adding an account. Logging in as C flags A and B "false" and
     * adds C, passing the bundle as its user data with the flag set to "true".
     */
    public void setSyncAccount(final String username, final String password, Bundle bundle, Context context)
    {
	AccountManager mAccountManager = AccountManager.get(context);
	boolean findaccount = true;
	Account[] accounts = mAccountManager.getAccountsByType("com.huawei.dsm");
	for (final Account account : accounts)
	{
	    String accoutName = account.name;
	    if (accoutName != null && accoutName.equals(username))
	    {
		// 帐号已存在
		if (TextUtils.isEmpty(password))
		{
		    mAccountManager.clearPassword(account);
		}
		else
		{
		    mAccountManager.setPassword(account, password);
		}
		findaccount = false;
		mAccountManager.setUserData(account, ACCOUNT_UPDATE, Boolean.TRUE.toString());
	    }
	    else
	    {
		mAccountManager.setUserData(account, ACCOUNT_UPDATE, Boolean.FALSE.toString());
	    }
	}
	if (findaccount)
	{
	    // DSM Account name
	    Account account = new Account(username, "com.huawei.dsm");

	    bundle.putString(ACCOUNT_UPDATE, Boolean.TRUE.toString());
	    boolean add = mAccountManager.addAccountExplicitly(account, password, bundle/* Extras */);
	    Log.i(TAG, "Add accout: " + username + add);
	}
    }

    /**
     * Returns null when no account is flagged. If more than one is flagged, the last one in the
     * array wins. Fields that could not be read stay null.
     */
    public ContentValues getSyncAccount(Context context)
    {
	ContentValues syncAccount = null;
	AccountManager mAccountManager = AccountManager.get(context);
	Account[] accounts = mAccountManager.getAccountsByType("com.huawei.dsm");
	for (final Account account : accounts)
	{
	    Log.i("Syncaccounts", "Account Length: " + accounts.length);
	    if (account != null)
	    {
		String updateFlag = mAccountManager.getUserData(account, ACCOUNT_UPDATE);
		if (Boolean.TRUE.toString().equals(updateFlag))
		{
		    String password = null;
		    String dsmid = null;
		    String countrycode = null;
		    try
		    {
			password = mAccountManager.getPassword(account);
			dsmid = mAccountManager.getUserData(account, ACCOUNT_DSMID);
			countrycode = mAccountManager.getUserData(account, ACCOUNT_MSDN);
		    }
		    catch (Exception e)
		    {
			Log.i("Syncaccounts", account.name + "uid 不一样  取不到密码");
		    }
		    Log.i("sync_account", '\n' + account.name + " - " + account.type);
		    syncAccount = new ContentValues();
		    syncAccount.put(ACCOUNT_USERNAME, account.name);
		    syncAccount.put(ACCOUNT_PASSWORD, password);
		    syncAccount.put(ACCOUNT_DSMID, dsmid);

		    syncAccount.put(ACCOUNT_MSDN, countrycode);
		}
	    }
	}
	return syncAccount;
    }

    /**
     * Builds a request whose body holds the password as sec_info plus user_type and engine
     * version, wrapped with user_id, type "online", device model and screen size "width*height",
     * and a sequence_id taken from the current time in milliseconds.
     */
    public JSONObject createHeader(String userName, String pwd) throws JSONException
    {
	JSONObject jo = new JSONObject();
	JSONObject body = new JSONObject();
	body.put("sec_info", pwd);
	body.put("user_type", "1");
	body.put("engine_version", FusionCode.engine_version);

	jo.put("body", body);
	jo.put("user_id", userName);
	jo.put("type", "online");

	JSONObject device_info = new JSONObject();
	device_info.put("model", Build.DEVICE);
	device_info.put("screen", FusionCode.screenWidth + "*" + FusionCode.screenHeight);
	jo.put("device_info", device_info);
	jo.put("sequence_id", System.currentTimeMillis() + "");
	jo.put("engine_id", "Android20_dsm_notepad");
	return jo;
    }

    /**
     * A missing new_engine, url, force_update, version or auto_upgrade throws JSONException before
     * anything is shown. With auto_upgrade true, the version is saved in the "setting" preferences
     * and a version already saved returns early, so each version prompts once. Otherwise every
     * call prompts. A force_update of "1" shows the forced prompt, "0" the optional one, and any
     * other value shows nothing.
     */
    public void handleUpdate(final JSONObject body, final Context context) throws JSONException
    {
	JSONObject newEngine = body.getJSONObject("new_engine");
	final String url = newEngine.getString("url");
	String force_update = newEngine.getString("force_update");
	String version = newEngine.getString("version");

	boolean autoUpgrade = body.getBoolean("auto_upgrade");

	if (autoUpgrade)
	{
	    SharedPreferences versionPreferences = context.getSharedPreferences("setting",
		    android.content.Context.MODE_PRIVATE);

	    String upgradeVersion = versionPreferences.getString("upgrade_version", "");
	    if (upgradeVersion.equals(version))
	    {
		return;
	    }
	    versionPreferences.edit().putString("upgrade_version", version).commit();
	}

	if (force_update.equals("1"))
	{
	    showConfirmDialog(context, context.getString(R.string.client_update_force), url, body, FORCE_UPDATE);
	}
	else if (force_update.equals("0"))
	{
	    showConfirmDialog(context, context.getString(R.string.client_update), url, body, UN_FORCE_UPDATE);
	}
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Upgrade now" opens updateUrl with
     * ACTION_VIEW and then ends this process, while "later" ends it only when the type is
     * FORCE_UPDATE.
     */
    public void showConfirmDialog(final Context context, String showValue, final String updateUrl,
	    final JSONObject body, final int type)
    {
	View.OnClickListener positiveOnClickListener = new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		Uri uri = Uri.parse(updateUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
		LoginLogic.this.killAppStoreProcess(context);
	    }
	};

	View.OnClickListener negativeOnClickListener = new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		if (FORCE_UPDATE == type)
		{
		    // 强制升级时关闭本应用进程
		    LoginLogic.this.killAppStoreProcess(context);
		}
	    }
	};

	TextView textView = new TextView(context);
	textView.setText(showValue);
	textView.setTextColor(context.getResources().getColor(R.color.common_text_color));
	textView.setTextSize(18);
	textView.setPadding(10, 10, 10, 10);

	Dialog dialog = new CustomDialogBuilder(context).setView(textView)
		.setPositiveButton(R.string.upgrade_now, positiveOnClickListener)
		.setNegativeButton(R.string.upgrade_later, negativeOnClickListener).setTitle(R.string.scan_warn)
		.create();

	dialog.setCancelable(false);
	dialog.show();
    }

    /*
     * 重启本应用的包（结束本应用进程）
     */
    private void killAppStoreProcess(final Context context)
    {
	// Asks ActivityManager to restart this app's package, then kills the current process by its
	// own pid.
	String packageName = context.getPackageName();
	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	am.restartPackage(packageName);
	android.os.Process.killProcess(android.os.Process.myPid());
    }
}
