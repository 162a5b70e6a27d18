/*
 * Background request that asks the server to send an SMS verification code to the activity's phone
 * number. The outcome goes to the activity's handler as message 1 (sent), 2 (server error, with
 * the code kept in verifyCode) or 3 (no result or an exception). The progress dialog is dismissed
 * however the request ends.
 */
package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.SmsAuthCodeResp;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeHttpRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

final class ConfirmPasswordCheckThread extends Thread
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordCheckThread(ConfirmNewPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      Object result = new GetSmsAuthCodeHttpRequest(this.activity.cellPhoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      // A String result is a new address; store it and try once more
      if ((result instanceof String))
      {
        RedirectUpUrlUtil.redirectGetAuthCodeUrl(result.toString());
        result = new GetSmsAuthCodeHttpRequest(this.activity.cellPhoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      }
      // A missing result is reported as code 3, the network error.
      if (result == null)
      {
        this.activity.handler.sendEmptyMessage(3);
      }
      else
      {
        SmsAuthCodeResp authCodeResp = (SmsAuthCodeResp)result;
        // A response whose result code is null throws here, and the catch reports it as code 3.
        if (authCodeResp.getResultCode().equals("0"))
        {
          this.activity.handler.sendEmptyMessage(1);
        }
        else
        {
          // Stored before the message is sent, so the handler can read it when it builds the error
          // text.
          this.activity.verifyCode = authCodeResp.getResultCode();
          this.activity.handler.sendEmptyMessage(2);
        }
        NotepadLogger.writeLog("ConfirmNewPasswordActivity", "gui==" + authCodeResp.toString());
      }
    }
    catch (Exception e)
    {
      NotepadLogger.logException(null, e);
      // An exception is logged and reported as code 3, the network error.
      this.activity.handler.sendEmptyMessage(3);
      return;
    }
    finally
    {
      // Runs after the catch's return as well.
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
    }
  }
}
