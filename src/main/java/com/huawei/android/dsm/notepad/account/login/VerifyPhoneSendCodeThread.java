/*
 * Background request for an SMS verification code to the activity's phone number. It reports to
 * the activity's handler: 2 when the result code is "0", 3 with the code in msg.obj for any other
 * code, and 4 for no result or an exception. The verify dialog is dismissed in every case.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Message;

import com.huawei.android.dsm.notepad.account.protocol.SmsAuthCodeResp;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeHttpRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

final class VerifyPhoneSendCodeThread extends Thread
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneSendCodeThread(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      Object result = new GetSmsAuthCodeHttpRequest(this.activity.phoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      // A String result is a new address; store it and try once more
      if ((result instanceof String))
      {
        // The new address is handed to RedirectUpUrlUtil, and the retry reads the address again
        // from AccountUrls.
        RedirectUpUrlUtil.redirectGetAuthCodeUrl(result.toString());
        result = new GetSmsAuthCodeHttpRequest(this.activity.phoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      }
      // A missing result is reported as code 4, the network error.
      if (result == null)
      {
        this.activity.handler.sendEmptyMessage(4);
      }
      else
      {
        SmsAuthCodeResp authCodeResp = (SmsAuthCodeResp)result;
        // A response whose result code is null throws here, and the catch reports it as code 4.
        if (authCodeResp.getResultCode().equals("0"))
        {
          this.activity.handler.sendEmptyMessage(2);
        }
        else
        {
          // The result code travels inside the message itself rather than in a field of the
          // activity.
          Message message = new Message();
          message.what = 3;
          message.obj = authCodeResp.getResultCode();
          this.activity.handler.sendMessage(message);
        }
        NotepadLogger.writeLog("VerifyPhoneNumberActivity", "gui==" + authCodeResp.toString());
      }
    }
    catch (Exception e)
    {
      NotepadLogger.logException(null, e);
      // An exception is logged and reported as code 4, the network error.
      this.activity.handler.sendEmptyMessage(4);
      return;
    }
    finally
    {
      // Runs after the catch's return as well.
      if (this.activity.verifyDialog != null)
        this.activity.verifyDialog.dismiss();
    }
  }
}
