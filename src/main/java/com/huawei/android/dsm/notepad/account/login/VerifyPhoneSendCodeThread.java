package com.huawei.android.dsm.notepad.account.login;

import android.os.Message;

import com.huawei.android.dsm.notepad.account.protocol.SmsAuthCodeResp;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeHttpRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

/**
 * Requests an SMS verification code off the UI thread and reports the outcome to the activity's
 * handler.
 */
final class VerifyPhoneSendCodeThread extends Thread
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneSendCodeThread(VerifyPhoneNumberActivity paramVerifyPhoneNumberActivity)
  {
    this.activity = paramVerifyPhoneNumberActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      Object localObject = new GetSmsAuthCodeHttpRequest(this.activity.phoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      // A String result is a new address; store it and try once more
      if ((localObject instanceof String))
      {
        RedirectUpUrlUtil.redirectGetAuthCodeUrl(localObject.toString());
        localObject = new GetSmsAuthCodeHttpRequest(this.activity.phoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      }
      // A missing result is reported as code 4, the network error.
      if (localObject == null)
      {
        this.activity.handler.sendEmptyMessage(4);
      }
      else
      {
        SmsAuthCodeResp localSmsAuthCodeResp = (SmsAuthCodeResp)localObject;
        // Result code "0" sends code 2. Any other code goes as code 3, with the code in obj.
        if (localSmsAuthCodeResp.getResultCode().equals("0"))
        {
          this.activity.handler.sendEmptyMessage(2);
        }
        else
        {
          Message localMessage = new Message();
          localMessage.what = 3;
          localMessage.obj = localSmsAuthCodeResp.getResultCode();
          this.activity.handler.sendMessage(localMessage);
        }
        NotepadLogger.writeLog("VerifyPhoneNumberActivity", "gui==" + localSmsAuthCodeResp.toString());
      }
    }
    catch (Exception localException)
    {
      NotepadLogger.logException(null, localException);
      // An exception is logged and reported as code 4, the network error.
      this.activity.handler.sendEmptyMessage(4);
      return;
    }
    finally
    {
      // finally runs on success, failure and exception alike, so the dialog is closed on every
      // path.
      if (this.activity.verifyDialog != null)
        this.activity.verifyDialog.dismiss();
    }
  }
}
