package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.SmsAuthCodeResp;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeHttpRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

/**
 * Requests an SMS code for cellPhoneNumber off the UI thread and reports the outcome to the
 * activity's handler.
 */
final class ConfirmPasswordCheckThread extends Thread
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordCheckThread(ConfirmNewPasswordActivity paramConfirmNewPasswordActivity)
  {
    this.activity = paramConfirmNewPasswordActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      Object localObject = new GetSmsAuthCodeHttpRequest(this.activity.cellPhoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      // A String result is a new address; store it and try once more
      if ((localObject instanceof String))
      {
        RedirectUpUrlUtil.redirectGetAuthCodeUrl(localObject.toString());
        localObject = new GetSmsAuthCodeHttpRequest(this.activity.cellPhoneNumber, "1").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
      }
      // A missing result is reported as code 3, the network error.
      if (localObject == null)
      {
        this.activity.handler.sendEmptyMessage(3);
      }
      else
      {
        SmsAuthCodeResp localSmsAuthCodeResp = (SmsAuthCodeResp)localObject;
        if (localSmsAuthCodeResp.getResultCode().equals("0"))
        {
          this.activity.handler.sendEmptyMessage(1);
        }
        else
        {
          // Stored on the activity before code 2 is posted, because the handler reads it from
          // there rather than from the message.
          this.activity.verifyCode = localSmsAuthCodeResp.getResultCode();
          this.activity.handler.sendEmptyMessage(2);
        }
        NotepadLogger.writeLog("ConfirmNewPasswordActivity", "gui==" + localSmsAuthCodeResp.toString());
      }
    }
    catch (Exception localException)
    {
      NotepadLogger.logException(null, localException);
      // An exception is logged and reported as code 3, the network error.
      this.activity.handler.sendEmptyMessage(3);
      return;
    }
    finally
    {
      // The progress dialog is closed on every path, including after an exception.
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
    }
  }
}
