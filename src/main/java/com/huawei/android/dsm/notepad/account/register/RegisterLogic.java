/*
 * Registers the account's phone number. If the SIM's line number equals the account phone, it
 * registers directly. Otherwise it texts a random hex code to the account number and waits for
 * that code to come back, either from a thread that polls the inbox every five seconds or from
 * handlerSms. All paths go through markSmsComplete, so only the first match calls doRegister, and
 * doRegister sends its HTTP request at most once until clear or setHttpRegFlag resets isHttpReg.
 * The outcome goes to the Handler from registerHandler, so that must be set first; a stored
 * register flag gates sending and polling.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;

import com.huawei.android.dsm.notepad.account.login.LoginLogic;
import com.huawei.android.dsm.notepad.util.NotepadServerConstants;

/**
 * Register logic
 */
public final class RegisterLogic
{
    public static final String preferences_reg = "regInfo";

    public static final String info_whole_number = "wholeNumber";

    public static final String info_imei = "imei";

    public static final String info_imsi = "imsi";

    public static final String info_password = "password";

    public static final String info_number = "number";

    // Phone type SP
    public static final String PREFERENCES_PHONE_TYPE = "phoneType";

    // Phone type
    public static final String INFO_PHONE_TYPE = "type";

    /**
     * getRegisterFlag reads this file with a default of false, so sending, polling and direct
     * registration are all skipped until setRegFlag(true) has been called.
     */
    private static final String PREFERENCES_REG_FLAG = "regFlagSP";

    private static final String REG_FLAG_INFO = "regFLag";

    /**
     * Message codes for regHandler; within this class only REG_SUCCESS and REG_FAIL are ever sent.
     */
    public static final int REG_SUCCESS = 0x01;

    public static final int REG_FAIL = 0x02;

    public static final int REG_NETWORK_NULL = 0x03;

    public static final int REG_SMS_FAIL = 0x04;

    /**
     * The server's result code is compared with this as a string, so leading zeros matter.
     */
    public static final String HTTP_REQ_SUCC = "00000000";

    /**
     * The code travels between these markers; parseSms takes the text between the first '<' and
     * the first '>'.
     */
    private static final String SMS_BODY_BEGIN = "DSM authentication:<";

    private static final String SMS_BODY_END = ">";

    private static final String TAG = "RegisterLogic";

    private static final int GET_SMS_TIMEOUT = 5000;

    /**
     * Sixteen random bytes become a 32-character hex code.
     */
    private static final int VALIDATE_CODE_BYTES = 16;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Volatile because the polling thread reads it while handlerSms or the direct path may set it
     * on another thread.
     */
    private volatile boolean isCompleteSms = false;

    private Handler regHandler;

    /**
     * Stays -1 until modifyNumber runs; doRegister persists whatever value it holds.
     */
    private int smsPhoneType = -1;

    private static RegisterLogic mRegInstance;

    private CertificateBean mCfBean;

    private String mValidateCode;

    /**
     * Keeps doRegister from starting a second HTTP request in the same attempt.
     */
    private boolean isHttpReg = false;

    private static Thread mReadSmsThread;

    private RegisterLogic()
    {

    }

    public static RegisterLogic getInstance()
    {

        // Created on first use and then reused, so handlerSms sees the bean and code that sendIM
        // stored.
        if (mRegInstance == null)
        {
            mRegInstance = new RegisterLogic();
        }
        return mRegInstance;
    }

    public void registerHandler(Handler regHandlerTmp)
    {

        regHandler = regHandlerTmp;
    }

    /**
     * send Instant message according to the account info {@link CertificateBean}
     * 
     * @param context  the context of the caller.
     * @param cfBean the instance of @link CertificateBean.
     */
    public void sendIM(final Context context, final CertificateBean cfBean)
    {

        mCfBean = cfBean;
        // Reset per attempt so markSmsComplete can succeed again.
        isCompleteSms = false;

        // number in SIM matches the account number, register without SMS
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneInSim = manager.getLine1Number();
        String simCountryIso = manager.getSimCountryIso();
        Log.i(TAG, "Read phone number from sim :" + phoneInSim);
        Log.i(TAG, "simCountryIso :" + simCountryIso);
        // The comparison is exact: a SIM number of "+15550100" does not match an account phone of
        // "5550100".
        if (!TextUtils.isEmpty(phoneInSim) && (phoneInSim.equals(mCfBean.getPhone())))
        {
            if (getRegisterFlag(context))
            {
                if (markSmsComplete())
                {
                    doRegister(mCfBean, context);
                }
            }
        }
        else
        { // send sms
            // Country number plus phone, e.g. "+1" and "5550100" give "+15550100".
            String destNumber = new StringBuilder().append(cfBean.getCountryNum()).append(cfBean.getPhone()).toString();
            // Generated even when no SMS is sent, so the poller and handlerSms always have a code
            // to compare.
            mValidateCode = createValidateCode();
            String smsContent = SMS_BODY_BEGIN + mValidateCode + SMS_BODY_END;
            Log.i(TAG, "The sms is: " + smsContent);

            if (getRegisterFlag(context))
            {
                SmsManager smsManager = SmsManager.getDefault();
                String numberByPhoneType = modifyNumber(context, destNumber);
                Log.i(TAG, "Send sms to " + numberByPhoneType);
                smsManager.sendTextMessage(numberByPhoneType, null, smsContent, null, null);
            }

            // unless sending SMS failed before, start a thread polling the inbox for the validation SMS
            Log.i(TAG, "isCompleteSms: " + isCompleteSms);
            // The poller starts even when the register flag blocked sending, as long as no earlier
            // send failure was recorded.
            if (!RegisterActivity.getSmsFailFlag())
            {
                Log.i(TAG, "New a mReadSmsThread");
                mReadSmsThread = new Thread(new Runnable()
                {

                    public void run()
                    {

                        while (true)
                        {
                            try
                            {
                                // An interrupt is only logged and the loop carries on; the loop
                                // ends only when the flag is cleared, a match is found or
                                // isCompleteSms is set.
                                Thread.sleep(GET_SMS_TIMEOUT);
                            }
                            catch (InterruptedException exception)
                            {
                                Log.e(TAG, "ReadSmsThread InterruptedException: " + exception.getMessage());
                            }

                            // if register cancel, end the thread
                            if (!getRegisterFlag(context))
                            {
                                Log.i(TAG, "Register cancel...");
                                break;
                            }

                            // Queries with the phone without its country number, relying on the
                            // suffix match in the query.
                            boolean isSuccess =
                                    getValidateCodeFromSMS(context, mCfBean.getPhone(), mValidateCode);

                            if (isSuccess && getRegisterFlag(context))
                            { // isSuccess from inbox
                                if (markSmsComplete())
                                {
                                    doRegister(mCfBean, context);
                                }
                                break;
                            }

                            // Another path, handlerSms, has already completed this attempt.
                            if (isCompleteSms) // is success from broadcast
                            {
                                break;
                            }
                        }

                    }
                });

                mReadSmsThread.start();

            }

        }

    }

    /**
     * Masking with 0xff keeps negative bytes from being sign-extended, e.g. byte -1 becomes 255
     * and prints "ff".
     */
    private static String createValidateCode()
    {
        byte[] bytes = new byte[VALIDATE_CODE_BYTES];
        RANDOM.nextBytes(bytes);
        StringBuilder code = new StringBuilder();
        for (byte b : bytes)
        {
            code.append(String.format("%02x", b & 0xff));
        }
        return code.toString();
    }

    private static boolean isSenderOf(String smsAddress, String phone)
    {
        // A suffix match, so an address "+15550100" counts as sent by phone "5550100".
        return !TextUtils.isEmpty(smsAddress) && !TextUtils.isEmpty(phone) && smsAddress.endsWith(phone);
    }

    /**
     * Sets isCompleteSms and returns true only for the first caller of an attempt.
     */
    private synchronized boolean markSmsComplete()
    {
        // Synchronized so the check and the set happen as one step between the poller and the
        // handlerSms caller.
        if (isCompleteSms)
        {
            return false;
        }
        isCompleteSms = true;
        return true;
    }

    /**
     * Prefers a stored phone type; without one it asks TelephonyManager. When an earlier send
     * failed, it swaps CDMA and GSM to try the other format. The chosen type is kept in
     * smsPhoneType for doRegister to save.
     */
    private String modifyNumber(Context context, String oldNumber)
    {
        String newNumber = oldNumber;
        // Query phone type from shared preferences
        if (!TextUtils.isEmpty(newNumber))
        {
            SharedPreferences preferences =
                    context.getSharedPreferences(PREFERENCES_PHONE_TYPE, Context.MODE_PRIVATE);
            int phoneTypeLoc = preferences.getInt(INFO_PHONE_TYPE, -1);
            Log.i(TAG, "Phone type local: " + phoneTypeLoc);

            if (phoneTypeLoc == -1)
            {
                TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                phoneTypeLoc = phoneManager.getPhoneType();
                if (RegisterActivity.getSmsFailFlag())
                {
                    if (phoneTypeLoc == TelephonyManager.PHONE_TYPE_CDMA)
                    {
                        phoneTypeLoc = TelephonyManager.PHONE_TYPE_GSM;
                    }
                    else if (phoneTypeLoc == TelephonyManager.PHONE_TYPE_GSM)
                    {
                        phoneTypeLoc = TelephonyManager.PHONE_TYPE_CDMA;
                    }
                }
            }

            smsPhoneType = phoneTypeLoc;
            if (phoneTypeLoc == TelephonyManager.PHONE_TYPE_CDMA)
            {
                // For CDMA, "+" becomes the "00" prefix, e.g. "+15550100" becomes "0015550100".
                newNumber = newNumber.replaceAll("\\+", "00");
            }
        }

        return newNumber;
    }

    private boolean getValidateCodeFromSMS(Context context, String inboxSender, String inboxGuid)
    {
        Log.i(TAG, "get.........");

        Uri uri = null;
        Cursor cursor = null;
        boolean flag = false;

        try
        {
            uri = Uri.parse("content://sms/inbox");
            String body = null;
            String address = inboxSender;
            // "address like %phone" matches any sender ending in the phone; "date desc" puts the
            // newest messages first, and the loop stops at the first matching code.
            cursor =
                    context.getContentResolver().query(uri, new String[] {"body"}, "address like ?", new String[] {"%" + address}, "date desc ");

            if (null != cursor)
            {
                if (cursor.moveToFirst()) // try move cursor to first row
                {
                    do
                    {
                        // parseSms returns null for bodies without the markers, and equals(null)
                        // is false, so those rows are skipped.
                        body = parseSms(cursor.getString(0).trim());
                        Log.i(TAG, "body: " + body);
                        if (inboxGuid.equals(body))
                        {
                            flag = true;
                            break;
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            // Any failure counts as "not found", so the poller tries again on its next tick.
            e.printStackTrace();
            flag = false;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return flag;
    }

    public void handlerSms(String smsAddress, String smsBody, Context context)
    {
        // Ignores SMS that arrive before sendIM has stored a bean and code, or that come from
        // another sender.
        if (mCfBean != null && mValidateCode != null && isSenderOf(smsAddress, mCfBean.getPhone()))
        {
            String imeiImsi = parseSms(smsBody);
            if (mValidateCode.equals(imeiImsi))
            {
                Log.i(TAG, "Begin TPF Request...");
                if (markSmsComplete())
                {
                    doRegister(mCfBean, context);
                }
            }
        }
    }

    private String parseSms(String smsBody)
    {
        String imeiImsi = null;
        // The prefix is checked on the trimmed body, but indexes come from the untrimmed one;
        // leading spaces contain no '<', so the result is the same. With no '>' after '<', it
        // returns null.
        if (smsBody.trim().startsWith(SMS_BODY_BEGIN))
        {
            int begin = smsBody.indexOf("<");
            int end = smsBody.indexOf(">");
            if (end > begin)
            {
                imeiImsi = smsBody.substring(begin + 1, end);
            }
        }
        return imeiImsi;
    }

    private void doRegister(final CertificateBean cfBean, final Context context)
    {
        // The first call this attempt proceeds; later calls do nothing until clear or
        // setHttpRegFlag(false).
        if (!isHttpReg)
        {
            isHttpReg = true;
            // save phone type
            SharedPreferences phoneTypePreferences =
                    context.getSharedPreferences(PREFERENCES_PHONE_TYPE, Context.MODE_PRIVATE);
            SharedPreferences.Editor settingEditor = phoneTypePreferences.edit();
            // On the direct SIM path modifyNumber never runs, so this saves the last chosen type
            // or -1.
            settingEditor.putInt(INFO_PHONE_TYPE, smsPhoneType);
            settingEditor.commit();
            Thread workerThread = null;
            workerThread = new Thread(new Runnable()
            {

                /**
                 * register for TPF
                 */
                public void run()
                {

                    
                    String userAccount = new StringBuilder().append(cfBean.getCountryNum()).append(cfBean.getPhone()).toString();
                    String password = cfBean.getPassword();
                    Log.i(TAG, "Begin register, userAccount: " + userAccount
                         + "url: " + NotepadServerConstants.URL_REGISTER_USER);
                    RegisterHttpHelper httpHelper = new RegisterHttpHelper(userAccount,password);
                    Object responseObj = httpHelper.sendHttpRequest(NotepadServerConstants.URL_REGISTER_USER);
                    SimpleResult xmlResponse = null;
                    // A null response or any type other than SimpleResult falls through to
                    // REG_FAIL.
                    if(responseObj instanceof SimpleResult)
                    {
                        xmlResponse = (SimpleResult)responseObj;
                       
                    }
                    
                    if(xmlResponse != null)
                    {
                        Log.i(TAG, "register result: [" + xmlResponse.getmResultCode() + "] " + xmlResponse.getmResultDesc());
                       
                    }
                    
                    if (xmlResponse != null && HTTP_REQ_SUCC.equals(xmlResponse.getmResultCode()))
                    {
                    	
                    	// The handler is told of success before the sync account is set up.
                    	regHandler.sendEmptyMessage(REG_SUCCESS);

                         Bundle data = new Bundle();
                         // The country number is passed to LoginLogic under the "msdn" key.
                         data.putString("msdn", cfBean.getCountryNum());
                         LoginLogic.getInstance().setSyncAccount(cfBean.getPhone(), password, data, context);
                      
                    }
                    else
                    {
                        regHandler.sendEmptyMessage(REG_FAIL);
                    }
                    Log.i(TAG, "xmlResponse: " + xmlResponse);
                }
            });
            workerThread.start();

        }

    }

    public boolean getRegisterFlag(final Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_REG_FLAG, Context.MODE_PRIVATE);
        boolean regFlag = preferences.getBoolean(REG_FLAG_INFO, false);
        return regFlag;
    }

    public void setRegFlag(boolean regFlag, final Context context)
    {
        SharedPreferences regFlagPreferences = context.getSharedPreferences(PREFERENCES_REG_FLAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor settingEditor = regFlagPreferences.edit();
        settingEditor.putBoolean(REG_FLAG_INFO, regFlag);
        settingEditor.commit();
    }

    public void setHttpRegFlag(boolean isReg)
    {
        // Lets a caller allow or block another HTTP registration without touching isCompleteSms.
        isHttpReg = isReg;
    }

    public void clear()
    {
        // Resets both guards for a new attempt; it neither clears the register flag nor stops a
        // running poller.
        isCompleteSms = false;
        isHttpReg = false;
        Log.i(TAG, "CLEAR isHttpReg");
    }
}
